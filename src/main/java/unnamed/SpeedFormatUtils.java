/*
 * Picks B/s, KB/s or MB/s in steps of 1024, with one decimal and any trailing zero dropped: 500
 * gives 500B/s, 1536 gives 1.5KB/s, and 2048 gives 2KB/s.
 */
package unnamed;

/**
 * 网速（字节/秒）显示成 B/s、KB/s、MB/s
 */
public class SpeedFormatUtils {
    public static String formatSpeed(long bytesPerSecond) {
        if (bytesPerSecond < 1024) {
            return bytesPerSecond + "B/s";
        }
        if (bytesPerSecond < 1024 * 1024) {
            return NumberFormatUtils.format(bytesPerSecond / 1024.0, 1) + "KB/s";
        }
        return NumberFormatUtils.format(bytesPerSecond / 1024.0 / 1024.0, 1) + "MB/s";
    }
}
