/*
 * Generic result callback: a typed value on success, or a message string on failure.
 */
package unnamed;

public interface ActivityCallback2<T> {
    void onSuccess(T result);

    void onFailure(String msg);
}
