/*
 * Keeps the device activation outcome in a lazily created singleton and decides, for each
 * requestAction caller, whether the app may continue. Flags restored from preferences in the
 * constructor let requestAction answer at once. Otherwise callbacks queue until onActivateResult
 * delivers a reply. A reply opens either the stop-operation screen or the logout hint. Callbacks
 * of a cancellable account are parked in deferredCallbacks until handleAgreementResult reports the
 * user's choice, which can also hand the activity stored by registerPendingActivity to
 * AppLaunchManager.
 */
package com.xm.ark.deviceActivate.operation;

import android.app.Activity;
import android.os.Build;

import com.xm.ark.adcore.ad.controller.AdConfigManager;
import com.xm.ark.adcore.core.AdSdkFacade;
import com.xm.ark.adcore.logout.LogoutHintActivity;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.xm.ark.deviceActivate.DeviceActivateBean;
import com.xm.ark.deviceActivate.AppLaunchManager;
import com.xm.ark.privacyAgreement.PrivacyCallback;
import com.obraren.step_obraren.StringDecoder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DeviceActivateManager {
    private static DeviceActivateManager instance;
    /**
     * Persisted by saveNoticeShown and restored at construction; while true, every requestAction
     * opens the stop screen.
     */
    private boolean noticeShown = false;
    /**
     * Set by the two show methods before a blocking screen starts; cleared only through
     * setAppStopped.
     */
    private boolean appStopped = false;
    private static final String prefKey = StringDecoder.decode("");
    /**
     * Last reply with code 200; once it is non-null, requestAction answers instead of queuing.
     */
    private DeviceActivateBean activateBean;
    /**
     * Callbacks waiting for the first reply; notifyCallbacks answers them and then clears the
     * list.
     */
    private List<ActivateCallback> pendingCallbacks;

    private PrivacyCallback privacyCallback;

    /**
     * Stored by registerPendingActivity together with privacyCallback; handleAgreementResult
     * consumes both and then sets them to null.
     */
    private Activity pendingActivity;

    /**
     * Callbacks awaiting the logout-hint decision; they get onFallback only if the user agrees and
     * no activity is pending, and are dropped otherwise.
     */
    private List<ActivateCallback> deferredCallbacks;
    /**
     * Cancellation flags, restored at construction and replaced by updateCancelAccount.
     */
    private boolean cancelAccount;

    private boolean canCancel;

    /**
     * Unset preferences default to false, so a fresh install starts with no notice and no
     * cancellation. Both lists are wrapped with synchronizedList, so each single add or clear
     * locks the list.
     */
    private DeviceActivateManager() {
        SharePrefenceUtils spUtils = new SharePrefenceUtils(AdSdkFacade.getApplication(), StringDecoder.decode(""));
        noticeShown = spUtils.getBoolean(StringDecoder.decode(""), false);

        SharePrefenceUtils sp = new SharePrefenceUtils(AdSdkFacade.getApplication(), StringDecoder.decode(""));
        cancelAccount = sp.getBoolean(StringDecoder.decode(""), false);
        canCancel = sp.getBoolean(StringDecoder.decode(""), false);
        pendingCallbacks = Collections.synchronizedList(new ArrayList<ActivateCallback>());
        deferredCallbacks = Collections.synchronizedList(new ArrayList<ActivateCallback>());
    }

    /**
     * Also stores the current bean's notice title and content, so activateBean must already be
     * set; onActivateResult assigns it on the line before calling this.
     */
    private void saveNoticeShown(boolean value) {
        noticeShown = value;
        SharePrefenceUtils sharePrefenceUtils = new SharePrefenceUtils(AdSdkFacade.getApplication(), StringDecoder.decode(""));
        sharePrefenceUtils.putBoolean(StringDecoder.decode(""), value);
        sharePrefenceUtils.putString(StringDecoder.decode(""), activateBean.noticeTitle);
        sharePrefenceUtils.putString(StringDecoder.decode(""), activateBean.noticeContent);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Sets the stopped flag before starting the hint from the application context, so isAppStopped
     * is already true before the screen appears.
     */
    private void showLogoutHint() {
        StringDecoder.decode("");
        appStopped = true;
        LogoutHintActivity.startLogoutHint(AdSdkFacade.getApplication());
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Same order as showLogoutHint: the flag is set first, then AppStopOperationActivity.start
     * posts the launch.
     */
    private void showAppStopOperation() {
        StringDecoder.decode("");
        appStopped = true;
        AppStopOperationActivity.start(AdSdkFacade.getApplication());
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * A missing applyCancelTime is passed on as 0.
     */
    private void applyCancelState(DeviceActivateBean bean) {
        boolean isCancelAccount = bean.isCancelAccount;
        boolean isCanCancel = bean.isCanCancel;
        long cancelTime = bean.applyCancelTime != null ? bean.applyCancelTime.longValue() : 0L;
        updateCancelAccount(isCancelAccount, isCanCancel, cancelTime);
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * Creates the single instance with a double check. Because the constructor reads preferences
     * through AdSdkFacade.getApplication, the first call needs the SDK application to be
     * available.
     */
    public static DeviceActivateManager getInstance() {
        if (instance == null) {
            synchronized (DeviceActivateManager.class) {
                if (instance == null) {
                    instance = new DeviceActivateManager();
                }
            }
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return instance;
    }

    /**
     * Sends one outcome to each queued callback, then empties the queue so that each callback is
     * told only once.
     */
    private void notifyCallbacks(boolean canContinue) {
        for (ActivateCallback callback : pendingCallbacks) {
            callback.onResult(canContinue);
        }
        pendingCallbacks.clear();
        if (Build.BRAND.equals("")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
    }

    /**
     * Besides updating the in-memory flags read by requestAction and registerPendingActivity,
     * hands both values and the cancel time to AdConfigManager.saveConfig.
     */
    public void updateCancelAccount(boolean cancelAccount, boolean canCancel, long applyCancelTime) {
        this.cancelAccount = cancelAccount;
        this.canCancel = canCancel;
        AdConfigManager.getInstance(AdSdkFacade.getApplication()).saveConfig(cancelAccount, canCancel, applyCancelTime);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Agreeing with a registered activity forwards it and its privacy callback to
     * AppLaunchManager, and the deferred callbacks get nothing. Agreeing without one sends
     * onFallback to each deferred callback. In every case both are cleared, so declining drops
     * them without any call.
     */
    public void handleAgreementResult(boolean agreed) {
        if (agreed) {
            if (pendingActivity != null) {
                AppLaunchManager.getInstance().registerCallback(pendingActivity, privacyCallback);
            } else {
                for (ActivateCallback callback : deferredCallbacks) {
                    callback.onFallback();
                }
            }
        }
        deferredCallbacks.clear();
        pendingActivity = null;
        privacyCallback = null;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Stores the pair only when no notice has been shown and cancellation is allowed; otherwise
     * the call does nothing.
     */
    public void registerPendingActivity(Activity activity, PrivacyCallback callback) {
        if (noticeShown) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        if (canCancel) {
            this.pendingActivity = activity;
            this.privacyCallback = callback;
        } else {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * AppStopOperationActivity.onDestroy calls this with false.
     */
    public void setAppStopped(boolean stopped) {
        this.appStopped = stopped;
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * Only code 200 counts. The bean is stored, the notice flag persisted and the cancel state
     * applied before any callback runs, so canCancel below already reflects this reply.
     */
    public void onActivateResult(DeviceActivateBean resultBean) {
        StringDecoder.decode("");
        if (resultBean != null && resultBean.code == 200) {
            activateBean = resultBean;
            saveNoticeShown(resultBean.isShowNotice);
            applyCancelState(resultBean);
            // Screens open only when a callback is waiting. With an empty queue, the updated flags
            // still make the next requestAction open them.
            if (pendingCallbacks != null && pendingCallbacks.size() > 0) {
                // The notice takes priority: if both flags are set, only the stop screen opens and
                // no callback is deferred.
                if (resultBean.isShowNotice) {
                    showAppStopOperation();
                } else if (resultBean.isCancelAccount) {
                    // Waiting callbacks get onFallback() once the logout hint is answered.
                    if (canCancel) {
                        for (ActivateCallback callback : pendingCallbacks) {
                            deferredCallbacks.add(callback);
                        }
                    }
                    showLogoutHint();
                }
                // Waiting callbacks get true when a blocking screen was opened and false
                // otherwise; for example, isShowNotice false with isCancelAccount true gives true.
                notifyCallbacks(resultBean.isShowNotice || resultBean.isCancelAccount);
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        } else {
            // A null bean or any other code answers every waiting callback with false and leaves
            // the stored flags unchanged.
            notifyCallbacks(false);
            String message = StringDecoder.decode("") + (resultBean != null ? resultBean.code : null);
            for (int i = 0; i < 10; i++) {}
        }
    }

    /**
     * Checks in a fixed order: a shown notice, then a cancelled account, then an already activated
     * device, then an existing reply or a ready launch manager; the callback is queued only when
     * none of these applies.
     */
    public void requestAction(ActivateCallback callback) {
        String message = StringDecoder.decode("") + noticeShown;
        if (noticeShown) {
            showAppStopOperation();
            callback.onResult(true);
            if (Build.BRAND.equals("")) {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }
            return;
        }
        // A cancelled account always opens the logout hint, but the callback is kept for
        // onFallback only if cancellation is allowed.
        if (cancelAccount) {
            if (canCancel) {
                deferredCallbacks.add(callback);
            }
            showLogoutHint();
            callback.onResult(true);
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }
        // This calls the DeviceActivateManager of the parent package, not this class.
        if (com.xm.ark.deviceActivate.DeviceActivateManager.getInstance().isActivated()) {
            StringDecoder.decode("");
            callback.onResult(false);
            if (Build.BRAND.equals("")) {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }
            return;
        }
        // Without a result yet, the callback waits for onActivateResult.
        if (activateBean != null || AppLaunchManager.getInstance().isReady()) {
            StringDecoder.decode("");
            callback.onResult(false);
            if (Build.BRAND.equals("")) {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }
        } else {
            // For example, a first request made before any reply and before AppLaunchManager is
            // ready ends up here.
            pendingCallbacks.add(callback);
            StringDecoder.decode("");
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }
    }

    /**
     * Returns the flag set by the two show methods and reset through setAppStopped.
     */
    public boolean isAppStopped() {
        boolean stopped = appStopped;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return stopped;
    }
}
