/*
 * A static-only helper that passes text to AESUtils.encrypt and rethrows whatever that call
 * throws.
 */
package unnamed;

import com.xm.ark.encode.AESUtils;

/**
 * 本地缓存内容的加密
 */
public final class Encryptor {

    private Encryptor() {
    }

    public static String encrypt(String content) throws Exception {
        return AESUtils.encrypt(content);
    }
}
