/*
 * The UUID is created once when the class loads, so it stays fixed for the life of the process.
 */
package unnamed;

import java.util.UUID;

/** The id of this run of the app, sent with tracked events. */
public class SessionInfo {

    private static final String VALUE = UUID.randomUUID().toString();

    public static String getValue() {
        return VALUE;
    }
}
