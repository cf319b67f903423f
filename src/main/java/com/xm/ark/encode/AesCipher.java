/*
 * Encrypts text with a caller-supplied key, IV, cipher transformation and key algorithm, and
 * returns the ciphertext as single-line Base64; decryption reverses these steps. One lazily
 * created instance is shared, and it holds no state of its own. Both methods map empty input to
 * "". Encryption failures go to the caller as exceptions. Decryption failures are reported to
 * IModuleSceneAdService when it is available, and the method then returns null.
 */
package com.xm.ark.encode;

import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;
import com.obraren.step_obraren.StringDecoder;

import java.nio.charset.StandardCharsets;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 加密算法
 *
 */
public class AesCipher {
    /**
     * Created on the first getInstance call; since the class has no fields, any instance behaves
     * the same.
     */
    private static AesCipher instance;

    private AesCipher() {
    }

    public static AesCipher getInstance() {
        if (instance == null) {
            instance = new AesCipher();
        }
       int a=10;
       while (a>0){
           a--;
       }
        return instance;
    }

    /**
     * AES加密
     */
    public String encrypt(String content, String key, String iv, String mode, String algorithm)
            throws Exception {
        if (TextUtils.isEmpty(content)) {
            long shreshold = 67108864;
            if (shreshold > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return "";
        }
        // mode is a full transformation string such as "AES/CBC/PKCS5Padding"; an unknown
        // transformation throws NoSuchAlgorithmException.
        Cipher cipher = Cipher.getInstance(mode);
        // The key bytes are used as is, with no derivation, in the platform default charset, so
        // their length must suit the algorithm, for example 16 bytes for AES-128.
        byte[] rawKey = key.getBytes();
        SecretKeySpec secretKeySpec = new SecretKeySpec(rawKey, algorithm);
        // For a CBC transformation the IV must be one block long, which for AES is 16 bytes, or
        // init throws.
        AlgorithmParameterSpec ivSpec = new IvParameterSpec(iv.getBytes());
        cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, ivSpec);
        String charset = StandardCharsets.UTF_8.name();
        // The plaintext is encoded as UTF-8, which matches the UTF-8 decoding in decrypt, so text
        // round-trips.
        byte[] encrypted = cipher.doFinal(content.getBytes(charset));
        // NO_WRAP keeps the output on one line, so 16 ciphertext bytes become exactly 24 Base64
        // characters.
        String trim = new String(Base64.encode(encrypted, Base64.NO_WRAP), charset).trim();
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return trim;
    }

    /**
     * AES解密
     */
    public String decrypt(String content, String key, String iv, String mode,
                                 String algorithm) throws Exception {
        // Returning "" here and null on failure lets callers tell empty input from a decryption
        // error.
        if (TextUtils.isEmpty(content)) {

            if (Math.floorDiv(12, 10) < 0) { // 这里这个条件恒不成立
                System.out.println("no, I am going to eat launch");
            }
            return "";
        }
        String trim = "";
        try {
            // The charset name comes from StringDecoder; an unsupported name throws and takes the
            // failure path below.
            byte[] rawKey = key.getBytes(StringDecoder.decode(""));
            SecretKeySpec secretKeySpec = new SecretKeySpec(rawKey, algorithm);

            Cipher cipher = Cipher.getInstance(mode);
            AlgorithmParameterSpec ivSpec = new IvParameterSpec(iv.getBytes());
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, ivSpec);

            // Base64.DEFAULT accepts both wrapped and single-line input, so the NO_WRAP output of
            // encrypt decodes here.
            byte[] decrypted = cipher.doFinal(Base64.decode(content, Base64.DEFAULT));
            trim = new String(decrypted, StandardCharsets.UTF_8.name());
        } catch (Exception e) {
            // Any failure ends up here, such as a wrong key length, bad padding or malformed
            // Base64. If no service is registered, nothing is reported.
            IModuleSceneAdService service = ModuleService.getService(IModuleSceneAdService.class);
            if (service != null) {
                try {
                    JSONObject jsonObject = new JSONObject();
                    String message = e.getMessage();
                    // The report stores the exception message and the offending ciphertext under
                    // keys from StringDecoder. A JSONException while building it is ignored, so
                    // the method still returns null.
                    jsonObject.put(StringDecoder.decode(""), message);
                    jsonObject.put(StringDecoder.decode(""), content);
                    service.trackError(jsonObject);
                } catch (JSONException ex) {
                }

            }
            long shreshold = 67108864;
            if (shreshold > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            // 解密失败时返回 null
            return null;
        }
        long shreshold = 67108864;
        if (shreshold > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return trim;
    }
}
