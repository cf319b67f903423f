/*
 * Startup hooks the host app supplies to ActivationManager. SDK setup, ad enabling and splash
 * control take the Application directly. Server queries, such as activation, privacy flag, user
 * status and first-run, return their answers asynchronously through IResponse callbacks.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.obraren.tool.network.response.IResponse;

/**
 * 应用提供给启动流程的广告与激活模块，由 {@link ActivationManager#init(Application, AdManager)} 注入
 */
public interface AdManager {

    void setupAdSdk(Application application, boolean mainProcess);

    void prepareAds();

    void registerCallbacks(Application application);

    void setAdEnabled(Application application, boolean enabled);

    void showSplash(Application application);

    void preloadSplash(Application application);

    void initInBackground(Application application);

    void refreshAdConfig(Context context);

    /**
     * The outcome arrives only through the callback, typed as Object, never as a return value.
     */
    void activateDevice(Context context, boolean force, String deviceId, boolean initDone, IResponse<Object> callback);

    void reportActivation(Application application, boolean activated, String activityChannel, boolean natureChannel, IResponse<Object> callback);

    void queryPrivacyFlag(Context context, IResponse<Boolean> callback);

    void fetchUserStatus(IResponse<JSONObject> callback);

    void queryFirstRun(IResponse<Boolean> callback);
}
