package unnamed;

/** A callback with the result of an operation. */
public interface ResultCallback<T> {
    void onResult(T result);
}
