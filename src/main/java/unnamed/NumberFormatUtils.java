/*
 * Rounds a double to a number of decimals, half-up by default, and prints it without an exponent.
 * Trailing zeros are dropped unless keepZeros is set, so 1.2 at scale 2 prints 1.2, or 1.20 with
 * keepZeros.
 */
package unnamed;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 数字格式化
 */
public class NumberFormatUtils {

    public static String format(double value, int scale) {
        return format(value, scale, RoundingMode.HALF_UP, false);
    }

    /**
     * @param keepZeros 是否保留小数末尾的 0
     */
    public static String format(double value, int scale, RoundingMode mode, boolean keepZeros) {
        BigDecimal decimal = new BigDecimal(Double.toString(value)).setScale(scale, mode);
        if (!keepZeros) {
            decimal = decimal.stripTrailingZeros();
        }
        return decimal.toPlainString();
    }
}
