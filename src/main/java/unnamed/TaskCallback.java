/*
 * Single-method callback signalling that some task has finished.
 */
package unnamed;

public interface TaskCallback {
    void onComplete();
}
