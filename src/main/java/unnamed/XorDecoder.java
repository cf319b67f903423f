/*
 * Decodes a byte array by XORing each byte with the key repeated cyclically, passing it through
 * ByteTransformer.transform, and reading the result as UTF-8.
 */
package unnamed;

import android.os.Build;

import java.nio.charset.StandardCharsets;

public class XorDecoder {
    public static final ByteTransformer helper = new ByteTransformer();

    public static String decode(byte[] data, byte[] key) {
        int dataLen = data.length;
        int keyLen = key.length;

        // j wraps to 0 at the key length, so with a 3-byte key data byte 3 uses key byte 0; the
        // caller's data array is overwritten.
        for (int i = 0, j = 0; i < dataLen; i++, j++) {
            if (j >= keyLen) {
                j = 0;
            }

            data[i] = (byte) (data[i] ^ key[j]);
            data[i] = ByteTransformer.transform(data[i]);
        }

        String result = new String(data, StandardCharsets.UTF_8);

        if (android.os.Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return result;
    }

}
