/*
 * Wraps Android Base64 decoding with NO_WRAP; malformed input makes Base64.decode throw
 * IllegalArgumentException.
 */
package com.obraren.tool.utils;

import android.util.Base64;

/** Base64 coders for the cipher helpers. */
public class Decoder {

    public static class BytesDecoder {

        public BytesDecoder() {
        }

        public byte[] decode(String content) {
            return Base64.decode(content, Base64.NO_WRAP);
        }
    }
}
