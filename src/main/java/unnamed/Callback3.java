/*
 * A generic single-method interface, usable as a lambda from P to R.
 */
package unnamed;

/** A callback with one argument. */
public interface Callback3<P, R> {
    R invoke(P p);
}
