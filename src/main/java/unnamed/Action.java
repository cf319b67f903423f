/*
 * Callback that takes no arguments and returns a value of type R.
 */
package unnamed;

/** A callback without argument. */
public interface Action<R> {
    R invoke();
}
