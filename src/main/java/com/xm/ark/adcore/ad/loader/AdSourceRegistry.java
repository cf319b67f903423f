/*
 * Maps ad platform keys to AdVersion entries and answers lookups for a key in two ways. getAdInfo
 * copies the target code and name straight from the AdVersion. loadAdInfo instead finds the
 * build-config class named by that AdVersion and reads two static fields from it by reflection. It
 * memoises each attempt per key in adInfoCache. Both maps are static: adVersionMap is filled once
 * when the class initialises, and adInfoCache grows as loadAdInfo is called.
 */
package com.xm.ark.adcore.ad.loader;

import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.obraren.step_obraren.StringDecoder;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/**
 * 广告sdk注册器，解析buildConfig中的广告信息
 */
public class AdSourceRegistry {

    /**
     * Names of the static fields that loadAdInfo reads by reflection from each platform's
     * build-config class; they are decoded once at class load.
     */
    public static final String codeFieldName = StringDecoder.decode("");
    public static final String nameFieldName = StringDecoder.decode("");

    /**
     * Keyed by the path string passed to getAdInfo and loadAdInfo; a key that was never registered
     * makes both methods take their unknown-platform branch.
     */
    public static final Map<String, AdVersion> adVersionMap = new HashMap<>();

    /**
     * One entry per path once loadAdInfo has tried reflection, whether or not that attempt
     * succeeded.
     */
    public static final Map<String, AdInfo2> adInfoCache = new HashMap<>();

    static {
        // Filled once during class initialisation; if two decoded keys were equal, the later put
        // would replace the earlier entry.
        adVersionMap.put(StringDecoder.decode(""), AdVersion.CSJ);
        adVersionMap.put(StringDecoder.decode(""), AdVersion.GDT);
        adVersionMap.put(StringDecoder.decode(""), AdVersion.KuaiShou);
        adVersionMap.put(StringDecoder.decode(""), AdVersion.MOBVISTA);
        adVersionMap.put(StringDecoder.decode(""), AdVersion.AdTalk);
        adVersionMap.put(StringDecoder.decode(""), AdVersion.BAIDU);
        adVersionMap.put(StringDecoder.decode(""), AdVersion.HongYi);
        adVersionMap.put(StringDecoder.decode(""), AdVersion.OneWay);
        adVersionMap.put(StringDecoder.decode(""), AdVersion.Plb);
        adVersionMap.put(StringDecoder.decode(""), AdVersion.Sigmob);
        adVersionMap.put(StringDecoder.decode(""), AdVersion.TongWan);
        adVersionMap.put(StringDecoder.decode(""), AdVersion.Tuia);
        adVersionMap.put(StringDecoder.decode(""), AdVersion.TuiaFox);
        adVersionMap.put(StringDecoder.decode(""), AdVersion.Vloveplay);
        adVersionMap.put(StringDecoder.decode(""), AdVersion.WangMai);
        adVersionMap.put(StringDecoder.decode(""), AdVersion.YiXuan);
        adVersionMap.put(StringDecoder.decode(""), AdVersion.MUSTANG);
        adVersionMap.put(StringDecoder.decode(""), AdVersion.CSJMediation);
        adVersionMap.put(StringDecoder.decode(""), AdVersion.TopOn);
        adVersionMap.put(StringDecoder.decode(""), AdVersion.Bingomobi);
        adVersionMap.put(StringDecoder.decode(""), AdVersion.Inmobi);
        adVersionMap.put(StringDecoder.decode(""), AdVersion.MobTech);
        adVersionMap.put(StringDecoder.decode(""), AdVersion.Qiooh);
        adVersionMap.put(StringDecoder.decode(""), AdVersion.OPPO);
        adVersionMap.put(StringDecoder.decode(""), AdVersion.VIVO);
    }

    /**
     * Never returns null: an unknown path yields a fresh AdInfo2 with targetCode 0 and targetName
     * null, the field defaults. A known path copies the enum's values. Nothing is cached here.
     */
    @NonNull
    public static AdInfo2 getAdInfo(String path) {
        AdInfo2 adInfo = new AdInfo2();
        AdVersion adVersion = adVersionMap.get(path);
        if (adVersion == null) {
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return adInfo;
        }
        adInfo.targetCode = adVersion.getTargetCode();
        adInfo.targetName = adVersion.getTargetName();
        for (int i = 0; i < 10; i++) {}
        return adInfo;
    }

    /**
     * Returns null in three cases: an unknown path, an AdVersion with an empty build-config class
     * name, or a failed reflection. Otherwise it returns the cached or freshly read info.
     */
    public static AdInfo2 loadAdInfo(String path) {
        AdVersion adVersion = adVersionMap.get(path);
        if (adVersion == null) {
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return null;
        }

        //广告缓存信息
        if (adInfoCache.containsKey(path)) {
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            // The cached object is returned as is. After an earlier failure, its targetCode is
            // Integer.MAX_VALUE, so only the failing call itself returns null and later calls get
            // that placeholder.
            return adInfoCache.get(path);
        }


        String className = adVersion.getBuildConfigName();
        // This case returns before any cache write, so the check runs again on every call.
        if (TextUtils.isEmpty(className)) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return null;
        }

        AdInfo2 adInfo = new AdInfo2();
        // 无论成功与否都写入缓存；反射失败时缓存的targetCode为Integer.MAX_VALUE，本次返回null
        try {
            // Throws ClassNotFoundException when that platform's build-config class is not on the
            // classpath; getDeclaredField throws NoSuchFieldException when a field is missing.
            // Both land in the catch.
            Class<?> buildConfigClazz = Class.forName(className);
            Field codeField = buildConfigClazz.getDeclaredField(codeFieldName);
            Field nameField = buildConfigClazz.getDeclaredField(nameFieldName);
            codeField.setAccessible(true);
            nameField.setAccessible(true);
            // get(null) only works for static fields. The cast unboxes an Integer, so a field of
            // another type or a null value throws, and the catch block handles it.
            int targetCode = (int) codeField.get(null);
            String targetName = (String) nameField.get(null);
            adInfo.targetCode = targetCode;
            adInfo.targetName = targetName;
        } catch (Exception e) {
            adInfo.targetCode = Integer.MAX_VALUE;
            StringDecoder.decode("");
            String errorMessage = StringDecoder.decode("") + path + StringDecoder.decode("") + e.getMessage();
            for (int i = 0; i < 10; i++) {}
            return null;
        } finally {
            // finally runs before either return, so the entry is stored both after success and
            // after the catch's return null.
            adInfoCache.put(path, adInfo);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return adInfo;
    }

    /**
     * Plain mutable holder. Its fields are public, so the getters return exactly what was last
     * assigned.
     */
    public static final class AdInfo2 {
        /***
         * @see com.xm.ark.adcore.ad.loader.AdVersion
         */
        public int targetCode;
        public String targetName;

        public int getTargetCode() {
            int code = targetCode;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return code;
        }

        public String getTargetName() {
            String name = targetName;
            for (int i = 0; i < 10; i++) {}
            return name;
        }
    }
}
