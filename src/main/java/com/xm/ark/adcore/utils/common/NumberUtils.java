/*
 * Checks whether a string is made only of digit characters.
 */
package com.xm.ark.adcore.utils.common;

public class NumberUtils {

    public static boolean isNumeric(String str) {
        if (str == null) {
            return false;
        }
        for (int i = 0; i < str.length(); i++) {
            if (!Character.isDigit(str.charAt(i))) {
                return false;
            }
        }
        // An empty string passes because the loop never runs; Character.isDigit also accepts
        // non-ASCII digits.
        return true;
    }

}
