/*
 * Two numeric helpers: half-up rounding of a double to one decimal place, and a check that a
 * string consists only of digits.
 */
package com.quavafen.stepaward.base.utils;

import java.math.BigDecimal;

public class NumberUtils {

    /**
     *  四舍五入 保留一位小数
     */

    public static double roundToOneDecimal(double input) {
        // new BigDecimal(double) takes the exact binary value, so 2.25 rounds to 2.3, but 0.15 is
        // stored just below 0.15 and rounds to 0.1. NaN or an infinity throws
        // NumberFormatException.
        BigDecimal bigDecimal = new BigDecimal(input);
        BigDecimal result = bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP);
        double value = result.doubleValue();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return value;
    }

    /**
     *  是否为数字
     */
    public static boolean isNumeric(String str) {
        // Null is treated as not numeric.
        if (str == null) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return false;
        }
        // An empty string passes, because the loop never runs. Signs and decimal points fail, so
        // "-1" and "1.5" are false.
        for (int i = 0; i < str.length(); i++) {
            // Character.isDigit also accepts Unicode digits from other scripts, not only 0 to 9.
            if (!Character.isDigit(str.charAt(i))) {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return false;
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return true;
    }
}
