/*
 * Exposes two static long counters through getters only. No setter exists here, so callers can
 * read them but not change them, and they start at Java's default 0.
 */
package unnamed;

/**
 * 客户端统计的两个计数，交给 H5
 */
public class ClientStats {
    private static long primaryValue;
    private static long secondaryValue;

    public static long getPrimaryValue() {
        return primaryValue;
    }

    public static long getSecondaryValue() {
        return secondaryValue;
    }
}
