/*
 * Returns the Throwable carried inside an ErrorWrapper by calling its getError method.
 */
package unnamed;

public final class ErrorUnwrapper {

    public static Throwable getThrowable(ErrorWrapper wrapper) {
        return wrapper.getError();
    }

}
