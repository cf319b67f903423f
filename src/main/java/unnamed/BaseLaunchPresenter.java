/*
 * Drives the app's launch sequence as a chain of asynchronous callbacks, where each step's success
 * or failure handler starts the next step. start stores the activity, then either goes on at once
 * or waits for privacy consent. The chain then runs through checkFirstRun, an optional IMEI
 * permission prompt, loadSplashAd, device activation, scheduleLaunch and requestRemoteConfig. It
 * ends with fetchChannelInfo, checkUserStatus and navigateHome. Progress is kept in
 * DeviceIdProvider's static flags, each step logs through EventTracker, and subclasses act on the
 * result through applyPrivacyState.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSONObject;
import com.quavafen.launch.R;
import com.xm.ark.adcore.core.AdSdkFacade;
import com.xm.ark.deviceActivate.DeviceActivateBean;
import com.xm.ark.deviceActivate.AppLaunchManager;
import com.xm.ark.deviceActivate.DeviceActivateManager;
import com.xm.ark.deviceActivate.operation.ActivateCallback;
import com.xm.ark.privacyAgreement.PrivacyCallback;
import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.bucket.BucketManager;
import com.obraren.tool.network.response.IResponse;
import com.obraren.tool.router.ProviderRouter;
import com.obraren.tool.statistics.SensorsTracker;
import com.obraren.tool.utils.ThreadUtils2;
import com.obraren.tool.utils.permission.PermissionGuideActivity;

import java.util.List;

public abstract class BaseLaunchPresenter implements LaunchPresenter {
    /**
     * Set only by start and read by later steps for contexts, resources and as the permission
     * host, so start must run before any other public method.
     */
    private AppCompatActivity activity;

    /**
     * The body runs only while DeviceIdProvider reports the flag as false and then sets it to
     * true, so ActivationManager.activate runs once for a given stored state rather than on every
     * start.
     */
    private void markFirstLaunch() {
        if (!DeviceIdProvider.isFirstLaunch()) {
            EventTracker.trackElapsed(StringDecoder.decode(""), StringDecoder.decode(""));
            ActivationManager.activate();
            DeviceIdProvider.setFirstLaunch(true);
        }
    }

    /**
     * Receives the result of loadSplashAd. With a non-empty activity channel, it stores the
     * channel, the natural-channel flag and the winning idea, registers the channel as a Sensors
     * super property and sends a second activation request. With a null bean or an empty channel,
     * it goes straight to fetchChannelInfo.
     */
    private void handleActivation(DeviceActivateBean bean) {
        if (bean != null && !TextUtils.isEmpty(bean.activityChannel)) {
            String channel = bean.activityChannel;
            EventTracker.trackElapsed(StringDecoder.decode(""),
                    StringDecoder.decode("") + channel +
                            StringDecoder.decode("") + ChannelResolver.resolveChannel(activity) +
                            StringDecoder.decode("") + bean.isNatureChannel);
            DeviceIdProvider.setActivityChannel(channel);
            SensorsTracker.registerSuperProperty(channel);
            DeviceIdProvider.setNatureChannel(bean.isNatureChannel);
            DeviceIdProvider.setWinningIdea(bean.winningIdea);

            EventTracker.trackElapsed(StringDecoder.decode(""), StringDecoder.decode(""));
            // The launch continues through scheduleLaunch only on a false result or a fallback; a
            // true result stops here after logging.
            com.xm.ark.deviceActivate.operation.DeviceActivateManager.getInstance().requestAction(new ActivateCallback() {
                @Override
                public void onResult(boolean success) {
                    EventTracker.trackElapsed(StringDecoder.decode("") + success, StringDecoder.decode("") + success);
                    if (!success) {
                        scheduleLaunch();
                    }
                }

                @Override
                public void onFallback() {
                    EventTracker.trackElapsed(StringDecoder.decode(""), StringDecoder.decode(""));
                    scheduleLaunch();
                }
            });
        } else {
            fetchChannelInfo();
        }
    }

    /**
     * Both outcomes of activateDevice go on to fetchChannelInfo, and a failure also calls
     * ApiClient's one-time device init. The ad config refresh starts right after the request
     * without waiting for it. Without an ad manager, nothing is called and the chain ends here.
     */
    private void requestRemoteConfig() {
        if (ActivationManager.getAdManager() != null) {
            ActivationManager.getAdManager().activateDevice(activity.getApplicationContext(), false, DeviceIdProvider.getDeviceId(), DeviceIdProvider.isInitDone(), new IResponse<Object>() {
                @Override
                public void onFailure(String code, String msg) {
                    fetchChannelInfo();
                    ApiClient.getInstance().initDeviceOnce();
                }

                @Override
                public void onSuccess(Object o) {
                    fetchChannelInfo();
                }
            });
            ActivationManager.getAdManager().refreshAdConfig(activity.getApplicationContext());
        }
    }

    /**
     * If init is not done, background SDK init is posted with a 1000 ms delay, but
     * requestRemoteConfig runs at once in both cases, so the two proceed side by side.
     */
    private void scheduleLaunch() {
        if (!DeviceIdProvider.isInitDone()) {
            ThreadUtils2.postBackgroundDelayed(new Runnable() {
                @Override
                public void run() {
                    EventTracker.trackElapsed(StringDecoder.decode(""), StringDecoder.decode(""));
                    ActivationManager.getAdManager().initInBackground(activity.getApplication());
                }
            }, 1000L);
        }
        requestRemoteConfig();
    }

    /**
     * Last step of the chain; package config is fetched first. An activated device gets SDK debug
     * logging and applyPrivacyState(true). Any other device gets applyPrivacyState(false), then
     * the startup service receives the default bucket and its value and is started.
     */
    public void navigateHome() {
        FetchAppList.fetchPackageConfig(activity);
        if (DeviceIdProvider.isActivated()) {
            AdSdkFacade.setDebugLogEnabled(true);
            applyPrivacyState(DeviceIdProvider.isActivated());
        } else {
            applyPrivacyState(DeviceIdProvider.isActivated());
            ProviderRouter.getInstance()
                    .getStartupService()
                    .setBucket(BucketManager.getDefaultBucket(), BucketManager.getInstance().getBucketValue());
            ProviderRouter.getInstance()
                    .getStartupService()
                    .start();
        }
    }

    public void loadSplashAd() {
        EventTracker.trackElapsed(StringDecoder.decode(""), StringDecoder.decode(""));
        // The callback result goes to handleActivation, which also covers a null bean.
        DeviceActivateManager.getInstance().fetchActivateInfo(1, bean -> handleActivation(bean));
    }

    /**
     * A successful query stores the remote privacy flag, and both outcomes end in navigateHome.
     * Without an ad manager, no query is made and navigateHome is not reached from here.
     */
    public void checkUserStatus() {
        EventTracker.trackElapsed(StringDecoder.decode(""), StringDecoder.decode(""));
        if (ActivationManager.getAdManager() != null) {
            ActivationManager.getAdManager().queryPrivacyFlag(activity.getApplicationContext(), new IResponse<Boolean>() {
                @Override
                public void onSuccess(Boolean aBoolean) {
                    EventTracker.trackElapsed(StringDecoder.decode(""), StringDecoder.decode("") + aBoolean);
                    DeviceIdProvider.setRemoteFlag(aBoolean);
                    navigateHome();
                }

                @Override
                public void onFailure(String code, String msg) {
                    EventTracker.trackElapsed(StringDecoder.decode(""), StringDecoder.decode(""));
                    navigateHome();
                }
            });
        }
    }

    /**
     * The privacy-passed flag changes only when the JSON contains the key; otherwise the stored
     * value stays. Both outcomes continue with checkUserStatus.
     */
    public void fetchChannelInfo() {
        ActivationManager.getAdManager().fetchUserStatus(new IResponse<JSONObject>() {
            @Override
            public void onSuccess(JSONObject json) {
                if (json != null && json.containsKey(StringDecoder.decode(""))) {
                    DeviceIdProvider.setPrivacyPassed(json.getBoolean(StringDecoder.decode("")));
                }
                EventTracker.trackElapsed(StringDecoder.decode(""), StringDecoder.decode("") + DeviceIdProvider.getUserStatus());
                checkUserStatus();
            }

            @Override
            public void onFailure(String code, String msg) {
                EventTracker.trackElapsed(StringDecoder.decode(""), StringDecoder.decode(""));
                checkUserStatus();
            }
        });
    }

    /**
     * A true answer goes through requestImeiPermission first, while false or a failed query goes
     * straight to loadSplashAd, so each path reaches loadSplashAd.
     */
    public void checkFirstRun() {
        ActivationManager.getAdManager().queryFirstRun(new IResponse<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                if (aBoolean) {
                    EventTracker.trackElapsed(StringDecoder.decode(""), StringDecoder.decode(""));
                    requestImeiPermission();
                } else {
                    EventTracker.trackElapsed(StringDecoder.decode(""), StringDecoder.decode(""));
                    loadSplashAd();
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                EventTracker.trackElapsed(StringDecoder.decode(""), StringDecoder.decode(""));
                loadSplashAd();
            }
        });
    }

    public void requestImeiPermission() {
        // The guide is shown only when PermissionStore reports the permission and the device runs
        // API 28 (Android 9) or lower; otherwise the toggle is logged as false and the splash step
        // runs at once.
        if (PermissionStore.hasPermission(StringDecoder.decode("")) && Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            EventTracker.trackElapsed(StringDecoder.decode(""), StringDecoder.decode(""));
            EventTracker.trackToggle(StringDecoder.decode(""), false);
            PermissionGuideActivity.launch(activity, activity.getResources().getString(R.string.imei_permission_tips), new PermissionGuideActivity.PermissionCallback() {
                @Override
                public void onPermissionResult(boolean granted, List<String> deniedPermissions, List<String> inaccessiblePermissions) {
                    EventTracker.trackElapsed(StringDecoder.decode(""), StringDecoder.decode("") + granted);
                    EventTracker.trackToggle(StringDecoder.decode(""), granted);
                    // The permission is recorded and the launch continues whether or not it was
                    // granted, so a denial does not block startup.
                    PermissionStore.recordPermission(StringDecoder.decode(""));
                    loadSplashAd();
                }
            }, StringDecoder.decode(""));
        } else {
            EventTracker.trackElapsed(StringDecoder.decode(""), StringDecoder.decode(""));
            EventTracker.trackToggle(StringDecoder.decode(""), false);
            loadSplashAd();
        }
    }

    public void start(AppCompatActivity activity) {
        this.activity = activity;
        markFirstLaunch();
        EventTracker.trackElapsed(StringDecoder.decode(""), StringDecoder.decode(""));
        // An empty device id sends the rest of startup through the privacy callback; a stored id
        // runs the same steps at once.
        if (TextUtils.isEmpty(DeviceIdProvider.getDeviceId())) {
            EventTracker.trackElapsed(StringDecoder.decode(""), StringDecoder.decode(""));
            AppLaunchManager.getInstance().registerCallback(activity, new PrivacyCallback() {
                @Override
                public void onStatus(int status) {
                    // A refusal clears the stored channel and the super property and marks privacy
                    // as not agreed; every status value is logged.
                    if (status == AppLaunchManager.STATUS_REFUSE) {
                        DeviceIdProvider.setActivityChannel("");
                        DeviceIdProvider.setPrivacyAgreed(false);
                        SensorsTracker.registerSuperProperty("");
                    }
                    EventTracker.trackElapsed(StringDecoder.decode(""), "" + status);
                }

                @Override
                public void onAgree() {
                    // The SDK is set up with defaults, the flag is stored and ad modules are
                    // initialised before checkFirstRun starts the callback chain.
                    AdSdkFacade.setupWithDefaults(activity.getApplication(), false);
                    EventTracker.trackElapsed(StringDecoder.decode(""), StringDecoder.decode(""));
                    DeviceIdProvider.setPrivacyAgreed(true);

                    ActivationManager.initAdModules();

                    EventTracker.trackElapsed(StringDecoder.decode(""), StringDecoder.decode(""));

                    checkFirstRun();
                    if (ProviderRouter.getInstance().getPushService() != null) {
                        ProviderRouter.getInstance().getPushService().initialize(activity.getApplicationContext());
                    }

                    LaunchTracker.trackLaunch(activity);

                    if (!DeviceIdProvider.isInitDone()) {
                        EventTracker.trackElapsed(StringDecoder.decode(""), StringDecoder.decode(""));
                        // Qualified with the outer instance because the call sits inside the
                        // anonymous callback; it runs only while init is not done.
                        BaseLaunchPresenter.this.loadAd();
                    }
                }
            });
        } else {
            // Unlike onAgree, this path does no default SDK setup and initialises modules before
            // setting the privacy flag.
            ActivationManager.initAdModules();
            DeviceIdProvider.setPrivacyAgreed(true);

            EventTracker.trackElapsed(StringDecoder.decode(""), StringDecoder.decode(""));

            checkFirstRun();
            if (ProviderRouter.getInstance().getPushService() != null) {
                ProviderRouter.getInstance().getPushService().initialize(activity.getApplicationContext());
            }

            LaunchTracker.trackLaunch(activity);

            if (!DeviceIdProvider.isInitDone()) {
                EventTracker.trackElapsed(StringDecoder.decode(""), StringDecoder.decode(""));
                loadAd();
            }
        }
    }

    /**
     * navigateHome calls this with DeviceIdProvider.isActivated().
     */
    public abstract void applyPrivacyState(boolean isActivated);
}
