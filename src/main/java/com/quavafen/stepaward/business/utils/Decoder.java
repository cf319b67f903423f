/*
 * Wraps Android's Base64 in a nested encoder. NO_WRAP keeps the output on one line, with no
 * newlines.
 */
package com.quavafen.stepaward.business.utils;

import android.util.Base64;

/** Base64 coders for the cipher helpers. */
public class Decoder {

    public static class ByteEncoder {

        public ByteEncoder() {
        }

        public String encode(byte[] bytes) {
            return Base64.encodeToString(bytes, Base64.NO_WRAP);
        }
    }
}
