/*
 * Single callback that receives true when an operation succeeded and false otherwise.
 */
package unnamed;

/** Told whether an operation succeeded. */
public interface ResultCallback {
    void onResult(boolean successful);
}
