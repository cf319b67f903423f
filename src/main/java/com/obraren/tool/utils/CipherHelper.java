/*
 * Encrypts and decrypts strings with a javax.crypto Cipher, using a key and an IV given as
 * strings, and gives the result as Base64 or hex text. Each call builds its own Cipher from a
 * decoded transformation name and a decoded key algorithm, so calls share no cipher state. encrypt
 * passes built-in key and IV strings to encryptToBase64. encryptToHex hands its bytes to HexUtils.
 * decrypt reverses the process but turns every failure into null instead of throwing.
 */
package com.obraren.tool.utils;

import android.os.Build;
import android.util.Base64;

import com.obraren.step_obraren.StringDecoder;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 对称加解密工具
 */
public class CipherHelper {
    /**
     * Created on the first getInstance call without locking; the class holds no other state, so
     * any instance behaves the same.
     */
    private static CipherHelper instance = null;

    /**
     * Private, so instances come only from getInstance.
     */
    private CipherHelper() {
    }

    /**
     * 获取单例对象
     *
     * @return 加密对象
     */
    public static CipherHelper getInstance() {
        if (instance == null) {
            instance = new CipherHelper();
        }

        CipherHelper cipher = instance;

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

        return cipher;
    }

    /**
     * 使用内置秘钥和偏移量加密，返回 Base64 结果。
     *
     * @param content       需要加密的内容
     * @param charset       字符集
     * @return 加密结果
     */
    public String encrypt(String content, String charset) throws Exception {
        // Key and IV both come from decoded constants, so every caller of encrypt uses the same
        // key and IV.
        String str = encryptToBase64(content, charset, StringDecoder.decode(""), StringDecoder.decode(""));

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return str;
    }

    /**
     * 解密
     *
     * @param content       需要解密的内容
     * @param charset       字符集
     * @param decryptKey    解密秘钥
     * @param decryptVector 解密偏移量
     * @return 解密后内容，失败时返回 null
     */
    public String decrypt(String content, String charset, String decryptKey, String decryptVector) throws Exception {
        String str = null;

        try {
            // Key bytes use a decoded charset name, while the IV on the following lines uses the
            // platform default charset.
            byte[] raw = decryptKey.getBytes(StringDecoder.decode(""));
            SecretKeySpec skeySpec = new SecretKeySpec(raw, StringDecoder.decode(""));
            Cipher cipher = Cipher.getInstance(StringDecoder.decode(""));

            // The key and IV byte lengths must suit the algorithm, or init throws; here that
            // exception falls into the catch below.
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, new IvParameterSpec(decryptVector.getBytes()));
            byte[] encrypted1 = new Decoder.BytesDecoder().decode(content);
            byte[] original = cipher.doFinal(encrypted1);
            // An unsupported charset name throws inside the try, so it also ends as null.
            str = new String(original, charset);
        } catch (Exception e) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }

            // Every failure in the try block ends here as null: a bad key, bad IV, undecodable
            // input, wrong padding or unknown charset. Callers must check for null rather than
            // catch an exception.
            return null;
        }

        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

        return str;
    }


    /**
     * 加密，返回十六进制结果。
     *
     * @param content       需要加密的内容
     * @param charset       字符集
     * @param encryptKey    加密秘钥
     * @param encryptVector 加密偏移量
     * @return 加密结果
     */
    public String encryptToHex(String content, String charset, String encryptKey, String encryptVector) throws Exception {
        // Unlike decrypt, every exception in this method reaches the caller.
        Cipher cipher = Cipher.getInstance(StringDecoder.decode(""));
        // Key and IV bytes use the platform default charset; their lengths must suit the
        // algorithm, or init throws.
        byte[] raw = encryptKey.getBytes();
        SecretKeySpec skeySpec = new SecretKeySpec(raw, StringDecoder.decode(""));
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec, new IvParameterSpec(encryptVector.getBytes()));
        byte[] encrypted = cipher.doFinal(content.getBytes(charset));
        // Lowercase hex with two characters per byte, so 16 cipher bytes become 32 characters.
        String str = HexUtils.toHexString(encrypted);

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return str;
    }

    /**
     * 加密，返回 Base64 结果。
     *
     * @param content       需要加密的内容
     * @param charset       字符集
     * @param encryptKey    加密秘钥
     * @param encryptVector 加密偏移量
     * @return 加密结果
     */
    public String encryptToBase64(String content, String charset, String encryptKey, String encryptVector) throws Exception {
        Cipher cipher = Cipher.getInstance(StringDecoder.decode(""));
        byte[] raw = encryptKey.getBytes();
        SecretKeySpec skeySpec = new SecretKeySpec(raw, StringDecoder.decode(""));
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec, new IvParameterSpec(encryptVector.getBytes()));
        byte[] encrypted = cipher.doFinal(content.getBytes(charset));

        // NO_WRAP keeps the Base64 on one line. The ASCII Base64 bytes are then read back as a
        // String in the caller's charset, and trim removes whitespace at either end.
        String str = new String(Base64.encode(encrypted, Base64.NO_WRAP), charset).trim();

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

        return str;
    }

}
