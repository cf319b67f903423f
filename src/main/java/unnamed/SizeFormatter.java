/*
 * Turns a byte count into a value and a unit, dividing by 1024 until the value is below 1024 or
 * the unit reaches TB. For example, 1536 bytes with two decimals gives {"1.50", "KB"}.
 */
package unnamed;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class SizeFormatter {

    private static final String[] UNITS = {"B", "KB", "MB", "GB", "TB"};

    /**
     * @return 数值与单位，如 {"1.5", "GB"}
     */
    public static String[] format(long bytes, int decimals) {
        double value = bytes;
        int unit = 0;
        while (value >= 1024 && unit < UNITS.length - 1) {
            value /= 1024;
            unit++;
        }
        return new String[]{formatDecimal(value, decimals), UNITS[unit]};
    }

    public static String[] formatBytes(long bytes) {
        return format(bytes, 2);
    }

    public static String formatDecimal(double value, int decimals) {
        // new BigDecimal(double) rounds the double's exact binary value, not its shortest printed
        // form.
        return new BigDecimal(value).setScale(decimals, RoundingMode.HALF_UP).toPlainString();
    }
}
