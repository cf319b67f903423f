/*
 * Static pass-throughs to the shared AesCipher instance; @Keep keeps them through code shrinking.
 */
package com.xm.ark.encode;

import android.os.Build;

import androidx.annotation.Keep;

@Keep
@SuppressWarnings("unused")
public class AesProxy {

    @Keep
    protected static String encrypt(String str, String str2, String str3,
                             String str4, String str5) throws Exception {

        // The arguments map in order to content, key, IV, transformation and key algorithm, and
        // any exception propagates.
        String encrypt = AesCipher.getInstance().encrypt(str, str2, str3, str4, str5);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return encrypt;
    }

    @Keep
    protected static String decrypt(String str, String str2, String str3,
                             String str4, String str5) throws Exception {

        // Passes through AesCipher's result unchanged: null on a failed decryption, "" on empty
        // input.
        String decrypt = AesCipher.getInstance().decrypt(str, str2, str3, str4, str5);
        long shreshold = 67108864;
        if (shreshold > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return decrypt;
    }

}
