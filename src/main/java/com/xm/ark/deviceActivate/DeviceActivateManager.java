/*
 * A singleton that runs device activation and attribution ("prejudge") network requests and holds
 * their results in memory and in shared preferences. Requests are gated on three readiness flags:
 * user ready, permission granted and startup ready, set by onLoginStateChanged, the constructor
 * and handleStage (reached through postStage on the UI thread). tryActivate posts device info and
 * hands the response to handleActivateBean, which completes the chained pendingCallback from
 * fetchActivateInfo and calls startTiming so no second activation runs on the same day.
 * queryNature returns the cached channel or queues its callback in pendingListeners and starts
 * requestPrejudge or requestActivate, whose results reach every queued callback through
 * dispatchPrejudgeResult. Each of the three network paths retries once on its first error, then
 * reports code 500.
 */
package com.xm.ark.deviceActivate;

import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.adcore.ad.loader.config.AdShareConfig;
import com.xm.ark.adcore.core.AdSdkFacade;
import com.xm.ark.adcore.core.AdSourceManager;
import com.xm.ark.adcore.core.AuditModeManager;
import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.deviceActivate.controller.DeviceActivateNetController;
import com.xm.ark.deviceActivate.controller.DevicePrejudgeNetController;
import com.xm.ark.privacyAgreement.ChannelUtils;
import com.xm.ark.statistics.StatsReporter;
import com.obraren.step_obraren.StringDecoder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.PrejudgeNatureChecker;

/**
 * 设备激活相关数据的管理类
 */
public class DeviceActivateManager {

    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile DeviceActivateManager instance;

    /**
     * 是否正在请求激活
     */
    private boolean requesting;

    /**
     * 激活属性信息
     */
    private String activityChannel;
    /**
     * Last known nature flag; loadFromPrefs defaults it to true when nothing is stored.
     */
    private boolean natureChannel;

    /**
     * Created in the constructor before loadFromPrefs runs; it holds the activation mark and the
     * persisted attribution values.
     */
    private SharePrefenceUtils prefs;
    /**
     * Makes loadFromPrefs read preferences only once; later calls only push the channel to the
     * scene params again.
     */
    private boolean cacheLoaded = false;

    /**
     * Callbacks waiting for a prejudge or activate result; dispatchPrejudgeResult calls each one
     * once and then clears the list.
     */
    private List<ActivateStatusCallback> pendingListeners;

    /**
     * 激活前置条件
     */
    private boolean userReady = false;
    /**
     * Set in the constructor when the permission is already granted, otherwise by stage 1 or 2 in
     * handleStage.
     */
    private boolean permissionGranted = false;
    /**
     * Set by stage 3 or 4 in handleStage; both request paths and tryActivate wait for it.
     */
    private boolean startupReady = false;

    /**
     * Last parsed tryActivate response, null until the first success; fetchActivateInfo hands it
     * out while timed is set.
     */
    private DeviceActivateBean activateBean;
    /**
     * Chain of every listener passed to fetchActivateInfo since the last result; set to null once
     * a result has been delivered.
     */
    private ActivateListener pendingCallback;
    /**
     * A queryNature request is queued but its preconditions were not met; handleStage or
     * onLoginStateChanged starts the request later, and dispatchPrejudgeResult resets the flag.
     */
    private boolean waitingPrejudge;
    /**
     * Guards requestActivate against a second request while one is in flight; cleared on success,
     * on final failure, and before the retry.
     */
    private boolean activating;
    /**
     * Same guard for requestPrejudge.
     */
    private boolean prejudging;
    /**
     * An attribution success arrived while the user was logged in, so the ad config reload in
     * saveAttribution is put off until a later call made while logged out.
     */
    private boolean adPending = false;
    /**
     * Never reset, so only the first prejudge error in the manager's lifetime triggers a retry;
     * later errors fail at once with 500.
     */
    private int prejudgeFailures = 0;
    /**
     * Same one-time retry counter for requestActivate.
     */
    private int activateFailures = 0;

    /**
     * Set by startTiming after a successful activation; tryActivate and scheduleActivate skip work
     * while lastActivateTime falls on the current day.
     */
    private boolean timed;
    private long lastActivateTime;

    /**
     * A delayed activation is already posted on mainHandler; cleared when it runs.
     */
    private boolean delayScheduled;
    /**
     * Per-device delay in minutes, 0 to 9, computed once in scheduleActivate from the Android ID.
     */
    private int delayMinutes;
    /**
     * Never reset, so tryActivate retries only after its first network error.
     */
    private int activateRetries = 0;

    /**
     * Set when onLoginStateChanged(false) is called; fetchActivateInfo and the non-prejudge
     * queryNature path then answer -2. Nothing in this class clears it.
     */
    private boolean denied;

    /**
     * Bound to the main looper, so the delayed activation from scheduleActivate runs on the UI
     * thread.
     */
    private final Handler mainHandler = new Handler(
            Looper.getMainLooper());


    /**
     * 是否自然用户
     */
    public Boolean natureOverride;

    /**
     * 是否归因成功
     */
    public boolean attributionSuccess;

    /**
     * Attribution type from the last result; read from preferences in loadFromPrefs.
     */
    public int attributionType;



    /**
     * Private so that getInstance is the only way to create the manager.
     */
    private DeviceActivateManager() {

        // Permission granted before the SDK starts counts as ready without waiting for stage 1 or
        // 2.
        if (ContextCompat.checkSelfPermission(AdSdkFacade.getApplication(), StringDecoder.decode("")) == PackageManager.PERMISSION_GRANTED) {
            permissionGranted = true;
        }
        prefs = new SharePrefenceUtils(AdSdkFacade.getApplication(), StringDecoder.decode(""));
        pendingListeners = new CopyOnWriteArrayList<>();
        // Must follow the prefs assignment, since loadFromPrefs reads from it.
        loadFromPrefs();
    }

    /**
     * 获取单例对象
     */
    public static DeviceActivateManager getInstance() {
        // The first check skips locking once the instance exists; the second check inside the lock
        // stops two threads from each building one.
        if (instance == null) {
            synchronized (DeviceActivateManager.class) {
                if (instance == null) {
                    instance = new DeviceActivateManager();
                }
            }
        }
        return instance;
    }

    /**
     * 获取激活信息，当天已激活时直接返回缓存结果，否则在对应阶段触发激活
     */
    public void fetchActivateInfo(int stage, ActivateListener listener) {
        // timed means a successful activation happened and tryActivate has not yet seen a new day,
        // so the cached bean is returned without any request.
        if (timed) {
            listener.onResult(activateBean);
        } else {
            // Without network the listener gets code -1 at once and is not added to the pending
            // chain.
            if (!Machine.isNetworkOK(AdSdkFacade.getApplication().getApplicationContext())) {
                DeviceActivateBean bean = new DeviceActivateBean();
                bean.code = -1;
                listener.onResult(bean);
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                return;
            }
            // After a logout the listener gets code -2 at once.
            if (denied) {
                DeviceActivateBean bean = new DeviceActivateBean();
                bean.code = -2;
                listener.onResult(bean);
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                return;
            }
            // 激活完成前的多次请求都要回调
            final ActivateListener previous = pendingCallback;
            // Wraps the old chain so every caller is answered: after calls with A then B, the
            // result reaches A first, then B, with the same bean.
            pendingCallback = previous == null ? listener : bean -> {
                previous.onResult(bean);
                listener.onResult(bean);
            };
            // Applies the stage on the UI thread; if that flips a readiness flag, tryActivate
            // runs. If every flag was already set, this call starts nothing and the listener waits
            // for a result from another request.
            postStage(stage);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 查询是否自然量的方法，如果推广渠道 信息未被获取过，则触发一次请求
     */
    public void queryNature(ActivateStatusCallback callback, boolean refresh) {
        // With inner attribution disabled the callback is never called.
        if (AdSdkFacade.getSceneParams() != null && !AdSdkFacade.getSceneParams().isEnableInnerAttribution()) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }
        // A stored channel is answered from memory unless refresh asks for a new request.
        if (refresh || TextUtils.isEmpty(activityChannel)) {
            if (!Machine.isNetworkOK(AdSdkFacade.getApplication().getApplicationContext())) {
                // Code -1 means no network; the callback is not queued.
                PrejudgeNatureBean lastBean = new PrejudgeNatureBean();
                lastBean.code = -1;
                callback.onResult(lastBean);
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                return;
            }
            // The prejudge path needs only startup readiness, and for forbidden-OAID channels not
            // even that; login is not required.
            if (AppLaunchManager.getInstance().shouldPrejudge()) {
                addListener(callback);
                if (startupReady || ChannelUtils.ChannelChecks.isForbiddenOaidChannel()) {
                    requestPrejudge();
                } else {
                    // handleStage starts requestPrejudge once startup becomes ready.
                    waitingPrejudge = true;
                }
            } else {
                if (denied) {
                    PrejudgeNatureBean lastBean = new PrejudgeNatureBean();
                    lastBean.code = -2;
                    callback.onResult(lastBean);
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    return;
                }
                addListener(callback);
                // This path needs login and startup but not the permission flag that tryActivate
                // also checks.
                if (userReady && startupReady) {
                    requestActivate();
                } else {
                    waitingPrejudge = true;
                    if (!userReady) {
                        // The login response is not used here; requestActivate starts when
                        // onLoginStateChanged(true) later finds waitingPrejudge and startupReady
                        // set.
                        ModuleService.getService(IUserService.class).loginByAdHead(new Response.Listener<WxUserLoginResult>() {
                            @Override
                            public void onResponse(WxUserLoginResult result) {
                                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                    System.out.println("i am a java");
                                }
                            }
                        }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError volleyError) {
                                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                    System.out.println("code to eat roast chicken");
                                }
                            }
                        });
                    }
                }
            }
        } else {
            // The cached answer is built from the in-memory fields with code 200.
            PrejudgeNatureBean bean = new PrejudgeNatureBean();
            bean.code = 200;
            bean.activityChannel = activityChannel;
            bean.isNatureChannel = natureChannel;
            bean.attributionType = attributionType;
            bean.isAttributionSuccess = attributionSuccess;
            callback.onResult(bean);
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 尝试激活设备
     */
    public void tryActivate() {
        StringDecoder.decode("");
        StringDecoder.decode("");
        // With inner attribution disabled no activation is attempted, so pendingCallback stays
        // unanswered.
        if (AdSdkFacade.getSceneParams() != null && !AdSdkFacade.getSceneParams().isEnableInnerAttribution()) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        // One activation request at a time; requesting is cleared in handleActivateBean or in the
        // error handler.
        if (requesting) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        if (timed) {
            // Already activated on the current day, so no new request is made.
            if (isSameDay(System.currentTimeMillis(), lastActivateTime)) {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                return;
            }
            // A new day clears timed, so fetchActivateInfo stops answering from the cache and a
            // fresh activation runs.
            timed = false;
        }
        // If any precondition is missing nothing is sent; the stage or login that sets the last
        // flag calls tryActivate again.
        if (userReady && permissionGranted && startupReady) {
            requesting = true;
            DeviceActivateNetController netController = new DeviceActivateNetController(AdSdkFacade.getApplication().getApplicationContext());
            netController.postDeviceInfo(new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    StringDecoder.decode("");
                    String log = StringDecoder.decode("") + response;
                    activateBean = JSON.parseObject(response.toString(), DeviceActivateBean.class);
                    // Code 200 marks a parsed server answer, as opposed to -1, -2 and 500 from
                    // local failures.
                    activateBean.code = 200;

                    //用户属性上报
                    reportActivate(StringDecoder.decode(""), activateBean.activityChannel, activateBean.isNatureChannel, activateBean.attributionType, activateBean.isAttributionSuccess);

                    // When updatePackages returns true and a first installed app is known, the
                    // result is treated as nature and device info is posted again with no
                    // listeners.
                    if (InstalledAppStore.getInstance().updatePackages(activateBean.packageNameList) && !TextUtils.isEmpty(InstalledAppStore.getInstance().getFirstInstalledApp())) {
                        activateBean.isNatureChannel = true;
                        new DeviceActivateNetController(AdSdkFacade.getApplication().getApplicationContext()).postDeviceInfo(null, null);
                    }

                    // A custom attribution controller takes over the bean; in that branch this
                    // handler does not call handleActivateBean itself.
                    if (AdSdkFacade.getSceneParams() != null && AdSdkFacade.getSceneParams().getCustomAttributionController() != null) {
                        AdSdkFacade.getSceneParams().getCustomAttributionController().handleAttribution(activateBean, new PrejudgeNatureChecker.PrejudgeCallback() {

                        });
                    } else {
                        handleActivateBean(activateBean, null);
                    }
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    StringDecoder.decode("");
                    String log = StringDecoder.decode("") + error.getMessage();
                    reportError(StringDecoder.decode(""), error.getMessage());
                    // Cleared before the retry so the recursive tryActivate is not stopped by its
                    // own guard.
                    requesting = false;
                    // Only the first error in the manager's lifetime is retried; after that the
                    // pending listeners get code 500.
                    if (activateRetries == 0) {
                        activateRetries++;
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        tryActivate();
                    } else if (pendingCallback != null) {
                        DeviceActivateBean bean = new DeviceActivateBean();
                        bean.code = 500;
                        pendingCallback.onResult(bean);
                        pendingCallback = null;
                    }
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                }
            });
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * 获取设备激活信息
     * @return 激活信息
     */
    public DeviceActivateBean getActivateBean() {
        // Null until a tryActivate response has been parsed.
        return activateBean;
    }

    /**
     * 获取渠道信息
     * @return 渠道
     */
    public String getActivityChannel() {
        return activityChannel;
    }

    /**
     * 设备是否激活成功（调用成功即为成功）
     * @return 是否激活成功
     */
    public boolean isActivated() {
        // Reads the flag written by markActivated; false when it was never written.
        return prefs.getBoolean(StringDecoder.decode(""), false);
    }

    /**
     * 是否自然用户，优先使用覆盖值
     */
    public boolean isNature() {
        // A non-null override, taken from preferences or from saveAttribution, wins over the
        // server's nature flag.
        if (natureOverride != null) {
            return natureOverride;
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return natureChannel;
    }

    /**
     * 后台调用渠道接口
     */
    public void requestPrejudgeByCode(int code, String desKey) {
        Application application = AdSdkFacade.getApplication();
        if (application != null) {
            // A non-empty customizeCodeList is an allow list: code 7 with list ["3","7"] is
            // posted, code 5 is dropped. A null or empty list, or no bean yet, lets any code
            // through.
            if (activateBean != null && activateBean.customizeCodeList != null && !activateBean.customizeCodeList.isEmpty()) {
                if (!activateBean.customizeCodeList.contains(String.valueOf(code))) {
                    StringDecoder.decode("");
                    String log = StringDecoder.decode("") + code + StringDecoder.decode("");
                    return;
                }
            }
            DevicePrejudgeNetController netController = new DevicePrejudgeNetController(application);
            // Sent without a callback; the response does not change this manager's state.
            netController.postPrejudgeResult(code, desKey);
        }
    }

    public void loadFromPrefs() {
        if (!cacheLoaded) {
            String channel = prefs.getString(StringDecoder.decode(""));
            // Defaults to true, so a device with no stored result counts as nature.
            boolean nature = prefs.getBoolean(StringDecoder.decode(""), true);
            activityChannel = channel;
            natureChannel = nature;
            attributionType = prefs.getInt(StringDecoder.decode(""));
            attributionSuccess = prefs.getBoolean(StringDecoder.decode(""));
            // The override is read only when stored; otherwise it stays null and isNature falls
            // back to natureChannel.
            if (prefs.contains(StringDecoder.decode(""))) {
                natureOverride = prefs.getBoolean(StringDecoder.decode(""));
            }
            cacheLoaded = true;
        }
        // Runs on every call, so a caller can push the cached channel again after the scene params
        // change.
        if (!TextUtils.isEmpty(activityChannel)) {
            if (AdSdkFacade.getSceneParams() != null) {
                AdSdkFacade.getSceneParams().setActivityChannel(activityChannel);
            }
        }
    }

    public void onLoginStateChanged(boolean loggedIn) {
        if (loggedIn) {
            userReady = true;
            // A queryNature request parked for login starts now if startup is also ready;
            // tryActivate then runs its own checks, including the permission.
            if (waitingPrejudge && startupReady) {
                requestActivate();
            }
            tryActivate();
        } else {
            // A logout fails every queued query and the pending fetch chain with -2, and later
            // requests are refused.
            denied = true;
            PrejudgeNatureBean bean = new PrejudgeNatureBean();
            bean.code = -2;
            dispatchPrejudgeResult(bean);
            DeviceActivateBean deviceActivateBean = new DeviceActivateBean();
            deviceActivateBean.code = -2;
            if (pendingCallback != null) {
                pendingCallback.onResult(deviceActivateBean);
                pendingCallback = null;
            }
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public void startTiming() {
        // Records the time that tryActivate and scheduleActivate compare against the current day.
        timed = true;
        lastActivateTime = System.currentTimeMillis();
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public void scheduleActivate() {
        // Nothing to do while today's activation already happened.
        if (timed && isSameDay(System.currentTimeMillis(), lastActivateTime)) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        Calendar calendar = Calendar.getInstance();
        // 零点后的前十分钟内按设备错开延迟激活
        if (calendar.get(Calendar.HOUR_OF_DAY) == 0 && calendar.get(Calendar.MINUTE) <= 10) {
            // Only one delayed activation is posted at a time.
            if (delayScheduled) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                return;
            }
            if (delayMinutes == 0) {
                // Math.abs of the hash mod 10 gives 0 to 9. A device whose value is 0 computes it
                // again on each call and gets 0 each time.
                delayMinutes = Math.abs(Machine.getAndroidId(AdSdkFacade.getApplication()).hashCode() % 10);
            }
            long delayMillis;
            long delayMinutesValue = delayMinutes;
            int currentMinute = calendar.get(Calendar.MINUTE);
            int currentSecond = calendar.get(Calendar.SECOND);
            // Seconds are ignored: with a delay of 6 at 00:02:40 the wait is (6 - 2) * 60000 =
            // 240000 ms, about 00:06:40. With a delay of 1 at 00:03 the minute has passed, so the
            // wait is 0.
            if (delayMinutesValue < currentMinute) {
                delayMillis = 0;
            } else {
                delayMillis = (delayMinutesValue - currentMinute) * 60 * 1000;
            }
            if (delayMillis < 0) {
                delayMillis = 0;
            }
            StringDecoder.decode("");
            String timeLog = StringDecoder.decode("") + currentMinute + StringDecoder.decode("") + currentSecond;
            StringDecoder.decode("");
            String delayLog = StringDecoder.decode("") + delayMillis;
            // Runs on the main looper via mainHandler, which is tied to Looper.getMainLooper().
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    delayedActivate();
                }
            }, delayMillis);
            delayScheduled = true;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }
        // Outside the window, activation is tried at once.
        tryActivate();
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public void postStage(int stage) {
        // handleStage touches the readiness flags and starts requests, so it always runs on the UI
        // thread whichever thread calls this.
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                handleStage(stage);
            }
        });
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    private void delayedActivate() {
        // Cleared first so a later scheduleActivate can post again.
        delayScheduled = false;
        tryActivate();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    private void requestPrejudge() {
        // Stops a second prejudge request while one is in flight.
        if (prejudging) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }
        prejudging = true;
        DevicePrejudgeNetController netController = new DevicePrejudgeNetController(AdSdkFacade.getApplication().getApplicationContext());
        netController.postPrejudgeInfo(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                StringDecoder.decode("");
                String log = StringDecoder.decode("") + response;
                PrejudgeNatureBean bean = JSON.parseObject(response.toString(), PrejudgeNatureBean.class);
                bean.code = 200;

                //用户属性上报
                reportActivate(StringDecoder.decode(""), bean.activityChannel, bean.isNatureChannel, bean.attributionType, bean.isAttributionSuccess);

                // The nature upgrade is skipped for the channels that isYingyongbaoOrXiaomiChannel
                // matches; otherwise it follows the same package rule as tryActivate.
                if (InstalledAppStore.getInstance().updatePackages(bean.packageNameList) && !ChannelUtils.ChannelChecks.isYingyongbaoOrXiaomiChannel() && !TextUtils.isEmpty(InstalledAppStore.getInstance().getFirstInstalledApp())) {
                    bean.isNatureChannel = true;
                    new DevicePrejudgeNetController(AdSdkFacade.getApplication().getApplicationContext()).postPrejudgeInfo(null, null);
                }

                // With a custom controller the bean goes to it, and this handler does not clear
                // prejudging or dispatch the result.
                if (AdSdkFacade.getSceneParams() != null && AdSdkFacade.getSceneParams().getCustomAttributionController() != null) {
                    AdSdkFacade.getSceneParams().getCustomAttributionController().handleAttribution(bean, new PrejudgeNatureChecker.PrejudgeCallback() {
                    });
                } else {
                    onPrejudgeResult(bean, null);
                }

                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                StringDecoder.decode("");
                String log = StringDecoder.decode("") + error.getMessage();
                reportError(StringDecoder.decode(""), error.getMessage());
                // Only the first prejudge error in the lifetime is retried; prejudging is cleared
                // first so the retry is not blocked.
                if (prejudgeFailures == 0) {
                    prejudgeFailures++;
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    prejudging = false;
                    requestPrejudge();
                } else {
                    PrejudgeNatureBean bean = new PrejudgeNatureBean();
                    bean.code = 500;
                    // Queued callbacks get code 500 on the second failure.
                    dispatchPrejudgeResult(bean);
                    prejudging = false;
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        });
    }

    private void onPrejudgeResult(PrejudgeNatureBean bean, Boolean oaidChanel) {
        String channel = bean.activityChannel;
        boolean nature = bean.isNatureChannel;
        int attribution = bean.attributionType;
        boolean success = bean.isAttributionSuccess;
        // Only non-nature results are written to preferences; nature results update memory only.
        // The null argument clears natureOverride.
        saveAttribution(channel, nature, attribution, success, !nature, oaidChanel);
        dispatchPrejudgeResult(bean);
        // Cleared after dispatch, so a callback that calls queryNature again while results are
        // being dispatched is stopped by the prejudging guard.
        prejudging = false;
    }

    private void addListener(ActivateStatusCallback callback) {
        // A null callback is ignored, so dispatch never has to check for null.
        if (callback == null) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }
        // Only needed if the list was never made; the constructor always creates one.
        if (pendingListeners == null) {
            pendingListeners = new ArrayList<>();
        }
        pendingListeners.add(callback);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    private void dispatchPrejudgeResult(PrejudgeNatureBean bean) {
        // Clears the parked-request flag first, so a later stage or login does not send the
        // request again.
        waitingPrejudge = false;
        // A successful non-nature answer is passed on to AppLaunchManager when nature checking is
        // enabled there.
        if (AppLaunchManager.getInstance().isNatureCheckEnabled() && bean.code == 200 && !bean.isNature()) {
            AppLaunchManager.getInstance().updateNatureState(false, true);
        }
        if (pendingListeners != null) {
            // Iterates over a snapshot of the copy-on-write list; clear then drops every entry, so
            // each callback is called once.
            for (ActivateStatusCallback listener : pendingListeners) {
                listener.onResult(bean);
            }
            pendingListeners.clear();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    private void handleActivateBean(DeviceActivateBean bean, Boolean oaidChannel) {
        // getInstance returns this same singleton, so startTiming sets this object's timed flag
        // and time.
        DeviceActivateManager.getInstance().startTiming();
        // A different class with the same simple name, in the operation package, also gets the
        // result.
        com.xm.ark.deviceActivate.operation.DeviceActivateManager.getInstance().onActivateResult(bean);

        // Unlike the prejudge paths, a tryActivate result is always persisted, nature or not.
        saveAttribution(bean.activityChannel, bean.isNatureChannel, bean.attributionType, bean.isAttributionSuccess, true, oaidChannel);

        // 激活成功后，存储标记位
        markActivated();

        IUserService userService = ModuleService.getService(IUserService.class);
        if (userService != null) {
            SecondaryAttributionBean secondaryAttribution = bean.secondaryAttribution;
            if (secondaryAttribution != null) {
                userService.saveUserSecondAttributionTime(secondaryAttribution.reCallTime);
            }
        }

        // Delivered before requesting is cleared, so a fetchActivateInfo from inside a listener
        // finds timed already set and gets the cached bean.
        if (pendingCallback != null) {
            pendingCallback.onResult(bean);
            pendingCallback = null;
        }

        requesting = false;

        // legacyHook runs when the override is false, or, with no override, when the server says
        // the device is not nature.
        if (oaidChannel != null) {
            if (!oaidChannel) {
                AdSdkFacade.legacyHook();
            }
        } else if (!bean.isNatureChannel) {
            AdSdkFacade.legacyHook();
        }

        AuditModeManager.getInstance().notifyAuditMode(bean.status);
        checkPermissionState();
        finishAttribution();
    }

    private void checkPermissionState() {
        if (isNature()) {
            return;
        }
        if (!AdSdkFacade.isMainProcessContext(AdSdkFacade.getApplication())) {
            return;
        }
    }

    /**
     * 标记设备已激活
     */
    private void markActivated() {
        // Read back by isActivated.
        prefs.putBoolean(StringDecoder.decode(""), true);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    private void saveAttribution(String channel, boolean nature, int attributionType, boolean attributionSuccess, boolean updatePrefs, Boolean oaidChannel) {
        this.activityChannel = channel;
        this.natureChannel = nature;
        this.attributionType = attributionType;
        // The config reloads when success is new or an earlier reload was put off. Example: first
        // success while logged in sets adPending; the next successful call while logged out
        // reloads and clears it.
        if (attributionSuccess && (!this.attributionSuccess || adPending)) {
            if (!AdSdkFacade.isUserLoggedIn()) {
                AdShareConfig.getInstance().reloadConfig();
                adPending = false;
            } else {
                adPending = true;
            }
        }
        this.attributionSuccess = attributionSuccess;
        // The override is replaced even when null, so a result without one clears an earlier
        // override in memory.
        natureOverride = oaidChannel;
        if (!TextUtils.isEmpty(channel) && AdSdkFacade.getSceneParams() != null) {
            AdSdkFacade.getSceneParams().setActivityChannel(channel);
        }
        // Memory-only callers stop here; the scene params already have the channel.
        if (!updatePrefs) {
            return;
        }
        // An empty channel never overwrites a stored one.
        if (!TextUtils.isEmpty(channel)) {
            prefs.putString(StringDecoder.decode(""), channel);
        }
        prefs.putBoolean(StringDecoder.decode(""), nature);
        prefs.putInt(StringDecoder.decode(""), attributionType);
        prefs.putBoolean(StringDecoder.decode(""), attributionSuccess);
        // A null override leaves the stored override as it was, so it comes back on the next
        // start.
        if (oaidChannel != null) {
            prefs.putBoolean(StringDecoder.decode(""), oaidChannel);
        }
    }

    private void finishAttribution() {
        // Ad sources are started only for non-nature devices; nature devices skip this.
        if (isNature()) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        if (AdSdkFacade.getSceneParams() != null) {
            AdSourceManager.getInstance(AdSdkFacade.getSceneParams()).initAllSources();
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    private boolean isSameDay(long timeA, long timeB) {
        // A new formatter on each call, since SimpleDateFormat is not thread-safe; the two times
        // count as the same when both format to the same text.
        SimpleDateFormat format = new SimpleDateFormat(StringDecoder.decode(""));
        boolean same = format.format(timeA).equals(format.format(timeB));
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return same;
    }

    private void reportError(String type, String errorMessage) {
        JSONObject params = new JSONObject();
        try {
            params.put(StringDecoder.decode(""), type);
            // A null message is replaced by a fixed string, so the event always carries the field.
            params.put(StringDecoder.decode(""), errorMessage != null ? errorMessage : StringDecoder.decode(""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        StringDecoder.decode("");
        String log = StringDecoder.decode("") + params.toString();
        // Errors go out as a statistics event on top of the retry handling.
        StatsReporter.getInstance(AdSdkFacade.getApplication()).dispatchEvent(StringDecoder.decode(""), params);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    private void reportActivate(String type, String channel, boolean nature, int attribution, boolean attributionSuccess) {
        JSONObject params = new JSONObject();
        try {
            params.put(StringDecoder.decode(""), type);
            // Every activation and prejudge response reports the attribution fields as received,
            // before the package rule may set nature to true.
            params.put(StringDecoder.decode(""), StringDecoder.decode(""));
            params.put(StringDecoder.decode(""), channel);
            params.put(StringDecoder.decode(""), nature);
            params.put(StringDecoder.decode(""), attribution);
            params.put(StringDecoder.decode(""), attributionSuccess);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        StringDecoder.decode("");
        String log = StringDecoder.decode("") + params.toString();
        StatsReporter.getInstance(AdSdkFacade.getApplication()).dispatchEvent(StringDecoder.decode(""), params);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    private void handleStage(int stage) {
        // Stages 1 and 2 grant the permission, stages 3 and 4 mark startup ready, and other values
        // are ignored. Each flag acts only on its first change, so repeated stages do nothing.
        if (stage == 1 || stage == 2) {
            if (!permissionGranted) {
                permissionGranted = true;
                tryActivate();
            }
        } else if (stage == 3 || stage == 4) {
            if (!startupReady) {
                startupReady = true;
                if (waitingPrejudge) {
                    // A parked queryNature resumes on the same path it chose: prejudge, or
                    // activate if the user is already ready.
                    if (AppLaunchManager.getInstance().shouldPrejudge()) {
                        requestPrejudge();
                    } else if (userReady) {
                        requestActivate();
                    }
                }
                // Runs after the parked request is started; tryActivate sends nothing unless login
                // and permission are also ready.
                tryActivate();
            }
        }
    }

    /**
     * Unlike tryActivate, this path answers pendingListeners, not pendingCallback, and does not
     * set timed.
     */
    private void requestActivate() {
        if (activating) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        activating = true;
        DeviceActivateNetController netController = new DeviceActivateNetController(AdSdkFacade.getApplication().getApplicationContext());
        netController.postDeviceInfo(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                StringDecoder.decode("");
                String log = StringDecoder.decode("") + response;
                // The device-info response is parsed as a PrejudgeNatureBean so it can go through
                // dispatchPrejudgeResult.
                PrejudgeNatureBean bean = JSON.parseObject(response.toString(), PrejudgeNatureBean.class);
                bean.code = 200;
                String channel = bean.activityChannel;
                boolean nature = bean.isNatureChannel;
                //用户属性上报
                reportActivate(StringDecoder.decode(""), channel, nature, bean.attributionType, bean.isAttributionSuccess);

                if (InstalledAppStore.getInstance().updatePackages(bean.packageNameList) && !TextUtils.isEmpty(InstalledAppStore.getInstance().getFirstInstalledApp())) {
                    bean.isNatureChannel = true;
                    new DeviceActivateNetController(AdSdkFacade.getApplication().getApplicationContext()).postDeviceInfo(null, null);
                }

                // With a custom controller, activating stays set and the listeners are not
                // dispatched from here.
                if (AdSdkFacade.getSceneParams() != null && AdSdkFacade.getSceneParams().getCustomAttributionController() != null) {
                    AdSdkFacade.getSceneParams().getCustomAttributionController().handleAttribution(bean, new PrejudgeNatureChecker.PrejudgeCallback() {
                    });
                } else {
                    onActivateSuccess(bean, null);
                }

                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                StringDecoder.decode("");
                String log = StringDecoder.decode("") + error.getMessage();
                reportError(StringDecoder.decode(""), error.getMessage());
                // Only the first error in the lifetime is retried; later errors send code 500 to
                // the queued callbacks.
                if (activateFailures == 0) {
                    activateFailures++;
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    activating = false;
                    requestActivate();
                } else {
                    PrejudgeNatureBean bean = new PrejudgeNatureBean();
                    bean.code = 500;
                    dispatchPrejudgeResult(bean);
                    activating = false;
                }
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }
        });
    }

    private void onActivateSuccess(PrejudgeNatureBean bean, Boolean oaidChanel) {
        // The other manager gets the result before this one stores anything.
        com.xm.ark.deviceActivate.operation.DeviceActivateManager.getInstance().onActivateResult(bean);
        // 激活成功后，存储标记位
        markActivated();
        String channel = bean.activityChannel;
        boolean nature = bean.isNatureChannel;
        int attribution = bean.attributionType;
        boolean success = bean.isAttributionSuccess;
        // As in onPrejudgeResult, only non-nature results are persisted.
        saveAttribution(channel, nature, attribution, success, !nature, oaidChanel);

        IUserService userService = ModuleService.getService(IUserService.class);
        if (userService != null) {
            SecondaryAttributionBean secondaryAttribution = bean.secondaryAttribution;
            if (secondaryAttribution != null) {
                userService.saveUserSecondAttributionTime(secondaryAttribution.reCallTime);
            }
        }
        // Dispatch runs before activating is cleared, so a callback that calls queryNature again
        // during dispatch cannot start a second request.
        dispatchPrejudgeResult(bean);
        activating = false;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

}
