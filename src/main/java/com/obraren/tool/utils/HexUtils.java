/*
 * Turns byte arrays into hex text with two digits per byte, high nibble first. The digits come
 * from either a lowercase or an uppercase lookup table. toHexString always picks lowercase;
 * toHexStringCase lets the caller choose, then encodeHexString wraps the char array built by
 * encodeHex in a String.
 */
package com.obraren.tool.utils;

import android.os.Build;

public class HexUtils {

    /**
     * Index is a nibble value from 0 to 15; the entry is its hex digit.
     */
    private static final char[] lowerHexDigits = {
            '0', '1', '2', '3', '4', '5', '6', '7',
            '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'
    };

    private static final char[] upperHexDigits = {
            '0', '1', '2', '3', '4', '5', '6', '7',
            '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'
    };

    public static String toHexString(byte[] buffer) {
        String s = toHexStringCase(buffer, true);

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

        return s;
    }

    private static char[] encodeHex(byte[] data, char[] toDigits) {
        int l = data.length;

        // Output is twice the input length, since l << 1 equals l * 2.
        char[] out = new char[l << 1];

        int i = 0;
        for (int outIndex = 0; i < l; ++i) {
            // The byte is sign-extended to an int. Masking with 240 keeps only bits 4 to 7, so the
            // shift yields 0 to 15. For byte -1 this gives 15 then 15, "ff"; for byte 10 it gives
            // 0 then 10, "0a".
            out[outIndex++] = toDigits[(240 & data[i]) >>> 4];
            out[outIndex++] = toDigits[15 & data[i]];
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return out;
    }

    private static String encodeHexString(byte[] data, char[] toDigits) {
        String str = new String(encodeHex(data, toDigits));

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return str;
    }

    public static String toHexStringCase(byte[] byteArray, boolean lowerCase) {
        // A null array fails with a NullPointerException when encodeHex reads data.length.
        String str = encodeHexString(byteArray, lowerCase ? lowerHexDigits : upperHexDigits);

        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

        return str;
    }
}
