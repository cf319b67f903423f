/*
 * Wall-clock milliseconds since the epoch, which move if the device clock is changed.
 */
package unnamed;

/**
 * 当前基准时间
 */
public class TimeSource {
    public static long currentMillis() {
        return System.currentTimeMillis();
    }
}
