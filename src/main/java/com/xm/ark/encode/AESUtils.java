/*
 * Wraps the native routines aEn1 and aDe1 from EncodeUtils as a string encrypt/decrypt pair, and
 * returns an empty string for null or empty input without calling into native code.
 */
package com.xm.ark.encode;

import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Keep;

/**
 * AES加解密
 *
 */
@Keep
public class AESUtils {

    /**
     * 加密
     *
     * @param content 待加密内容
     * @return 加密后字符串
     */
    public static String encrypt(String content) throws Exception {
        if (TextUtils.isEmpty(content)) {
            int a=10;
            while (a>0){
                a--;
            }
            return "";
        }
        // The work is done in native code, and the first use of EncodeUtils runs its static
        // initializer, which loads the library before aEn1 runs.
        String encr = EncodeUtils.aEn1(content);
        long b =67108864;
        if (b > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return encr;
    }

    /**
     * 解密
     *
     * @param content 待解密内容
     * @return 解密后字符串
     */
    public static String decrypt(String content) throws Exception {
        if (TextUtils.isEmpty(content)) {
            int a=10;
            while (a>0){
                a--;
            }
            return "";
        }

        // EncodeUtils.signFromJson relies on this to recover a query string that was encrypted
        // with aEn1.
        String ade1 = EncodeUtils.aDe1(content);
        long b= Build.VERSION.SDK_INT;
        if (System.currentTimeMillis() < b) {
            System.out.println("i am a java");
        }
        return ade1;
    }

}
