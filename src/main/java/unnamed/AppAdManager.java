/*
 * Implements AdManager mostly by forwarding. SDK set-up goes to AdSdkFacade, and server calls go
 * to the ApiClient singleton, each with the caller's IResponse. The only state owned here is
 * adEnabled: setAdEnabled records it and showSplash later copies it into SplashState. So
 * setAdEnabled must come before showSplash for the flag to count, while preloadSplash turns the
 * splash on regardless.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.AppUtils;
import com.obraren.tool.network.response.IResponse;
import com.quavafen.stepaward.base.utils.ChannelUtils;
import com.quavafen.stepaward.module.lauch.LaunchActivityWatcher;
import com.xm.ark.adcore.core.AdSdkFacade;
import com.xm.ark.adcore.core.SceneAdParams;

/**
 * The app's ad and activation module that CommonApp hands to {@link ActivationManager#init(Application, AdManager)}:
 * the SDK set-up goes through {@link AdSdkFacade} with the app's channel, name and version code, the launch queries
 * and reports through {@link ApiClient}, the splash through {@link SplashState} (LaunchAdActivity shows it).
 */
public class AppAdManager implements AdManager {

    /**
     * Starts false, so a showSplash before any setAdEnabled disables the splash.
     */
    private boolean adEnabled;

    @Override
    public void setupAdSdk(Application application, boolean onlyPreInit) {
        // The SDK is initialised with these params first; setupWithDefaults relies on that init
        // having run, so the two calls keep this order.
        AdSdkFacade.init(application, SceneAdParams.builder().channel(ChannelUtils.getChannel(application))
                .appName(AppUtils.getAppName()).appPversionCode(AppUtils.getAppVersionCode()).build());
        AdSdkFacade.setupWithDefaults(application, onlyPreInit);
    }

    @Override
    public void prepareAds() {
        // the ads load when their positions are shown (LaunchAdActivity, the tabs): nothing is fetched ahead here
    }

    @Override
    public void registerCallbacks(Application application) {
        ActivityTracker.addListener(LaunchActivityWatcher.getInstance());
    }

    @Override
    public void setAdEnabled(Application application, boolean enabled) {
        // Only stored here; it takes effect at the next showSplash, not immediately.
        adEnabled = enabled;
    }

    @Override
    public void showSplash(Application application) {
        SplashState.setEnabled(adEnabled);
    }

    @Override
    public void preloadSplash(Application application) {
        // Ignores adEnabled, so this enables the splash even after setAdEnabled(false).
        SplashState.setEnabled(true);
    }

    @Override
    public void initInBackground(Application application) {
        // Always passes false for onlyPreInit, unlike setupAdSdk, which passes the caller's flag.
        AdSdkFacade.setupWithDefaults(application, false);
    }

    @Override
    public void refreshAdConfig(Context context) {
        // The context argument is not used.
        ApiClient.getInstance().initDeviceOnce();
    }

    @Override
    public void activateDevice(Context context, boolean force, String deviceId, boolean initDone, IResponse<Object> callback) {
        // The force flag is inverted before forwarding: force = true sends false as the third
        // argument, and deviceId goes in the second slot.
        ApiClient.getInstance().reportEvent(initDone, deviceId, !force, callback);
    }

    @Override
    public void reportActivation(Application application, boolean activated, String activityChannel, boolean natureChannel, IResponse<Object> callback) {
        // Calls the same ApiClient.reportEvent as activateDevice, with the arguments in their
        // given positions.
        ApiClient.getInstance().reportEvent(activated, activityChannel, natureChannel, callback);
    }

    @Override
    public void queryPrivacyFlag(Context context, IResponse<Boolean> callback) {
        ApiClient.getInstance().fetchFlag(callback);
    }

    @Override
    public void fetchUserStatus(IResponse<JSONObject> callback) {
        ApiClient.getInstance().fetchInfo(callback);
    }

    @Override
    public void queryFirstRun(IResponse<Boolean> callback) {
        ApiClient.getInstance().fetchStatus(callback);
    }
}
