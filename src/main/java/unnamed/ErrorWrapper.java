/*
 * An immutable holder of one Throwable, which may be null because the constructor does not check
 * it.
 */
package unnamed;

/** Carries an error to ErrorUnwrapper. */
public class ErrorWrapper {

    private final Throwable error;

    public ErrorWrapper(Throwable error) {
        this.error = error;
    }

    public Throwable getError() {
        return error;
    }
}
