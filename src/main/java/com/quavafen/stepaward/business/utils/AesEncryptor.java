/*
 * Encrypts text with a symmetric cipher and returns the result through Decoder.ByteEncoder. It is
 * reached through a lazily created single instance. encrypt takes the key and IV from its caller,
 * while encryptWithDefaultKey passes the class's stored key and IV.
 */
package com.quavafen.stepaward.business.utils;

import com.obraren.step_obraren.StringDecoder;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesEncryptor {

    private static String secretKey = StringDecoder.decode("");
    private static String iv = StringDecoder.decode("");
    private static AesEncryptor instance = null;

    private AesEncryptor() {
    }

    /**
     * The instance is created on the first call and reused after that.
     */
    public static AesEncryptor getInstance() {
        if (instance == null) {
            instance = new AesEncryptor();
        }
        return instance;
    }

    /**
     * Here the iv parameter hides the static iv field, so the IV used comes from the caller. If
     * the key or IV byte length does not suit the cipher, init throws.
     */
    public String encrypt(String plainText, String charsetName, String saltKey, String iv) throws Exception {
        Cipher cipher = Cipher.getInstance(StringDecoder.decode(""));
        // Key and IV bytes use the platform default charset, while the plain text uses
        // charsetName.
        byte[] raw = saltKey.getBytes();
        SecretKeySpec skeySpec = new SecretKeySpec(raw, StringDecoder.decode(""));
        IvParameterSpec ivParameterSpec = new IvParameterSpec(iv.getBytes());
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec, ivParameterSpec);
        byte[] bytes = cipher.doFinal(plainText.getBytes(charsetName));
        String encoded = new Decoder.ByteEncoder().encode(bytes);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return encoded;

    }

    public String encryptWithDefaultKey(String plainText, String charsetName) throws Exception {
        return encrypt(plainText, charsetName, secretKey, iv);
    }

}
