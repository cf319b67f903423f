/*
 * Appends "-thread-": "io" gives "io-thread-", and null gives "null-thread-".
 */
package unnamed;

/** Names of the app's pool threads. */
public class ThreadNames {

    public static String format(String name) {
        return name + "-thread-";
    }
}
