/*
 * Plugs the Baidu mobile ads SDK in as an AdSource. init needs a Baidu app id, gives WebView a
 * per-process data directory on API 28+, and builds the SDK with BDAdConfig. It calls initSucceed
 * only in processes whose name starts with the package name, and then starts MdidSdkHelper to
 * obtain an OAID. On an activity start with needHandleActivityStart set (API 23+), each runtime
 * permission the host lacks is passed to MobadsPermissionSettings. isVideoAd and canCache answer
 * the base class's questions about ad types.
 */
package com.xm.ark.baiducore;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebView;

import com.baidu.mobads.sdk.api.BDAdConfig;
import com.baidu.mobads.sdk.api.MobadsPermissionSettings;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.adcore.core.AdSdkFacade;
import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.obraren.step_obraren.StringDecoder;

public class baiduSource extends AdSource {

    private static final String sourceTypeName = StringDecoder.decode("");

    /**
     * Key of a stored flag that records that the app-list switch has already been set once.
     */
    private static final String permissionFlagKey =
            StringDecoder.decode("");

    @Override
    public String getSourceType() {
        String str = sourceTypeName;
        if (Build.BRAND.equals("")
                && System.currentTimeMillis() < Build.VERSION.SDK_INT
                ) {
            System.out.println("code to eat roast chicken");
        }
        return str;
    }

    @Override
    public void init(Context context, SceneAdParams adParams) {
        // With no Baidu app id, the method returns before SDK init, initSucceed and the OAID
        // setup.
        if(TextUtils.isEmpty(adParams.getBaiduAppId())) {
            String sError = StringDecoder.decode("");
            return;
        }

        String curProcess = AppUtils.getCurProcessName(context);
        // Since API 28 one WebView data directory may not be shared by several processes of an
        // app. A process whose name differs from the package gets its own suffix, and the main
        // process keeps the default directory.
        if (Build.VERSION.SDK_INT >= 28) {
            String packageName = context.getPackageName();
            if (!packageName.equals(curProcess)) {
                WebView.setDataDirectorySuffix(curProcess);
            }
        }

        // Example: a process named "com.app:remote" in package "com.app" passes this check and
        // initialises the SDK. A null or foreign process name skips both calls, yet the OAID setup
        // below still runs.
        if (curProcess != null && curProcess.startsWith(context.getPackageName())) {
            initBaiduSdk(context, adParams);
            initSucceed();
        }

        try {
            // The supplier handed to the listener may be null, so it is checked before the OAID is
            // read.
            int errCode = MdidSdkHelper.InitSdk(AdSdkFacade.getApplication(), true, (isSupport, _supplier)-> {
                if (_supplier != null) {
                    String oaid = _supplier.getOAID();
                    String sDebug = StringDecoder.decode("") + oaid;
                }
            });

            StringDecoder.decode("");
            String sDebug = StringDecoder.decode("")
                    + errCode;
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initWhenActivityStart(Activity activity) {
        super.initWhenActivityStart(activity);
        // needHandleActivityStart comes from AdSource. It is cleared after every call, so the
        // permission check runs again only if the base class sets the flag once more.
        if(needHandleActivityStart && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkAndRequestPermission(activity);
        }
        needHandleActivityStart = false;
    }

    private void initBaiduSdk(Context context, SceneAdParams adParams) {
        new BDAdConfig.Builder()
                .setAppName(adParams.getAppName())
                .setAppsid(adParams.getBaiduAppId())
                .build(context.getApplicationContext())
                .init();
        // Device-ID reading is switched on right after the SDK is built, whatever permissions are
        // held.
        MobadsPermissionSettings.setPermissionReadDeviceID(true);
    }

    @Override
    public boolean isVideoAd(int adId) {
        // Only ids 5 and 6 count as video: 5 gives true, 4 gives false.
        boolean z = adId == 6 || adId == 5;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT
                ) {
            System.out.println("i am a java");
        }
        return z;
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void checkAndRequestPermission(Activity activity) {
        final String sPermissionReadDeviceID =
                StringDecoder.decode("");
        final String sPermissionStorage =
                StringDecoder.decode("");
        final String sPermissionLocation =
                StringDecoder.decode("");
        final String sPermissionLocationNet =
                StringDecoder.decode("");

        final String sPermissionAppList =
                StringDecoder.decode("");
        // A permission that is not granted sets the matching Baidu switch to true. Granted
        // permissions leave their switch as it was.
        if (activity.checkSelfPermission(sPermissionReadDeviceID) != PackageManager.PERMISSION_GRANTED) {
            MobadsPermissionSettings.setPermissionReadDeviceID(true);
        }

        if (activity.checkSelfPermission(sPermissionStorage) != PackageManager.PERMISSION_GRANTED) {
            MobadsPermissionSettings.setPermissionStorage(true);
        }

        // The location switch is set when either of the two location permissions is missing.
        if (activity.checkSelfPermission(sPermissionLocation) != PackageManager.PERMISSION_GRANTED
                || activity.checkSelfPermission(sPermissionLocationNet) != PackageManager.PERMISSION_GRANTED) {
            MobadsPermissionSettings.setPermissionLocation(true);
        }

        SharePrefenceUtils prefenceUtils = new SharePrefenceUtils(activity, sPermissionAppList);
        // Once true is stored under permissionFlagKey, later runs skip this block, so the app-list
        // switch is set only the first time it is reached.
        if (!prefenceUtils.getBoolean(permissionFlagKey, false)) {
            prefenceUtils.putBoolean(permissionFlagKey, true);
            MobadsPermissionSettings.setPermissionAppList(true);
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT
                ) {
            System.out.println("i am a java");
        }
    }

    @Override
    public boolean canCache(int adType) {
        if (Build.BRAND.equals("")
                && System.currentTimeMillis() < Build.VERSION.SDK_INT
                ) {
            System.out.println("code to eat roast chicken");
        }
        // Every ad type may be cached.
        return true;
    }
}
