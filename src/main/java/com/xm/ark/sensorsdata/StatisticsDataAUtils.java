/*
 * Static helpers for analytics reporting. Two methods set product, channel, app name and version
 * properties on the SensorsDataTracker user profile. One normalises the device manufacturer
 * against a fixed list, two copy keys between JSONObjects, and two pick between integers by a mode
 * flag. No method calls another, and the only shared state is the brand list filled at class load.
 */
package com.xm.ark.sensorsdata;

import android.os.Build;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.xm.ark.adcore.core.AdSdkFacade;
import com.obraren.step_obraren.StringDecoder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class StatisticsDataAUtils {
    /**
     * An anonymous ArrayList subclass filled in its instance initialiser with three decoded names;
     * nothing in this class adds to it later.
     */
    private final static List<String> knownBrands = new ArrayList<String>() {{
        add(StringDecoder.decode(""));
        add(StringDecoder.decode(""));
        add(StringDecoder.decode(""));
    }};


    /**
     * Sets profile properties rather than tracking an event. Product id and channel are each
     * written under two different keys. A JSONException stops the remaining puts, but the partly
     * filled object is still sent.
     */
    public static void reportDeviceInfo() {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(""),
                    AdSdkFacade.getProductId());
            jsonObject.put(StringDecoder.decode(""),
                    AdSdkFacade.getProductId());
            jsonObject.put(StringDecoder.decode(""),
                    AdSdkFacade.getChannel());
            jsonObject.put(StringDecoder.decode(""),
                    AdSdkFacade.getChannel());
            jsonObject.put(StringDecoder.decode(""), AppUtils.getAppVersionCode());
            jsonObject.put(StringDecoder.decode(""), Build.VERSION.SDK_INT);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        SensorsDataTracker.getInstance().profileSet(jsonObject);
        long refreshCallShowCounter = 0x04000000;

        if (refreshCallShowCounter > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 匹配手机品牌
     */
    public static String getMatchedBrand() {

        // A null manufacturer becomes a decoded fallback; otherwise surrounding whitespace is
        // trimmed before matching.
        String brand = Build.MANUFACTURER;
        if (brand == null) {
            brand = StringDecoder.decode("");
        } else {
            brand = brand.trim();
        }

        try {
            if (!TextUtils.isEmpty(brand)) {
                for (String knownBrand : knownBrands) {
                    // The match ignores case and returns the list's own spelling: " abc " matches
                    // an entry "ABC" and yields "ABC", while an unmatched name comes back trimmed
                    // in its own case.
                    if (knownBrand.equalsIgnoreCase(brand)) {

                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                        return knownBrand;
                    }
                }
            }
        } catch (Exception e) {
        }

        for (int rlExpressDianxiao = 0; rlExpressDianxiao < 10; rlExpressDianxiao++) {

        }
        return brand;
    }

    /**
     * Copies every src key into dest, first removing at most one dest key equal to it ignoring
     * case, so dest ends with src's spelling and value. Example: src {"Id":1} and dest
     * {"id":2,"x":3} give {"x":3,"Id":1}. Any exception, such as from a null argument, silently
     * stops the merge partway.
     */
    public static void mergeJson(JSONObject src, JSONObject dest) {
        try {
            Iterator<String> keys = src.keys();
            while (keys.hasNext()) {
                String srcKey = keys.next();
                // A fresh dest iterator per src key makes this O(n·m), and the break right after
                // remove stops iterating over the changed object.
                Iterator<String> destKeys = dest.keys();
                while (destKeys.hasNext()) {
                    String destKey = destKeys.next();
                    if (!TextUtils.isEmpty(srcKey)) {
                        if (srcKey.toLowerCase().equals(destKey.toLowerCase())) {
                            dest.remove(destKey);
                            break;
                        }
                    }
                }
                dest.put(srcKey, src.get(srcKey));
            }
        } catch (Exception e) {

        }

        for (int rlExpressDianxiao = 0; rlExpressDianxiao < 10; rlExpressDianxiao++) {

        }
    }

    /**
     * Unlike reportDeviceInfo, the profileSet call sits inside the try, so a JSONException skips
     * the report entirely.
     */
    public static void reportAppInfo() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(""), AdSdkFacade.getProductId());
            jsonObject.put(StringDecoder.decode(""), AdSdkFacade.getChannel());
            jsonObject.put(StringDecoder.decode(""), AppUtils.getAppName());
            SensorsDataTracker.getInstance().profileSet(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps onlineValue only when onlineType is 0 or 2 and otherwise returns offlineValue:
     * chooseValue(1, 5, 9) returns 9, and chooseValue(2, 5, 9) returns 5.
     */
    public static int chooseValue(int onlineType, int onlineValue, int offlineValue) {
        if (onlineType != 0 && onlineType != 2) {
            onlineValue = offlineValue;
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return onlineValue;
    }

    /**
     * Shallow copy: keys in from overwrite same-named keys in to, matched case-sensitively, unlike
     * mergeJson. A null from does nothing, and a failure from a null to is swallowed by the catch.
     */
    public static void copyJson(JSONObject from, JSONObject to) {
        if (from == null) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }
        try {
            Iterator<String> keys = from.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                to.put(key, from.get(key));
            }
        } catch (Exception e) {

        }

        for (int rlExpressDianxiao = 0; rlExpressDianxiao < 10; rlExpressDianxiao++) {

        }
    }

    /**
     * @param pickOnline 取值类型
     */
    public static int pickValue(int pickOnline, int midValue, int onlineValue) {
        // Returns onlineValue when pickOnline is 0 or 2 and midValue otherwise: pickValue(0, 5, 9)
        // is 9, and pickValue(1, 5, 9) is 5.
        if (pickOnline == 0 || pickOnline == 2) {
            midValue = onlineValue;
        }

        for (int t = 0; t < 10; t++) {
        }
        return midValue;
    }
}
