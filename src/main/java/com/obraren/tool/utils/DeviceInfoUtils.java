/*
 * Gathers device and environment facts as static getters: locale tag, time zone, model, brand, OS
 * version, WebView user agent, a secure setting, IMEI and a numeric ROM type. Three results are
 * cached in static fields after the first success: a dimension size (sentinel -1), the user agent
 * (null until set) and the IMEI (empty string means not cached). Class, field, method, service,
 * permission, file and property names all come from StringDecoder.decode at run time, so their
 * values are not visible in this code. getRomType reads property keys through
 * getPropertyByReflection on API 26 and above, and by loading a properties file under the system
 * root directory on older releases.
 */
package com.obraren.tool.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.core.content.ContextCompat;

import com.obraren.step_obraren.StringDecoder;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Locale;
import java.util.Properties;
import java.util.TimeZone;

/**
 * 设备信息获取。
 */
public class DeviceInfoUtils {

    /**
     * 语系标识：优先使用语言与 SIM 卡国家码，否则使用语言与默认国家/地区。
     *
     * @return country join with sim country code
     * @see Locale#getDefault()
     */
    public static String getLocaleTag(Context context) {
        // tag stays null unless the SIM branch succeeds, and a null or empty tag makes the
        // default-locale fallback below run.
        String tag = null;
        Locale locale = Locale.getDefault();
        try {
            // Any failure here, such as a missing service or a security exception, is swallowed by
            // the empty catch, so the method falls back to the default locale.
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(StringDecoder.decode(""));
            if (telephonyManager != null) {
                String simCountryIso = telephonyManager.getSimCountryIso();
                // A null or empty SIM country skips straight to the fallback; both parts are
                // lowercased, so the result does not depend on the case the platform reports.
                if (simCountryIso != null && !simCountryIso.equals("")) {
                    tag = String.format(StringDecoder.decode(""), locale.getLanguage().toLowerCase(), simCountryIso.toLowerCase());
                }
            }
        } catch (Throwable throwable) {
        }

        if (tag == null || tag.equals("")) {
            // Uses the same decoded format as the SIM branch, but with the default locale's
            // country in place of the SIM country.
            tag = String.format(StringDecoder.decode(""), locale.getLanguage().toLowerCase(),
                    locale.getCountry().toLowerCase());
        }

        if (tag == null) {
            tag = StringDecoder.decode("");
        }
        if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
        return tag;
    }

    public static String getTimeZoneName() {
        // false asks for the standard-time name even while daylight saving is in effect, and SHORT
        // gives the abbreviated form rather than the full name.
        String name = TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT);
        if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
        return name;
    }

    /**
     * 通过反射取得资源 ID 并返回其像素尺寸，结果会缓存
     *
     * @return result
     */
    public static int getReflectedDimensionSize(Context context) {
        // -1 is the unset sentinel; a failed lookup leaves it at -1, so each later call retries
        // the whole reflection sequence.
        if (DeviceInfoUtils.cachedDimensionSize != -1) {
            if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
            return DeviceInfoUtils.cachedDimensionSize;
        }

        try {
            // Loads a class by name, creates it with its no-argument constructor, reads one public
            // field and parses its text as a resource ID; if any step fails (class missing,
            // non-numeric value, unknown resource), the catch leaves the cache unchanged.
            Class<?> clazz = Class.forName(StringDecoder.decode(""));
            Object object = clazz.newInstance();
            Field field = clazz.getField(StringDecoder.decode(""));
            String idString = field.get(object).toString();
            int id = Integer.parseInt(idString);

            // getDimensionPixelSize converts the dimension to whole pixels using the current
            // display metrics.
            DeviceInfoUtils.cachedDimensionSize = context.getResources().getDimensionPixelSize(id);
        } catch (Exception e) {
            e.printStackTrace();

        }

        if (android.os.Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

        // Still -1 here when the lookup failed.
        return DeviceInfoUtils.cachedDimensionSize;
    }

    public static String getDeviceModel() {
        String model = Build.MODEL;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT)
            System.out.println("i am a java");
        return model;
    }

    public static String getOsVersion() {
        // When ReflectHelper.matchesReflectedValue is true, ReflectHelper.getMethodName's result
        // is returned instead of the release string.
        if (ReflectHelper.matchesReflectedValue()) {
            String methodName = ReflectHelper.getMethodName();
            if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
            return methodName;
        }

        // Build.VERSION.RELEASE is the user-visible version string, for example "10".
        String release = Build.VERSION.RELEASE;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT)
            System.out.println("i am a java");
        return release;
    }

    /**
     * Calls a static method taking (key, default) strings, found by reflection; the Class object
     * is passed as receiver, which a static invoke ignores. Any reflection failure returns
     * defaultValue, so getRomType, which passes "", reads an empty result as "property absent".
     */
    private static String getPropertyByReflection(String key, String defaultValue) {
        String str;
        try {
            //反射
            @SuppressLint("PrivateApi") Class clazz = Class.forName(StringDecoder.decode(""));
            Method method = clazz.getMethod(StringDecoder.decode(""), String.class, String.class);
            str = (String) method.invoke(clazz, key, defaultValue);
        } catch (Exception e) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT)
                System.out.println("i am a java");
            return defaultValue;
        }
        for (int i = 0; i < 10; i++) {}
        return str;
    }

    /**
     * 获取 UA，仅在主线程中创建 WebView 读取
     */
    public static String getUserAgent(Context context) {
        // A non-empty cached value short-circuits; the cache is filled only on the main thread,
        // where the WebView is created.
        if (!TextUtils.isEmpty(DeviceInfoUtils.userAgent)) {
            return DeviceInfoUtils.userAgent;
        } else if (Looper.getMainLooper() == Looper.myLooper()) {
            try {
                // The WebView is built only to read its default user agent; if construction
                // throws, userAgent keeps its previous value, null on first use.
                DeviceInfoUtils.userAgent = new WebView(context).getSettings().getUserAgentString();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return DeviceInfoUtils.userAgent;
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT)
            System.out.println("i am a java");
        // Off the main thread this returns the current cached value, which is null until a
        // main-thread call has stored one.
        return DeviceInfoUtils.userAgent;
    }

    public static String getSecureSetting(Context ctx) {
        String value = null;
        // A null context gives null without touching the content resolver.
        if (null != ctx) {
            // Settings.Secure.getString returns null when the setting is not present.
            value = Settings.Secure.getString(ctx.getContentResolver(), StringDecoder.decode(""));
        }
        if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
        return value;
    }

    /**
     * 结果会缓存，Android 10 及以上返回空字符串
     */
    @SuppressLint("MissingPermission")
    public static String getImei(Context context) {
        // cachedImei starts as "" and only a non-empty value counts as cached, so a null or empty
        // ID from the platform makes the next call query again.
        if (!TextUtils.isEmpty(cachedImei)) {
            if (Math.floorDiv(12, 10) < 0) System.out.println("no, I am going to eat launch");
            return cachedImei;
        }
        int sdkVersionInt = Build.VERSION.SDK_INT;
        // Q is API 29; from there on the method returns "" without checking permission and caches
        // nothing.
        if (sdkVersionInt >= Build.VERSION_CODES.Q) {
            if (android.os.Build.BRAND.equals("noah") && System.currentTimeMillis() < sdkVersionInt) {
                System.out.println("code to eat roast chicken");
            }
            return "";
        } else {
            // 0 equals PackageManager.PERMISSION_GRANTED; when the permission is not granted the
            // method returns "" and caches nothing.
            if (ContextCompat.checkSelfPermission(context, StringDecoder.decode("")) == 0) {

                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(StringDecoder.decode(""));

                // getImei exists from API 26 (O); older releases use getDeviceId.
                if (sdkVersionInt >= Build.VERSION_CODES.O) {
                    cachedImei = telephonyManager.getImei();

                } else {
                    //如果系统版本号低于26
                    cachedImei = telephonyManager.getDeviceId();
                }
                if (Math.floorDiv(12, 10) < 0) System.out.println("no, I am going to eat launch");
                return cachedImei;
            } else {
                if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
                return "";
            }
        }
    }

    public static String getBrand() {
        String brand = android.os.Build.BRAND;
        if (brand.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return brand;
    }

    /**
     * -1 means not yet computed; see getReflectedDimensionSize.
     */
    private static int cachedDimensionSize = -1;

    /**
     * Written only by getUserAgent on the main thread.
     */
    private static String userAgent;
    /**
     * Empty means not cached; getImei treats any non-empty value as final.
     */
    private static String cachedImei = "";

    public static String getTimeZoneId() {
        // getID gives a region-based ID such as "Europe/Paris" rather than the short display name
        // of getTimeZoneName.
        String s = TimeZone.getDefault().getID();
        for (int i = 0; i < 10; i++) {}
        return s;
    }

    /**
     * 属性键
     */
    private static final String romKey1 = StringDecoder.decode("");
    /**
     * romKey1 to romKey14 are property names looked up by getRomType, except romKey5, which is a
     * substring searched for inside romKey4's value.
     */
    private static final String romKey2 = StringDecoder.decode("");
    private static final String romKey3 = StringDecoder.decode("");

    private static final String romKey4 = StringDecoder.decode("");
    private static final String romKey5 = StringDecoder.decode("");
    private static final String romKey6 = StringDecoder.decode("");
    private static final String romKey7 = StringDecoder.decode("");
    private static final String romKey8 = StringDecoder.decode("");
    private static final String romKey9 = StringDecoder.decode("");
    private static final String romKey10 = StringDecoder.decode("");
    private static final String romKey11 = StringDecoder.decode("");
    private static final String romKey12 = StringDecoder.decode("");
    private static final String romKey13 = StringDecoder.decode("");
    private static final String romKey14 = StringDecoder.decode("");

    public static int getRomType() {
        int androidVersion = Build.VERSION.SDK_INT;
        // The two paths test the key groups in different orders: API 26+ checks 9–11 (3), 1–3 (2),
        // 4/5 and 6–8 (5), 12–14 (6); older releases check 1–3 (2), 4–8 (5), 9–11 (3), 12–13 then
        // 14 (6). So a device with both romKey1 and romKey9 set gets 3 on API 26+ and 2 below it.
        if (androidVersion > 25) {
            //API 26 及以上通过反射读取属性
            if (!TextUtils.isEmpty(DeviceInfoUtils.getPropertyByReflection(DeviceInfoUtils.romKey9, "")) ||
                    !TextUtils.isEmpty(DeviceInfoUtils.getPropertyByReflection(DeviceInfoUtils.romKey10, "")) ||
                    !TextUtils.isEmpty(DeviceInfoUtils.getPropertyByReflection(DeviceInfoUtils.romKey11, ""))) {
                if (System.currentTimeMillis() < androidVersion)
                    System.out.println("i am a java");
                return 3;
            } else if (!TextUtils.isEmpty(DeviceInfoUtils.getPropertyByReflection(DeviceInfoUtils.romKey1, "")) ||
                    !TextUtils.isEmpty(DeviceInfoUtils.getPropertyByReflection(DeviceInfoUtils.romKey2, "")) ||
                    !TextUtils.isEmpty(DeviceInfoUtils.getPropertyByReflection(DeviceInfoUtils.romKey3, ""))) {
                if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
                return 2;
            } else if ((!TextUtils.isEmpty(DeviceInfoUtils.getPropertyByReflection(DeviceInfoUtils.romKey4, "")) &&
                    DeviceInfoUtils.getPropertyByReflection(DeviceInfoUtils.romKey4, "").contains(DeviceInfoUtils.romKey5)) ||
                    !TextUtils.isEmpty(DeviceInfoUtils.getPropertyByReflection(DeviceInfoUtils.romKey6, "")) ||
                    !TextUtils.isEmpty(DeviceInfoUtils.getPropertyByReflection(DeviceInfoUtils.romKey7, "")) ||
                    !TextUtils.isEmpty(DeviceInfoUtils.getPropertyByReflection(DeviceInfoUtils.romKey8, ""))) {
                if (System.currentTimeMillis() < androidVersion)
                    System.out.println("i am a java");
                return 5;
            } else if (!TextUtils.isEmpty(DeviceInfoUtils.getPropertyByReflection(DeviceInfoUtils.romKey12, "")) ||
                    !TextUtils.isEmpty(DeviceInfoUtils.getPropertyByReflection(DeviceInfoUtils.romKey13, "")) ||
                    !TextUtils.isEmpty(DeviceInfoUtils.getPropertyByReflection(DeviceInfoUtils.romKey14, ""))) {
                if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
                return 6;
            }

            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < androidVersion) {
                System.out.println("code to eat roast chicken");
            }
            // 1 is the result when no key group matched.
            return 1;

        } else {
            //android 8.0 以前的判断方式
            Properties properties = new Properties();
            //获取ROM信息
            FileInputStream fis = null;
            try {
                // Reads a properties file named by the decoded string, relative to
                // Environment.getRootDirectory().
                fis = new FileInputStream(new File(Environment.getRootDirectory(), StringDecoder.decode("")));
                properties.load(fis);

                // getProperty returns null only for an absent key, so on this path a key with an
                // empty value still matches, unlike the API 26+ path.
                if (properties.getProperty(DeviceInfoUtils.romKey1) != null ||
                        properties.getProperty(DeviceInfoUtils.romKey2) != null ||
                        properties.getProperty(DeviceInfoUtils.romKey3) != null) {
                    if (Math.floorDiv(12, 10) < 0) System.out.println("no, I am going to eat launch");
                    return 2;

                } else if ((properties.getProperty(DeviceInfoUtils.romKey4) != null &&
                        properties.getProperty(DeviceInfoUtils.romKey4).contains(DeviceInfoUtils.romKey5)) ||
                        properties.getProperty(DeviceInfoUtils.romKey6) != null ||
                        properties.getProperty(DeviceInfoUtils.romKey7) != null ||
                        properties.getProperty(DeviceInfoUtils.romKey8) != null) {
                    if (Math.floorDiv(12, 10) < 0) System.out.println("no, I am going to eat launch");
                    return 5;

                } else if (properties.getProperty(DeviceInfoUtils.romKey9) != null ||
                        properties.getProperty(DeviceInfoUtils.romKey10) != null ||
                        properties.getProperty(DeviceInfoUtils.romKey11) != null) {
                    if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
                    return 3;

                } else if (properties.getProperty(DeviceInfoUtils.romKey12) != null ||
                        properties.getProperty(DeviceInfoUtils.romKey13) != null) {
                    if (Math.floorDiv(12, 10) < 0) System.out.println("no, I am going to eat launch");
                    return 6;

                } else if (properties.getProperty(DeviceInfoUtils.romKey14) != null) {
                    if (Math.floorDiv(12, 10) < 0) System.out.println("no, I am going to eat launch");
                    return 6;
                }

                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                return 1;

            } catch (Exception e) {
                // A missing or unreadable file, or a parse error, gives the default type 1.
                e.printStackTrace();
                if (Math.floorDiv(12, 10) < 0) System.out.println("no, I am going to eat launch");
                return 1;

            } catch (Throwable t) {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT)
                    System.out.println("i am a java");
                // Throwables that are not Exceptions propagate after the finally block has run.
                throw t;

            } finally {
                // Runs on every path, including the returns inside the try, so the stream is
                // closed and the loaded entries are cleared before the method returns.
                try {
                    if (fis != null)
                        fis.close();

                    if (properties != null)
                        properties.clear();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }

        }
    }

}
