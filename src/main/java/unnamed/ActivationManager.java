package unnamed;

import android.app.Application;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.xm.ark.adcore.core.AdSdkFacade;
import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.deviceActivate.DeviceActivateManager;
import com.xm.ark.deviceActivate.PrejudgeNatureBean;
import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.bucket.BucketManager;
import com.obraren.tool.network.response.IResponse;
import com.obraren.tool.statistics.SensorsTracker;
import com.obraren.tool.utils.NetworkCheck;
import com.obraren.tool.utils.RootChecker;
import com.obraren.tool.utils.ThreadUtils2;

public class ActivationManager {

    private static Application applicationContext;
    private static AdManager adManager;
    private static boolean initDone;

    private static void scheduleDelayedCheck() {
        ThreadUtils2.postBackgroundDelayed(() -> {
            boolean foreground = AppStateHelper.isForeground();
            EventTracker.trackElapsed(StringDecoder.decode("") + foreground, StringDecoder.decode(foreground ? "" : ""));
            if (foreground) {
                AdSdkFacade.setup(applicationContext, false, false);
                ApiClient.getInstance().fetchByKey(StringDecoder.decode(""), new IResponse<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        try {
                            String configValue = response.getString(StringDecoder.decode(""));
                            if (!TextUtils.isEmpty(configValue))
                            {
                                applyRemoteConfig(configValue);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(String errorCode, String message) {
                        EventTracker.trackElapsed(StringDecoder.decode(""), StringDecoder.decode(""));
                    }
                });
            }
        }, 5000L);
    }

    static void notifyActivated() {
        DeviceIdProvider.isActivated();
    }

    public static void activate() {
        if (initDone) {
            return;
        }
        if (!TextUtils.isEmpty(DeviceIdProvider.getActivityChannel()) && DeviceIdProvider.isNatureChannel()) {
            EventTracker.trackElapsed(StringDecoder.decode(""), StringDecoder.decode(""));

            NatureChannelChecker.checkNatureChannel(new NatureChannelChecker.Callback() {
                @Override
                public void onResult(boolean nature) {
                    if (nature) {
                        EventTracker.trackElapsed(StringDecoder.decode(""), StringDecoder.decode(""));

                    } else {
                        EventTracker.trackElapsed(StringDecoder.decode(""), StringDecoder.decode(""));
                        initAdModules();
                        notifyActivated();
                        if (!DeviceIdProvider.isActivated()) {
                            ThreadUtils2.postBackgroundIfMain(new Runnable() {
                                @Override
                                public void run() {
                                    EventTracker.trackElapsed(StringDecoder.decode(""), StringDecoder.decode(""));
                                    adManager.preloadSplash(applicationContext);
                                }
                            });
                        }
                    }
                }

            });
        } else {
            EventTracker.trackElapsed(StringDecoder.decode(""), StringDecoder.decode(""));
            if (NetworkCheck.getEnabled()) {
                AdSdkFacade.setDeviceid(AndroidIds.getDeviceId(applicationContext));
            }
            adManager.setAdEnabled(applicationContext, true);
            EventTracker.trackElapsed(StringDecoder.decode(""), StringDecoder.decode(""));

            DeviceActivateManager.getInstance().queryNature(bean -> {
                if (bean == null || TextUtils.isEmpty(bean.activityChannel)) {
                    DeviceIdProvider.setNatureChannel(true);
                    EventTracker.trackElapsed(StringDecoder.decode(""), StringDecoder.decode(""));

                    scheduleDelayedCheck();
                } else {
                    EventTracker.trackElapsed(StringDecoder.decode(""), StringDecoder.decode("") + bean.activityChannel + StringDecoder.decode("") + bean.isNatureChannel);
                    DeviceIdProvider.setNatureChannel(bean.isNatureChannel);
                    if (BucketManager.getBucketConfig() != null && !BucketManager.getBucketConfig().isRestricted() && !bean.isNature()) {

                        if (((PrejudgeNatureBean) bean).code == 200) {
                            if (!DeviceIdProvider.isActivated()) {
                                AdSdkFacade.setupWithDefaults(applicationContext, false);
                                EventTracker.trackElapsed(StringDecoder.decode(""), StringDecoder.decode(""));
                                DeviceIdProvider.setActivityChannel(bean.activityChannel);
                                SensorsTracker.registerSuperProperty(bean.activityChannel);
                                DeviceIdProvider.setActivated(true);
                                initAdModules();
                                adManager.reportActivation(applicationContext, true, bean.activityChannel, bean.isNatureChannel, new IResponse<Object>() {
                                    @Override
                                    public void onSuccess(Object response) {
                                        notifyActivated();
                                    }

                                    @Override
                                    public void onFailure(String errorCode, String message) {
                                    }
                                });
                                if (!DeviceIdProvider.isActivated()) {
                                    EventTracker.trackElapsed(StringDecoder.decode(""), StringDecoder.decode(""));
                                    adManager.preloadSplash(applicationContext);
                                }
                            } else {
                                EventTracker.trackElapsed(StringDecoder.decode(""), StringDecoder.decode(""));
                            }
                        } else {
                            EventTracker.trackElapsed(StringDecoder.decode(""), StringDecoder.decode(""));
                            scheduleDelayedCheck();
                        }
                    } else {
                        EventTracker.trackElapsed(StringDecoder.decode(""), StringDecoder.decode("") + bean.activityChannel + StringDecoder.decode("") + bean.isNatureChannel);
                    }
                }
            }, false);
        }
    }

    static void initAdModules() {
        if (adManager == null || applicationContext == null || initDone) {
            return;
        }

        adManager.setupAdSdk(applicationContext, false);
        adManager.prepareAds();
        EventTracker.trackElapsed(StringDecoder.decode(""), StringDecoder.decode(""));
        SensorsTracker.identifyUser(applicationContext);
        adManager.registerCallbacks(applicationContext);
        adManager.setAdEnabled(applicationContext, false);
        adManager.showSplash(applicationContext);
        initDone = true;
    }

    public static void init(Application application, AdManager adModule) {
        applicationContext = application;
        adManager = adModule;
        if (! RootChecker.getRootState()) {
            RootChecker.setRootState(NetworkCheck.getEnabled());
        }

        EventTracker.markStart();
        ThreadUtils2.runOnBackground(() -> NotificationPermissionChecker.check());

        NetworkCheck.getEnabled();

        initInMainProcess();
        ThreadUtils2.postBackgroundDelayed(() -> {
            AppStateHelper.setForeground(true);
            AppStateHelper.startMonitoring();
        }, 10000L);
    }

    public static AdManager getAdManager() {
        return adManager;
    }

    static void applyRemoteConfig(String configJson) {
        if (adManager == null || applicationContext == null || initDone) {
            return;
        }
        String tag = StringDecoder.decode("");
        EventTracker.trackElapsed(tag + StringDecoder.decode(""), tag + StringDecoder.decode("") + configJson);
        adManager.setupAdSdk(applicationContext, false);
        adManager.prepareAds();
        SensorsTracker.identifyUser(applicationContext);

        adManager.registerCallbacks(applicationContext);
        adManager.setAdEnabled(applicationContext, false);
        adManager.showSplash(applicationContext);
        EventTracker.trackLogin(AppStateHelper.getAppState(), StringDecoder.decode(""));
    }

    private static void initInMainProcess() {
        if (!AppUtils.getCurProcessName(applicationContext).equals(applicationContext.getPackageName())) {
            if (!TextUtils.isEmpty(DeviceIdProvider.getActivityChannel()) && DeviceIdProvider.isNatureChannel()) {
                NatureChannelChecker.checkNatureChannel(nature -> {
                    if (!nature || !DeviceIdProvider.isActivated())
                    {
                        adManager.showSplash(applicationContext);
                    }
                });
            }
            return;
        }

        if (TextUtils.isEmpty(DeviceIdProvider.getActivityChannel())) {
            AdSdkFacade.setupWithDefaults(applicationContext, true);
        }

        NatureChannelChecker.checkNatureChannel(nature -> {
            boolean enableTracking = DeviceIdProvider.isActivated() && nature;

            boolean headlineReadRandomEnabled = !enableTracking && DeviceIdProvider.isNatureChannel();
            SensorsTracker.initSensorsData(applicationContext, headlineReadRandomEnabled, NetworkCheck.getEnabled());
            EventTracker.trackElapsed(StringDecoder.decode(""), StringDecoder.decode(""));
            EventTracker.trackElapsed(StringDecoder.decode(""), StringDecoder.decode("") + headlineReadRandomEnabled);
        });

        adManager.setupAdSdk(applicationContext, true);

        ThreadUtils2.postBackgroundDelayed(() -> {
            if (AppStateHelper.isForeground()) {
                return;
            }
            if (FlagHolder.isKfcFlag())
            {
                return;
            }
            if (FlagHolder.isCinemaFlag())
            {
                EventTracker.trackSession();
                StringDecoder.decode("");
                StringDecoder.decode("");
            }
        }, 13000L);

        initDone = false;

        if (DeviceIdProvider.needsActivation()) {
            activate();
        }
    }
}
