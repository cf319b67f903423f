/*
 * Turns bytes into text by looking up each half-byte in a 16-entry digit table, two entries per
 * byte. hashString runs a MessageDigest over a string's bytes and formats the digest with
 * bytesToHex.
 */
package com.obraren.tool.utils;

import com.obraren.step_obraren.StringDecoder;

import java.security.MessageDigest;

public class HexDigestUtils {
    private static final String[] HEX_DIGITS = {StringDecoder.decode("HQ=="), StringDecoder.decode("HA=="), StringDecoder.decode("Hw=="), StringDecoder.decode("Hg=="), StringDecoder.decode("GQ=="),
                                                StringDecoder.decode("GA=="), StringDecoder.decode("Gw=="), StringDecoder.decode("Gg=="), StringDecoder.decode("FQ=="),
                                                StringDecoder.decode("FA=="), StringDecoder.decode("TA=="), StringDecoder.decode("Tw=="), StringDecoder.decode("Tg=="),
                                                StringDecoder.decode("SQ=="), StringDecoder.decode("SA=="), StringDecoder.decode("Sw==")};

    /**
     * The output keeps the byte order, gives two table entries per byte, and is empty for an empty
     * array.
     */
    public static String bytesToHex(byte[] bytes) {
        StringBuffer sb = new StringBuffer();
        for (byte b : bytes) {
            sb.append(byteToHex(b));
        }
        return sb.toString();
    }

    public static String hashString(String string) {
        String hashStr = null;
        try {
            // If the digest lookup throws, the input text is returned unchanged. A null input
            // throws inside the try, so null is returned.
            hashStr = new String(string);
            MessageDigest md = MessageDigest.getInstance(StringDecoder.decode("YHUM"));
            // getBytes uses the platform default charset, so the same text can hash differently
            // under different charsets.
            hashStr = bytesToHex(md.digest(hashStr.getBytes()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return hashStr;
    }

    private static String byteToHex(byte b) {
        // Example: byte -1 becomes 255, so d1 = 15 and d2 = 15. Byte 26 gives d1 = 1 and d2 = 10.
        int n = b;
        if (n < 0)
            n = b + 256;
        int d1 = n / 16;
        int d2 = n % 16;
        return HEX_DIGITS[d1] + HEX_DIGITS[d2];
    }
}
