/*
 * Adapts the TTAdSdk as an AdSource. init resolves an app id, configures and starts the SDK, and
 * calls initSucceed only from the SDK's success callback. While the inherited
 * needHandleActivityStart flag is set, the next activity start on Android 6.0 or later requests
 * any of four runtime permissions not yet granted. personalEnable sends a one-entry JSON config to
 * the running SDK, and canCache and isVideoAd classify numeric ad types. A nested
 * TTCustomController supplies the device identifiers to the SDK.
 */
package com.xm.ark.csjcore;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTCustomController;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdSdkFacade;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.base.utils.device.Machine;
import com.obraren.step_obraren.StringDecoder;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class CSJSource extends AdSource {


    @Override
    public String getSourceType() {
        return StringDecoder.decode("");
    }

    @Override
    public void init(Context context, SceneAdParams sceneAdParams) {
        String srcType = StringDecoder.decode("");
        // A dedicated app id takes priority; only when it is empty is the first key listed for
        // this source type used.
        String appId = sceneAdParams.getCsjAppId();
        if (TextUtils.isEmpty(appId)) {
            List<String> appIds = sceneAdParams.getKeysByAdSource(srcType);
            if (appIds != null && appIds.size() > 0) {
                appId = appIds.get(0);
            }
        }
        // With no app id at all, the SDK is never started and initSucceed is never called.
        if (TextUtils.isEmpty(appId)) {
            return;
        }
        TTAdConfig.Builder builder = new TTAdConfig.Builder().appId(appId)
                .useTextureView(true) // 使用TextureView控件播放视频
                .appName(sceneAdParams.getAppName())
                .titleBarTheme(1)
                .allowShowNotify(true) //是否允许sdk展示通知栏提示
                .allowShowPageWhenScreenLock(true) //是否在锁屏场景支持展示广告落地页
                .debug(sceneAdParams.isDebug())
                .directDownloadNetworkType(4, 3, 5, 2)
                .supportMultiProcess(true);//是否支持多进程

        CsjCustomController controller = new CsjCustomController(context);
        builder.customController(controller);
        // initSucceed is reached only through success; on fail nothing marks the source as ready.
        TTAdSdk.init(context, builder.build(), new TTAdSdk.InitCallback() {
            @Override
            public void success() {
                initSucceed();
            }

            @Override
            public void fail(int code, String msg) {
                String errorMsg = String.format(Locale.CHINA, StringDecoder.decode(""), code, msg);
            }
        });
    }

    /**
     * TargetApi(23) because Activity.checkSelfPermission and requestPermissions exist from API 23;
     * initWhenActivityStart guards the call with an SDK_INT check.
     */
    @TargetApi(23)
    private void checkAndRequestPermission(Activity activity) {
        List<String> lackedPermission = new ArrayList<>();
        // Each of the four checks adds a name to the list only when its permission is not granted.
        if (!(activity.checkSelfPermission(StringDecoder.decode("")) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(StringDecoder.decode(""));
        }

        if (!(activity.checkSelfPermission(StringDecoder.decode("")) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(StringDecoder.decode(""));
        }

        if (!(activity.checkSelfPermission(StringDecoder.decode("")) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(StringDecoder.decode(""));
        }

        if (!(activity.checkSelfPermission(StringDecoder.decode("")) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(StringDecoder.decode(""));
        }

        // 请求尚未授予的权限
        if (lackedPermission.size() > 0) {
            String[] requestArray = new String[lackedPermission.size()];
            lackedPermission.toArray(requestArray);
            activity.requestPermissions(requestArray, 1025);
        }
    }

    @Override
    public void initWhenActivityStart(Activity activity) {
        super.initWhenActivityStart(activity);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (needHandleActivityStart) {
                checkAndRequestPermission(activity);
            }
        }
        // The flag is cleared on every path, so the check runs at most once, even on older devices
        // where nothing is asked.
        needHandleActivityStart = false;
    }


    /**
     * Builds a JSON array holding one object with two decoded keys, where on chooses the second
     * value; if building throws, the exception is printed and the array is returned empty.
     */
    private String configData(boolean on) {
        JSONArray datas = new JSONArray();
        try {
            JSONObject data = new JSONObject();
            data.put(StringDecoder.decode(""), StringDecoder.decode(""));

            String value = on ? StringDecoder.decode("") : StringDecoder.decode("");
            data.put(StringDecoder.decode(""), value);

            datas.put(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return datas.toString();
    }

    @Override
    public void personalEnable(boolean enable) {
        String dataStr = configData(enable);
        // The config holds only the data field and is applied to the SDK that init already
        // started.
        TTAdSdk.updateAdConfig(new TTAdConfig.Builder().data(dataStr).build());
    }

    @Override
    public boolean canCache(int adType) {
        // Only types 2, 4, 6, 8 and 12 may be cached; every other type, including -1, returns
        // false.
        return adType == 2
                || adType == 4
                || adType == 6
                || adType == 8
                || adType == 12;
    }

    @Override
    public boolean isVideoAd(int adType) {
        // Type 2 counts both as cacheable and as video, while type 5 is video but not cacheable.
        return adType == 2
                || adType == 5;
    }

    /**
     * Returning false from isCanUsePhoneState tells the SDK not to read phone state itself;
     * getDevImei and getDevOaid supply the identifiers instead.
     */
    private static final class CsjCustomController extends TTCustomController {

        private Context appContext;

        @Override
        public boolean isCanUsePhoneState() {
            return false;
        }

        @Override
        public String getDevImei() {
            return Machine.getIMEI(appContext);
        }

        @Override
        public String getDevOaid() {
            return AdSdkFacade.getMdidInfo().getOaid();
        }

        /**
         * Private constructor, so only CSJSource can build it; the application context is stored
         * for the IMEI lookup.
         */
        private CsjCustomController(Context context) {
            this.appContext = context.getApplicationContext();
        }
    }
}
