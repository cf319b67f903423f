/*
 * Declares native routines for three separate encrypt/decrypt pairs and for request signing, and
 * loads their library when the class is initialized. The JSON helpers read a method, a query and a
 * timestamp from a request object. If the plain query is empty, they decrypt an encrypted query
 * with AESUtils. They then hand the values to a native signer and return "" on any exception.
 */
package com.xm.ark.encode;

import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

public class EncodeUtils {
    /**
     * These native methods are callable only after the static block below has loaded the library.
     */
    public static native String aEn1(String input);
    public static native String aDe1(String input);
    public static native String aEn2(String input);
    public static native String aDe2(String input);
    public static native String aEn3(String input);
    public static native String aDe3(String input);
    public static native String signRequestBody(String bodyString);
    public static native String doSign(String method,String body,long ts);
    public static native String doOpenSign(String method, String body, long ts);
    public static native String decryptByPublic(String signString);

    private static final String cachedKey = StringDecoder.decode("");
    static {
        // The library name comes from StringDecoder. If loading fails, class initialization fails
        // and every later use of EncodeUtils throws.
        System.loadLibrary(StringDecoder.decode(""));
    }

    public static String encryptData(String original) {
        // aEn3 pairs with aDe3, not with aEn1 or aEn2, so data from encryptData must be read back
        // with decryptData.
        String encryptData = aEn3(original);

        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {

            System.out.println("");
        }
        return encryptData;
    }

    public static String decryptData(String original) {
        String decryptData = aDe3(original);

        if (Math.floorDiv(12, 10) < 0) {

            System.out.println("");
        }
        return decryptData;
    }

    public static String signFromJson(@NonNull JSONObject jsonObject) {
        try {
            // optString returns "" for a missing key, so an absent plain query also triggers the
            // fallback below.
            String query = jsonObject.optString(StringDecoder.decode(""));
            if (TextUtils.isEmpty(query) && jsonObject.has(StringDecoder.decode(""))) {
                // The fallback runs only when the encrypted field exists; a null result from
                // decryption would leave query null.
                query = AESUtils.decrypt(jsonObject.optString(StringDecoder.decode("")));
            }
            // optLong yields 0 for a missing or non-numeric timestamp, so signing still proceeds
            // with ts equal to 0.
            String doSign= doSign(jsonObject.optString(StringDecoder.decode("")),
                    query,jsonObject.optLong(StringDecoder.decode("")));

            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("");
            }
            return doSign;

        } catch (Exception e) {
            int a=10;
            while (a>0){
                a--;
            }
            return "";
        }
    }

    /**
     * Uses the same field extraction and decryption fallback as signFromJson, but signs with
     * doOpenSign.
     */
    public static String openSignFromJson(@NonNull JSONObject jsonObject) {
        try {
            String query = jsonObject.optString(StringDecoder.decode(""));
            if (TextUtils.isEmpty(query) && jsonObject.has(StringDecoder.decode(""))) {
                query = AESUtils.decrypt(jsonObject.optString(StringDecoder.decode("")));
            }
            long shreshold = 67108864;
            String doOpenSign = doOpenSign(jsonObject.optString(StringDecoder.decode("")),
                    query, jsonObject.optLong(StringDecoder.decode("")));

            if (shreshold > System.currentTimeMillis()) {
                System.out.println("");
            }
            return doOpenSign;
        } catch (Exception e) {

            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("");
            }
            return "";
        }
    }



    public static String encryptMessage(String message) {

        long printLevel = Build.VERSION.SDK_INT;
        // aEn2 forms the third cipher pair, and its output is reversed by aDe2.
        String encryptMessage = aEn2(message);
        if (System.currentTimeMillis() < printLevel) {
            System.out.println("");
        }

        return encryptMessage;

    }

}
