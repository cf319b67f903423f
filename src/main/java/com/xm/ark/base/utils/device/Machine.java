/*
 * Gathers device, network, locale and app facts for the rest of the SDK through static helpers,
 * with several answers cached in static fields so later calls skip the system lookups.
 * getInstallTime, getLocation and getMac store only positive or non-null results, so a failed
 * lookup is repeated on the next call, while getIMEI and getDeviceAndroidId can also cache an
 * empty string. Several methods consult IModuleSceneAdService for debug, pre-init and opt-out
 * switches before touching the device. Many system calls are wrapped so that failures come back as
 * empty strings, zero, false or null instead of exceptions, and the caches are plain static fields
 * with no locking.
 */
package com.xm.ark.base.utils.device;

import android.annotation.SuppressLint;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.webkit.WebSettings;

import androidx.core.content.ContextCompat;

import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.obraren.step_obraren.StringDecoder;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class Machine {
    /**
     * True from API level 19 upward, KITKAT itself included, and evaluated once when the class
     * loads.
     */
    public static final boolean IS_SDK_ABOVE_KITKAT = Build.VERSION.SDK_INT >= 19;

    /**
     * Cached Android ID; getDeviceAndroidId stores whatever Settings returns here, so an empty
     * string is kept while null leaves the cache open for another lookup.
     */
    private static String sAndroidId;
    /**
     * Cached IMEI: null means not yet resolved, and getIMEI stores an empty string on Android 10
     * and later so the check is not repeated.
     */
    private static String sImei = null;
    private static String sMac = null;

    /**
     * Set as soon as the user-agent task is posted, not when it finishes, so later initUserAgent
     * calls return early even if that task failed.
     */
    private static boolean sHasGetUA = false;
    private static String sUserAgentWeb;
    private static String sUserAgentHttp;

    /**
     * Zero means not yet read; only positive install times are kept.
     */
    private static long sfirstInstallTime;
    /**
     * Longitude at index 0, latitude at index 1; stays null until a last-known fix is found.
     */
    private static double[] sLocation;
    /**
     * sCheckTablet marks that sIsTablet holds a computed answer, so the screen layout is read only
     * on the first isTablet call.
     */
    private static boolean sCheckTablet;
    private static boolean sIsTablet;

    /**
     * Maps the active connection to a label: Wi-Fi, a mobile subtype grouped by generation, or a
     * catch-all for other connection types. Returns an empty string when there is no active
     * network, and an exception keeps whatever label was set before it, initially empty.
     */
    public static String buildNetworkState(Context context) {
        String networkState = "";

        try {
            NetworkInfo networkInfo = ((ConnectivityManager) context.getSystemService(StringDecoder.decode(""))).getActiveNetworkInfo();
            if (networkInfo == null) {
                return "";
            }

            if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                networkState = StringDecoder.decode("");
            } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                // GPRS and EDGE share one label, the UMTS, CDMA, EVDO, HSPA and TD-SCDMA family
                // share a second, LTE a third; any subtype not listed here falls to the default
                // label.
                switch (networkInfo.getSubtype()) {
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                        networkState = StringDecoder.decode("");
                        break;
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                    case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                        networkState = StringDecoder.decode("");
                        break;
                    case TelephonyManager.NETWORK_TYPE_LTE:
                        networkState = StringDecoder.decode("");
                        break;
                    default:
                        networkState = StringDecoder.decode("");
                        break;
                }
            } else {
                // Connected but neither Wi-Fi nor mobile, for example an Ethernet connection.
                networkState = StringDecoder.decode("");
            }
        } catch (Exception e) {
        }

        return networkState;
    }

    /**
     * Returns the installed versionName, or an empty string if the package lookup throws.
     */
    public static String buildVersion(final Context context) {
        String versionName = "";

        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return versionName;
    }

    /**
     * Returns the int versionCode, or 0 if the lookup fails, so a real code of 0 looks the same as
     * a failure.
     */
    public static int buildVersionCode(final Context context) {
        int versionCode = 0;

        try {
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return versionCode;
    }

    /**
     * In debug mode an ID from AndroidIdUtils keyed by the product ID takes priority and bypasses
     * the cache; otherwise the cached value is returned, then the opt-out switch yields an empty
     * string, and only after both is the device queried.
     */
    public static String getAndroidId(Context context) {
        IModuleSceneAdService service = ModuleService.getService(IModuleSceneAdService.class);
        if (null != service) {
            if (service.isDebug()) {
                String mid = AndroidIdUtils.getAndroidId(context, service.getPrdId());
                if (!TextUtils.isEmpty(mid)) {
                    return mid;
                }
            }
        }

        // Checked before the opt-out, so an ID cached earlier is still returned after
        // isDisableAndroidId turns true.
        if (sAndroidId != null)
            return sAndroidId;

        if (null != service) {
            if (service.isDisableAndroidId()) {
                return "";
            }
        }

        // getDeviceAndroidId already writes the cache itself; this assignment only repeats it for
        // non-empty results.
        String deviceAndroidId = getDeviceAndroidId(context);
        if (!TextUtils.isEmpty(deviceAndroidId)) {
            sAndroidId = deviceAndroidId;
        }

        return deviceAndroidId;
    }

    /**
     * Returns the SIM operator code from TelephonyManager; a null context or any Throwable keeps
     * the decoded default, and the platform can return an empty string when no SIM operator is
     * known.
     */
    public static String getCnUser(final Context context) {
        String simOperator = StringDecoder.decode("");

        if (context != null) {
            try {
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(StringDecoder.decode(""));
                simOperator = telephonyManager.getSimOperator();
            } catch (Throwable e) {
            }
        }

        return simOperator;
    }

    /**
     * Same cache-then-opt-out order as getAndroidId but without the debug override; a null context
     * gives null and leaves the cache untouched.
     */
    public static String getDeviceAndroidId(final Context context) {
        IModuleSceneAdService service = ModuleService.getService(IModuleSceneAdService.class);
        if (sAndroidId != null) {
            return sAndroidId;
        } else if (null != service && service.isDisableAndroidId()) {
            return "";
        }

        String androidId = null;
        if (context != null) {
            // Cached whenever non-null, the empty string included, so such a value is not looked
            // up again for the life of the process.
            androidId = Settings.Secure.getString(context.getContentResolver(), StringDecoder.decode(""));
            sAndroidId = androidId;
        }

        return androidId;
    }

    /**
     * Joins width and height in pixels around a decoded separator, so 1080 and 2340 give 1080, the
     * separator, then 2340; both follow the current orientation, so rotating the device swaps
     * them.
     */
    public static String getDisplay(final Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(StringDecoder.decode(""))).getDefaultDisplay().getMetrics(metrics);
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        return width + StringDecoder.decode("") + height;
    }

    /**
     * Height in pixels of the default display in its current orientation.
     */
    public static int getDisplayHeight(final Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(StringDecoder.decode(""))).getDefaultDisplay().getMetrics(metrics);
        return metrics.heightPixels;
    }

    /**
     * Width in pixels of the default display in its current orientation.
     */
    public static int getDisplayWidth(final Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(StringDecoder.decode(""))).getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    /**
     * Returns the cache when set; otherwise on Android 10 and later stores an empty string, and
     * below that reads the IMEI only when the SDK is past pre-init and the permission check
     * passes. When those conditions fail the result is null, which leaves the cache unset so the
     * next call tries again.
     */
    @SuppressLint("HardwareIds")
    public static String getIMEI(final Context context) {
        // A non-null cache, empty or not, ends the lookup here.
        if (sImei != null) {
            if (!TextUtils.isEmpty(sImei)) {
                StringDecoder.decode("");
                final String deviceId = StringDecoder.decode("") + sImei;
            }
            return sImei;
        }

        String imei = null;
        final IModuleSceneAdService adProxyService =
                ModuleService.getService(IModuleSceneAdService.class);

        // From Android 10 ordinary apps cannot read the IMEI, so the empty answer is returned
        // without calling TelephonyManager.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            imei = "";
        } else if (!adProxyService.isOnlyPreInit()
                && ContextCompat.checkSelfPermission(context, StringDecoder.decode(""))
                == PackageManager.PERMISSION_GRANTED) {
            TelephonyManager telephonyManager = (TelephonyManager) context
                    .getSystemService(StringDecoder.decode(""));

            // getImei exists from API 26; older releases use getDeviceId.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                imei = telephonyManager.getImei();
            } else {
                imei = telephonyManager.getDeviceId();
            }

            if (imei == null) {
                sImei = "";
                StringDecoder.decode("");
                StringDecoder.decode("");
            } else {
                StringDecoder.decode("");
                final String deviceId = StringDecoder.decode("") + imei;
            }
        } else {
            StringDecoder.decode("");
            StringDecoder.decode("");
        }

        // Overwrites the empty-string assignment made above, so a null IMEI leaves the cache null
        // and the read is repeated next time.
        sImei = imei;
        return imei;
    }


    /**
     * Reads the subscriber ID below Android 10 when the permission check passes; otherwise returns
     * the decoded default. Nothing is cached.
     */
    public static String getIMSI(final Context context) {
        String imsi = StringDecoder.decode("");

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
                && ContextCompat.checkSelfPermission(context, StringDecoder.decode("")) == PackageManager.PERMISSION_GRANTED) {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(StringDecoder.decode(""));
            imsi = telephonyManager.getSubscriberId();
        }
        return imsi;
    }

    /**
     * Cached only when positive; a NameNotFoundException leaves 0, so the next call asks
     * PackageManager again.
     */
    public static long getInstallTime(Context context) {
        if (sfirstInstallTime > 0L) {
            return sfirstInstallTime;
        } else {
            PackageManager packageManager = context.getPackageManager();
            long installTime = 0L;

            try {
                installTime = packageManager.getPackageInfo(context.getPackageName(), 0).firstInstallTime;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            sfirstInstallTime = installTime;
            return installTime;
        }
    }

    /**
     * Returns the cached pair, or the last known fix with the smallest accuracy radius among
     * enabled providers. Returns null without permission, with both checked providers off, or with
     * no fix at all, and none of those null results is cached.
     */
    public static double[] getLocation(final Context context) {

        if (null != sLocation) {
            return sLocation;
        }

        //6.0（23）以上检查权限，否则直接主动获取location
        if (Build.VERSION.SDK_INT >= 23) {
            // Either permission suffices; null comes back only when both are denied. Below API 23
            // permissions are granted at install, so no check runs.
            if (ContextCompat.checkSelfPermission(context, StringDecoder.decode(""))
                    != PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(context, StringDecoder.decode(""))
                    != PackageManager.PERMISSION_GRANTED
                    ) {
                return null;
            }
        }
        if (!isLocationServiceOpen(context)) {
            return null;
        }

        LocationManager locationManager = (LocationManager) context.getSystemService(StringDecoder.decode(""));
        Location bestLocation = null;
        // getProviders(true) lists only enabled providers; those with no cached fix are skipped.
        for (String provider : locationManager.getProviders(true)) {
            Location l = locationManager.getLastKnownLocation(provider);
            if (l == null) {
                continue;
            }
            // Accuracy is a radius in metres, smaller being better: a 20 m fix replaces a 50 m
            // one, and a later 50 m fix cannot replace the 20 m one.
            if (bestLocation == null || l.getAccuracy() < bestLocation.getAccuracy()) {
                bestLocation = l;
            }
        }
        if (null != bestLocation) {
            // The array is built on first success and the same instance is returned afterwards, so
            // a caller writing into it changes the cached location.
            sLocation = new double[2];
            sLocation[0] = bestLocation.getLongitude();
            sLocation[1] = bestLocation.getLatitude();
            return sLocation;
        }
        return null;
    }

    /**
     * 获取本机mac地址
     */
    public static String getMac(Context context) {

        // Picks the source by API level: WifiManager below 23, a shell command on 23, network
        // interfaces from 24. A non-null result is cached, including the empty string the
        // interface scan gives when it finds nothing.
        if (sMac != null) {
            return sMac;
        }

        String macSerial = null;
        if (Build.VERSION.SDK_INT < 23) {
            macSerial = getMacDefault(context);
        } else if (Build.VERSION.SDK_INT < 24) {
            macSerial = getMacAddress();
        } else {
            macSerial = getMacFromHardware();
        }

        if (macSerial != null) {
            sMac = macSerial;
        }
        return macSerial;
    }

    /**
     * Android 6.0 之前（不包括6.0）
     */
    private static String getMacDefault(Context context) {
        // A null context gives an empty string, which getMac caches, but missing connection info
        // gives null, which it does not.
        String mac = "";
        if (context == null) {
            return mac;
        }

        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(StringDecoder.decode(""));
        WifiInfo info = null;
        try {
            info = wifi.getConnectionInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (info == null) {
            return null;
        }

        mac = info.getMacAddress();
        if (!TextUtils.isEmpty(mac)) {
            // Locale.ENGLISH keeps the uppercasing free of locale-specific rules such as the
            // Turkish dotted I.
            mac = mac.toUpperCase(Locale.ENGLISH);
        }
        return mac;
    }

    /**
     * Android 6.0（包括） - Android 7.0（不包括）
     */
    private static String getMacAddress() {
        // Runs a decoded shell command and takes its first output line, trimmed; an IOException or
        // no output gives null, which getMac does not cache.
        String WifiAddress = null;
        try {
            WifiAddress = new LineNumberReader(new InputStreamReader(Runtime.getRuntime().exec(StringDecoder.decode("")).getInputStream())).readLine();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return WifiAddress == null ? WifiAddress : WifiAddress.trim();
    }

    /**
     * 遍历所有的网络接口，取匹配接口的硬件地址
     */
    private static String getMacFromHardware() {
        // Looks for the interface whose name matches the decoded name ignoring case, formats each
        // hardware-address byte with a decoded pattern and joins the pieces. No match or an
        // exception gives an empty string.
        try {
            List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : all) {
                if (!nif.getName().equalsIgnoreCase(StringDecoder.decode(""))) {
                    continue;
                }

                byte[] macBytes = nif.getHardwareAddress();
                // A matching interface without an address ends the scan here instead of trying
                // later interfaces.
                if (macBytes == null) {
                    return "";
                }

                StringBuilder res1 = new StringBuilder();
                for (Byte b : macBytes) {
                    res1.append(String.format(StringDecoder.decode(""), b));
                }

                // Drops the last character added by the final byte's formatting; skipped when the
                // address array is empty.
                if (!TextUtils.isEmpty(res1)) {
                    res1.deleteCharAt(res1.length() - 1);
                }
                return res1.toString();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 获取CPU数目
     */
    public static int getNumberOfCPUCores() {
        // Counts processors currently available to the runtime, which can be fewer than the
        // physical cores.
        return Runtime.getRuntime().availableProcessors();
    }

    /**
     * Null until the task posted by initUserAgent has run.
     */
    public static String getUserAgentHttp() {
        return sUserAgentHttp;
    }

    /**
     * Null until the task posted by initUserAgent has run, or after that task threw.
     */
    public static String getUserAgentWeb() {
        return sUserAgentWeb;
    }

    /**
     * Posts one background task that reads the HTTP agent from a system property and the WebView
     * default agent. It returns at once, so the getters stay null until the worker finishes, and a
     * Throwable in the task is printed without a retry because the flag is already set.
     */
    public static void initUserAgent(final Context context) {
        if (sHasGetUA) {
            return;
        } else {
            if (sUserAgentWeb != null || sUserAgentHttp != null) {
                return;
            }

            ThreadUtils.runInGlobalWorkThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Machine.sUserAgentHttp = System.getProperty(StringDecoder.decode(""));
                        Machine.sUserAgentWeb = WebSettings.getDefaultUserAgent(context);
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }

                }
            });
            sHasGetUA = true;
        }
    }

    /**
     * Compares the trimmed manufacturer, ignoring case, with two decoded names; a null
     * manufacturer is replaced by a decoded default before the comparison.
     */
    public static boolean isHwPhone() {
        String manufacturer = Build.MANUFACTURER;
        String trimmedManufacturer;
        if (manufacturer == null) {
            trimmedManufacturer = StringDecoder.decode("");
        } else {
            trimmedManufacturer = manufacturer.trim();
        }

        boolean hwPhone;
        if (!StringDecoder.decode("").equalsIgnoreCase(trimmedManufacturer) && !StringDecoder.decode("").equalsIgnoreCase(trimmedManufacturer)) {
            hwPhone = false;
        } else {
            hwPhone = true;
        }

        return hwPhone;
    }

    /**
     * True when either of the two decoded providers is enabled; getLocation checks this before
     * asking any provider for a fix.
     */
    private static boolean isLocationServiceOpen(final Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(StringDecoder.decode(""));
        boolean firstProviderEnabled = locationManager.isProviderEnabled(StringDecoder.decode(""));
        boolean secondProviderEnabled = locationManager.isProviderEnabled(StringDecoder.decode(""));
        return firstProviderEnabled || secondProviderEnabled;
    }

    /**
     * True only for an active network that reports connected; a null context, missing service or
     * exception gives false.
     */
    public static boolean isNetworkOK(final Context context) {
        boolean networkOk = false;

        try {
            if (context != null) {
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(StringDecoder.decode(""));
                if (connectivityManager != null) {
                    NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                    if (networkInfo != null && networkInfo.isConnected()) {
                        networkOk = true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return networkOk;
    }

    /**
     * Reads a decoded Secure setting with default 0; any non-zero value counts as on, so a missing
     * setting reads as off.
     */
    public static boolean isOpenDevelopmentSettings(final Context context) {
        boolean opened = false;
        if (Settings.Secure.getInt(context.getContentResolver(), StringDecoder.decode(""), 0) != 0) {
            opened = true;
        }

        return opened;
    }

    /**
     * Checked only when isHwPhone holds; reads a decoded Global setting and treats exactly 1 as on
     * and any other value as off.
     */
    public static boolean isOpenHwShare(final Context context) {
        boolean hwPhone = isHwPhone();
        boolean opened = false;
        if (!hwPhone) {
            return false;
        } else {
            int value;
            try {
                // This getInt overload has no default and throws SettingNotFoundException when the
                // key is absent, which is reported as off.
                value = Settings.Global.getInt(context.getContentResolver(), StringDecoder.decode(""));
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
                return false;
            }

            if (value == 1) {
                opened = true;
            }

            return opened;
        }
    }

    /**
     * Same non-zero test as isOpenDevelopmentSettings, against another decoded Secure key.
     */
    public static boolean isOpenUsbDebug(final Context context) {
        ContentResolver contentResolver = context.getContentResolver();
        boolean opened = false;
        if (Settings.Secure.getInt(contentResolver, StringDecoder.decode(""), 0) != 0) {
            opened = true;
        }

        return opened;
    }

    /**
     * The masked size bucket decides: small is 1, normal 2, large 3, xlarge 4, so 3 and 4 count as
     * a pad while 1, 2 and undefined 0 do not.
     */
    private static boolean isPad(final Context context) {
        boolean pad = true;
        if ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) < Configuration.SCREENLAYOUT_SIZE_LARGE) {
            pad = false;
        }

        return pad;
    }

    /**
     * Returns true below KITKAT without checking; otherwise true only when the decoded op's mode
     * is MODE_ALLOWED for this app's uid, so MODE_DEFAULT counts as not set, and any exception
     * gives false.
     */
    public static boolean isStatAccessPermissionSet(Context context) {
        boolean permissionSet = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), 0);
                AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(StringDecoder.decode(""));
                appOpsManager.checkOpNoThrow(StringDecoder.decode(""), applicationInfo.uid, applicationInfo.packageName);
                int mode = appOpsManager.checkOpNoThrow(StringDecoder.decode(""), applicationInfo.uid, applicationInfo.packageName);
                if (mode != AppOpsManager.MODE_ALLOWED) {
                    permissionSet = false;
                }

                return permissionSet;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }

        return true;
    }

    /**
     * The first call's context decides the answer; later calls return the cached flag without
     * reading the configuration again, even after it changes.
     */
    public static boolean isTablet(final Context context) {
        if (!sCheckTablet) {
            sCheckTablet = true;
            sIsTablet = isPad(context);
        }

        return sIsTablet;
    }

    /**
     * True only when the active network is connected and of Wi-Fi type; mobile data, no network or
     * an exception give false.
     */
    public static boolean isWifiEnable(final Context context) {
        boolean wifiEnabled = false;

        if (context != null) {
            try {
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(StringDecoder.decode(""));
                if (connectivityManager != null) {
                    NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                    if (networkInfo != null && networkInfo.isConnected()
                            && networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                        wifiEnabled = true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return wifiEnabled;
    }

    /**
     * Prefers the SIM country: the default locale's language and the SIM country ISO, both
     * lowercased, go through a decoded pattern. If the SIM country is empty or unreadable, the
     * locale's own language and country are used instead, so language en with SIM country us feeds
     * en and us to the pattern.
     */
    public static String language(Context context) {
        Locale locale = Locale.getDefault();
        String countryLanguage = null;

        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(StringDecoder.decode(""));
            if (telephonyManager != null) {
                countryLanguage = telephonyManager.getSimCountryIso();
                if (countryLanguage != null && !countryLanguage.equals("")) {
                    countryLanguage = String.format(StringDecoder.decode(""), locale.getLanguage().toLowerCase(), countryLanguage.toLowerCase());
                }
            }
        } catch (Throwable e) {
        }

        String language;
        if (countryLanguage != null && !countryLanguage.equals("")) {
            language = countryLanguage;
        } else {
            language = String.format(StringDecoder.decode(""), locale.getLanguage().toLowerCase(), locale.getCountry().toLowerCase());
        }

        if (language == null) {
            language = StringDecoder.decode("");
        }

        return language;
    }

    /**
     * Returns the SIM country ISO, falling back to the default locale's country lowercased when
     * the SIM gives null or empty; the result can still be empty when the locale has no country.
     */
    public static String local(Context context) {
        String country = null;

        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(StringDecoder.decode(""));
            if (telephonyManager != null) {
                country = telephonyManager.getSimCountryIso();
            }
        } catch (Throwable e) {
        }

        if (country == null || country.equals("")) {
            country = Locale.getDefault().getCountry().toLowerCase();
        }

        return country;
    }

    /**
     * Shorthand for userA(true), which holds when the Android ID's last character has an odd char
     * code.
     */
    public static boolean singularUserA() {
        return userA(true);
    }

    /**
     * Reads the Android ID through NetSeverUtils from the service's application. With no
     * application or an empty ID the answer is false for either flag value, so such users fall in
     * neither group.
     */
    public static boolean userA(boolean flag) {
        boolean odd = false;
        Application app = ModuleService.getService(IModuleSceneAdService.class).getApplication();
        String androidId = app == null ? "" : NetSeverUtils.getAndroidId(app);
        if (TextUtils.isEmpty(androidId)) {
            return false;
        } else {
            // The char's numeric code decides parity: '7' is 55 and 'a' is 97, both odd, while '4'
            // is 52, even. With flag false, '4' returns true and '7' returns false.
            char lastChar = androidId.charAt(androidId.length() - 1);
            if (lastChar % 2 == 1) {
                odd = true;
            }

            // an odd last character keeps the flag, an even one inverts it
            boolean result = flag && odd || !flag && !odd;
            StringBuilder builder = new StringBuilder();
            builder.append(StringDecoder.decode(""));
            builder.append(lastChar);
            builder.append(StringDecoder.decode(""));
            return result;
        }
    }
}
