/*
 * Connects a page running in a WebView to native features. Page script calls each
 * @JavascriptInterface method with a JSONObject; the asynchronous ones answer through a dsbridge
 * CompletionHandler, either once with complete or repeatedly with setProgressData. The instance
 * keeps only weak references to the WebView and its IBaseWebViewContainer, and posts view work to
 * the main thread with ThreadUtils.runInUIThread because JavaScript interface calls arrive on
 * another thread. Three ad flows keep state in the maps below and need their calls in order:
 * loadAdSdk before showAd, loadAdView before showAdView or hideAdView, and loadNativeAdData before
 * registerNativeAd or nativeAdClick. Ad events are also pushed to the page by loading a URL built
 * around the event JSON, and destroy ends the instance's life.
 */
package com.xm.ark.adcore.web;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.data.result.NativeAd;
import com.xm.ark.adcore.ad.listener.AdEventListener;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.StratifyLoaderFactory;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdSourceManager;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.core.AdSdkFacade;
import com.xm.ark.adcore.core.LoginHelper;
import com.xm.ark.adcore.core.launch.LaunchHelper;
import com.xm.ark.adcore.logout.IBeforeLogoutHint;
import com.xm.ark.adcore.logout.LogoutHintActivity;
import com.xm.ark.adcore.utils.graphics.PxUtils;
import com.xm.ark.base.beans.AdModuleExcitationBean;
import com.xm.ark.base.beans.ali.AliLoginResult;
import com.xm.ark.base.beans.ali.IAliCallback;
import com.xm.ark.base.beans.wx.IWXPayCallBack;
import com.xm.ark.base.beans.wx.IWxCallback;
import com.xm.ark.base.beans.wx.WxLoginResult;
import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.common.IBaseWebViewContainer;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.services.IAliLoginService;
import com.xm.ark.base.services.ISupportService;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.IWeChatService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.base.utils.toast.ToastUtils;
import com.xm.ark.base.web.CompletionHandlerWrapper;
import com.xm.ark.base.wx.DefaultWxLoginListener;
import com.xm.ark.base.wx.WxBindResult;
import com.xm.ark.deviceActivate.operation.DeviceActivateManager;
import com.xm.ark.encode.AESUtils;
import com.xm.ark.encode.EncodeUtils;
import com.xm.ark.statistics.StatsReporter;
import com.obraren.step_obraren.StringDecoder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.FileDownloader;
import unnamed.LaunchInterceptor;
import unnamed.NotificationUtils;

import wendu.dsbridge.CompletionHandler;
import wendu.dsbridge.DWebView;

public class SceneSdkBaseWebInterface {

    private static final String TAG = StringDecoder.decode("");
    /**
     * Context used by almost every method. destroy sets it to null, so later calls hit their null
     * checks. loadAdSdk and loadAdView cast it to Activity, so for those flows it has to be an
     * Activity.
     */
    protected Context mContext;

    /**
     * Weak, so this object does not keep the WebView alive. getWebView returns null once the view
     * is collected or destroy has run, and every event push checks for that.
     */
    protected WeakReference<WebView> webViewReference;
    /**
     * Weak reference to the hosting container. When it is empty, getContainer and getActivity
     * return null and the container-driven methods do nothing.
     */
    protected WeakReference<IBaseWebViewContainer> containerReference;

    /**
     * Set first thing in destroy. Runnables already posted to the UI thread and ad callbacks that
     * test it then return without touching views.
     */
    protected boolean isDestory = false;

    /**
     * Workers created by loadAdSdk, keyed by the page's ad id and reused when the same id is
     * loaded again. destroy sets the map to null, which is how loadAdSdk and showAd detect a
     * destroyed instance.
     */
    HashMap<String, AdWorker> mAdWorkers;
    /**
     * Per ad id, whether onAdLoaded has fired since the latest loadAdSdk for that id. loadAdSdk
     * resets it to false, and showAd only shows when it is true.
     */
    HashMap<String, Boolean> mAdLoaded = new HashMap<>();
    /**
     * Workers created by loadAdView for banners drawn over the page, keyed by ad id. Each one
     * carries its own FrameLayout as banner container.
     */
    private HashMap<String, AdWorker> mAdWorkersForNative;
    /**
     * Loaded flag for the loadAdView flow. It is reset on each load, set by onAdLoaded, and
     * checked by showAdView.
     */
    private HashMap<String, Boolean> mAdLoadedForNative = new HashMap<>();
    /**
     * Random UUID chosen once per instance and exposed by getUniqueFlag. No method changes it
     * afterwards.
     */
    private String mUniqueFlag;
    /**
     * Loaders from loadNativeAdData, keyed by the string from createAdConfigKey. Their onAdLoaded
     * reads the loader back from here, and destroy calls destroy on each one.
     */
    private Map<String, AdLoader> mAdLoaderMap = new HashMap<>();
    /**
     * Native ad data per config key, filled only when a load succeeds. registerNativeAd reads it
     * with the key the page sends back.
     */
    private Map<String, NativeAd<?>> mNativeADDataMap = new HashMap<>();
    /**
     * One plain View per native ad key, registered as that ad's click target. nativeAdClick clicks
     * it to forward a tap the page received.
     */
    private Map<String, View> mNativeAdRegViewMap = new HashMap<>();

    /**
     * Builds the two worker maps and a fresh unique flag. The WebView and container are wrapped in
     * weak references at once, so something else must hold them strongly for as long as this
     * object is used.
     */
    public SceneSdkBaseWebInterface(Context context, WebView webView, IBaseWebViewContainer container) {
        mAdWorkers = new HashMap<>();
        mAdWorkersForNative = new HashMap<>();
        mContext = context;
        mUniqueFlag = UUID.randomUUID().toString();
        webViewReference = new WeakReference<WebView>(webView);
        containerReference = new WeakReference<>(container);
    }

    /**
     * Joins the platform, the ad id and the current time in milliseconds with separators, so
     * repeated loads of one config get distinct keys. The same item loaded at 5000 ms and again at
     * 5001 ms gives keys that differ only in the last part. Two loads of one item within the same
     * millisecond give equal keys, and the later loader then replaces the earlier one in
     * mAdLoaderMap.
     */
    @NonNull
    private static String createAdConfigKey(@NonNull PositionConfigBean.PositionConfigItem item) {
        return item.getAdPlatform() + StringDecoder.decode("") + item.getAdId() + StringDecoder.decode("") + System.currentTimeMillis();
    }

    /**
     * Hands the URL and file name to FileDownloader and then shows a long toast. It is reached
     * both straight from downloadFile and from the permission callback, so the thread is checked
     * before the toast.
     */
    private void startDownloadFile(String url, String fileName) {
        FileDownloader.getInstance(mContext)
                .download(
                        url,
                        fileName,
                        null,
                        false);

        // On the main looper the toast is shown directly. From any other thread it is posted
        // through ThreadUtils, because toasts must be created on the UI thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            ToastUtils.makeText(mContext, StringDecoder.decode(""), Toast.LENGTH_LONG).show();
        } else {
            ThreadUtils.runInUIThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.makeText(mContext, StringDecoder.decode(""), Toast.LENGTH_LONG).show();
                }
            });
        }
    }

    @JavascriptInterface
    public void appAction(JSONObject obj) {

    }

    /**
     * Ignores its argument and binds the container's current activity to LoginHelper. Does nothing
     * when the container or its activity is gone.
     */
    @JavascriptInterface
    public void backPrivacyAgreementAuthorize(JSONObject obj) {
        if (getActivity() != null) {
            LoginHelper.bindActivity(getActivity());
        }
    }

    /**
     * Starts an authorization chosen by the type field. One value checks that a package is
     * installed and calls IWeChatService.callWxLoginAuthorize, passing 2. The other value checks
     * AppUtils.isInstallAlipay and calls IAliLoginService.callAliLoginAuthorize with the container
     * activity. A missing app is answered with status 0 and a message, and a type that matches
     * neither value leaves the handler unanswered.
     */
    @JavascriptInterface
    public void bind(JSONObject obj, final CompletionHandler handler) throws Exception {
        // A missing context or argument is answered before any field is read, with a WxLoginResult
        // of code -1 serialized by fastjson.
        if (mContext == null || obj == null) {
            WxLoginResult wxLoginResult = new WxLoginResult();
            wxLoginResult.setResultCode(-1);
            wxLoginResult.setErrMsg(StringDecoder.decode(""));
            String callbackData = JSON.toJSONString(wxLoginResult);
            String realCallbackData = StringDecoder.decode("") + callbackData;
            handler.complete(callbackData);
            return;
        }
        final String bindType = obj.optString(StringDecoder.decode(""));
        if (bindType.equals(StringDecoder.decode(""))) {
            boolean hasWx = AppUtils.isAppInstall(mContext, StringDecoder.decode(""));
            if (!hasWx) {
                JSONObject json = new JSONObject();
                try {
                    json.put(StringDecoder.decode(""), StringDecoder.decode(""));
                    json.put(StringDecoder.decode(""), 0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                String callbackData = json.toString();
                String realCallbackData = StringDecoder.decode("") + callbackData;
                handler.complete(callbackData);
                return;
            }
            StringDecoder.decode("");
            // The authorization result is mapped to status 1 on success, or status 0 plus the
            // error message on failure. Only onWxLoginAuthorizeResult answers the page; the other
            // two callbacks send nothing.
            ModuleService.getService(IWeChatService.class)
                    .callWxLoginAuthorize(mContext, 2, new IWxCallback() {
                        @Override
                        public void onWxLoginAuthorizeResult(WxLoginResult wxLoginResult) {
                            JSONObject json = new JSONObject();
                            String message = StringDecoder.decode("") + wxLoginResult;

                            if (!wxLoginResult.isSuccess()) {
                                try {
                                    json.put(StringDecoder.decode(""), 0);
                                    json.put(StringDecoder.decode(""), wxLoginResult.getErrMsg());
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                try {
                                    json.put(StringDecoder.decode(""), 1);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            String callbackData = json.toString();
                            String realCallbackData = StringDecoder.decode("") + callbackData;
                            handler.complete(callbackData);
                        }

                        @Override
                        public void loginCallback(WxUserLoginResult loginResult) {
                        }

                        @Override
                        public void onResp(BaseResp baseResp) {
                            IWxCallback.super.onResp(baseResp);
                        }
                    });

        } else if (bindType.equals(StringDecoder.decode(""))) {
            boolean hasAlipay = AppUtils.isInstallAlipay(mContext);
            if (!hasAlipay) {
                JSONObject json = new JSONObject();
                try {
                    json.put(StringDecoder.decode(""), StringDecoder.decode(""));
                    json.put(StringDecoder.decode(""), 0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                String callbackData = json.toString();
                String realCallbackData = StringDecoder.decode("") + callbackData;
                handler.complete(callbackData);
                return;
            }
            String message = StringDecoder.decode("");

            // Only onLoginSuccessful answers the page, with status 1 and a fixed message.
            // onLoginFailure has no body, so a failed login leaves the handler open.
            ModuleService.getService(IAliLoginService.class)
                    .callAliLoginAuthorize(getActivity(), new IAliCallback() {
                        @Override
                        public void onLoginSuccessful(AliLoginResult result) {
                            JSONObject jsonObject = new JSONObject();
                            String message = StringDecoder.decode("");
                            try {
                                jsonObject.put(StringDecoder.decode(""), 1);
                                jsonObject.put(StringDecoder.decode(""), StringDecoder.decode(""));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            String s = jsonObject.toString();
                            String realCallbackData = StringDecoder.decode("") + s;
                            handler.complete(s);
                        }

                        @Override
                        public void onLoginFailure(String resultInfo) {

                        }
                    });

        }
    }

    /**
     * Delegates to the login callback registered in LoginHelper. Without a context or that
     * callback, it answers at once with a failed WxBindResult of code -1. Otherwise a
     * CompletionHandlerWrapper, passed through DefaultWxLoginListener, forwards progress updates
     * and both complete forms to the page handler, each guarded against a null handler.
     */
    @JavascriptInterface
    public void callWxAuthorize(JSONObject obj, final CompletionHandler handler) throws Exception {
        String action = StringDecoder.decode("");

        if (mContext == null || LoginHelper.getWxLoginCallback() == null) {
            WxBindResult result = new WxBindResult();
            result.setSuccess(false);
            result.setCode(-1);
            result.setMsg(StringDecoder.decode(""));
            if (handler != null) {
                handler.complete(JSON.toJSONString(result));
            }
            return;
        }
        LoginHelper.getWxLoginCallback().startWxLogin(new DefaultWxLoginListener(new CompletionHandlerWrapper() {
            @Override
            public void setProgressData(String data) {
                if (handler != null) {
                    handler.setProgressData(data);
                }
            }

            @Override
            public void complete(String result) {
                if (handler != null) {
                    handler.complete(result);
                }
            }

            @Override
            public void complete() {
                if (handler != null) {
                    handler.complete();
                }
            }
        }));
    }

    /**
     * Passes the whole argument to ISupportService.openAddCoinDialog. A null argument is ignored.
     */
    @JavascriptInterface
    public void changeGoldCoinsAmount(JSONObject obj) {
        if (obj == null) {
            return;
        }
        ModuleService.getService(ISupportService.class)
                .openAddCoinDialog(mContext, obj);
    }

    /**
     * Answers 1 when the WebView is a DWebView that reports a method of the given name, and 0
     * otherwise. That includes a collected WebView and a WebView that is not a DWebView.
     */
    @JavascriptInterface
    public void checkMethod(JSONObject obj, final CompletionHandler handler) throws Exception {
        String javascriptInterfaceName = obj.optString(StringDecoder.decode(""));
        WebView webView = getWebView();

        boolean isExist = webView != null
                && webView instanceof DWebView
                && ((DWebView) webView).checkMethod(javascriptInterfaceName);

        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode(""), isExist ? 1 : 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String result = json.toString();
        handler.complete(result);
    }

    /**
     * Reports the permission name with 1 or 0 from PermissionUtils.isGranted, without prompting
     * the user. A null argument or an empty name returns without completing the handler, so the
     * page gets no answer.
     */
    @JavascriptInterface
    public void checkPermission(JSONObject obj, final CompletionHandler handler) throws JSONException {
        if (obj == null) {
            return;
        }

        final String permissionName = obj.optString(StringDecoder.decode(""));

        if (TextUtils.isEmpty(permissionName)) {
            return;
        }
        boolean b = PermissionUtils.isGranted(permissionName);
        JSONObject json = new JSONObject();
        json.put(StringDecoder.decode(""), permissionName);
        json.put(StringDecoder.decode(""), b ? 1 : 0);
        String string = json.toString();
        handler.complete(string);
    }

    /**
     * Asks the container to close. Nothing happens if the container is gone, and the argument is
     * not read.
     */
    @JavascriptInterface
    public void close(JSONObject obj) throws JSONException {
        IBaseWebViewContainer container = getContainer();
        if (container != null) {
            container.close();
        }
    }

    /**
     * Empty text is ignored. The write runs on the UI thread, and mContext is checked again there
     * because destroy may null it between posting and running.
     */
    @JavascriptInterface
    public void copyToClipboard(JSONObject obj) throws JSONException {
        if (obj == null) {
            return;
        }
        final String text = obj.optString(StringDecoder.decode(""));
        if (TextUtils.isEmpty(text)) {
            return;
        }
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                if (mContext == null) {
                    return;
                }
                ClipboardManager cbm = (ClipboardManager) mContext.getSystemService(StringDecoder.decode(""));
                cbm.setText(text);
            }
        }, false);
    }

    /**
     * Returns the text field decrypted by EncodeUtils.decryptData. It answers only when the
     * handler, the argument and the field are all present. An empty field is passed back as it is,
     * without decryption.
     */
    @JavascriptInterface
    public void decryptAes(JSONObject obj, CompletionHandler handler) throws Exception {
        if (handler == null || obj == null || !obj.has(StringDecoder.decode(""))) {
            return;
        }
        String text = obj.optString(StringDecoder.decode(""));

        // 这是一个加密的数据
        String content = text;
        if (!TextUtils.isEmpty(text)) {
            content = EncodeUtils.decryptData(text);
        }

        handler.complete(content);
    }

    /**
     * Tears the object down in order: the flag first, so pending posted work and ad callbacks
     * stop; then the references; then every ad worker and loader. Workers from loadAdSdk get
     * postShow and their map becomes null, so loadAdSdk and showAd return early afterwards. The
     * banner map is only cleared. Native data and registered views are dropped, and each loader is
     * destroyed before its map is cleared.
     */
    public void destroy() {
        isDestory = true;
        if (webViewReference != null) {
            webViewReference.clear();
        }
        webViewReference = null;
        mContext = null;

        if (mAdWorkers != null) {
            for (AdWorker adWorker : mAdWorkers.values()) {
                if (adWorker != null) {
                    adWorker.postShow();
                }
            }
            mAdWorkers.clear();
            mAdWorkers = null;
        }

        if (mAdWorkersForNative != null) {
            for (AdWorker adWorker : mAdWorkersForNative.values()) {
                adWorker.postShow();
            }
            mAdWorkersForNative.clear();
        }

        if (mNativeAdRegViewMap != null) {
            mNativeAdRegViewMap.clear();
        }
        if (mNativeADDataMap != null) {
            mNativeADDataMap.clear();
        }

        if (mAdLoaderMap != null) {
            for (AdLoader loader : mAdLoaderMap.values()) {
                if (loader != null) {
                    loader.destroy();
                }
            }
            mAdLoaderMap.clear();
        }
    }

    /**
     * Rejects a missing or all-blank file name. Downloads at once if the permission named by the
     * constant is granted, and requests it first if not. The rationale hook calls again(true) to
     * repeat the request, the full-screen theme applies to the transient permission activity, and
     * a denial ends without a download or an answer.
     */
    @JavascriptInterface
    public void downloadFile(final String url, final String fileName) {
        if (mContext == null) {
            return;
        }

        if (fileName == null || TextUtils.isEmpty(fileName.trim())) {
            return;
        }
        final String permission = StringDecoder.decode("");
        if (ContextCompat.checkSelfPermission(mContext, permission) != PackageManager.PERMISSION_GRANTED) {
            PermissionUtils.permission(permission)
                    .rationale(new PermissionUtils.OnRationaleListener() {
                        @Override
                        public void rationale(final UtilsTransActivity activity, final ShouldRequest shouldRequest) {
                            shouldRequest.again(true);
                        }
                    })
                    .callback(new PermissionUtils.FullCallback() {
                        @Override
                        public void onGranted(@NonNull List<String> permissionsGranted) {
                            startDownloadFile(url, fileName);
                        }

                        @Override
                        public void onDenied(@NonNull List<String> permissionsDeniedForever, @NonNull List<String> permissionsDenied) {
                        }
                    })
                    .theme(new PermissionUtils.ThemeCallback() {
                        @Override
                        public void onActivityCreate(final Activity activity) {
                            ScreenUtils.setFullScreen(activity);
                        }
                    })
                    .request();
        } else {
            startDownloadFile(url, fileName);
        }
    }

    /**
     * Reads the flag with a default of false, so a missing field turns the behaviour off. The flag
     * is applied to the container on the UI thread. The other enable methods below follow the same
     * pattern, each calling its own container setter.
     */
    @JavascriptInterface
    public void enableOnBackpressed(JSONObject obj) throws JSONException {
        if (obj == null) {
            return;
        }

        final boolean enabled = obj.optBoolean(StringDecoder.decode(""), false);
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                IBaseWebViewContainer container = getContainer();
                if (container != null) {
                    container.enableOnBackPressed(enabled);
                }
            }
        }, false);
    }

    @JavascriptInterface
    public void enableOnResumeOnPause(JSONObject obj) throws JSONException {
        if (obj == null) {
            return;
        }

        final boolean enabled = obj.optBoolean(StringDecoder.decode(""), false);
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                IBaseWebViewContainer container = getContainer();
                if (container != null) {
                    container.enableOnResumeOnPause(enabled);
                }
            }
        }, false);
    }

    @JavascriptInterface
    public void enablePullToRefresh(JSONObject obj) throws JSONException {
        if (obj == null) {
            return;
        }

        final boolean enabled = obj.optBoolean(StringDecoder.decode(""), false);
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                IBaseWebViewContainer container = getContainer();
                if (container != null) {
                    container.enablePullToRefresh(enabled);
                }
            }
        }, false);
    }

    /**
     * Like the other enable methods: the flag, false when absent, goes to
     * container.enableReloadWhenLogin on the UI thread.
     */
    @JavascriptInterface
    public void enableReloadWhenLogin(JSONObject obj) throws JSONException {
        if (obj == null) {
            return;
        }

        final boolean encable = obj.optBoolean(StringDecoder.decode(""), false);
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                IBaseWebViewContainer container = getContainer();
                if (container != null) {
                    container.enableReloadWhenLogin(encable);
                }
            }
        }, false);
    }

    @JavascriptInterface
    public void enableUploadAdSdkStatistic(JSONObject obj) throws JSONException {
        if (obj == null) {
            return;
        }

        obj.optBoolean(StringDecoder.decode(""), false);
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                getContainer();
            }
        }, false);
    }

    /**
     * Counterpart of decryptAes using EncodeUtils.encryptData. An empty text comes back unchanged,
     * and a missing handler, argument or field means no answer.
     */
    @JavascriptInterface
    public void encryptAes(JSONObject obj, CompletionHandler handler) throws Exception {
        if (handler == null || obj == null || !obj.has(StringDecoder.decode(""))) {
            return;
        }
        String text = obj.optString(StringDecoder.decode(""));
        String content = text;
        if (!TextUtils.isEmpty(content)) {
            content = EncodeUtils.encryptData(content);
        }

        handler.complete(content);
    }

    @JavascriptInterface
    public void filterApp(JSONObject obj) {

    }

    /**
     * Activity of the container, or null when the container reference is empty or collected. Ad
     * display falls back to mContext when this returns null.
     */
    protected Activity getActivity() {
        IBaseWebViewContainer container = getContainer();
        if (container != null) {
            return container.getActivity();
        }
        return null;
    }

    /**
     * Synchronous call, so the returned string is the value the page receives. It serializes
     * NetSeverUtils.getPheadJson for the current context and ignores its argument.
     */
    @JavascriptInterface
    public String getAdheadString(JSONObject obj) throws JSONException {
        return NetSeverUtils.getPheadJson(mContext).toString();
    }

    /**
     * Reads the clipboard on the UI thread and answers with its text under one key. When the
     * context is gone, the handler is not completed. When any step throws, the exception is
     * printed and the handler is not completed either.
     */
    @JavascriptInterface
    public void getClipboardText(JSONObject obj, final CompletionHandler handler) throws JSONException {
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                if (mContext == null) {
                    return;
                }
                try {
                    ClipboardManager cbm = (ClipboardManager) mContext.getSystemService(StringDecoder.decode(""));
                    JSONObject json = new JSONObject();
                    json.put(StringDecoder.decode(""), cbm.getText());
                    handler.complete(json.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, false);
    }

    /**
     * Container behind the weak reference, or null. Every container-driven method checks this
     * before use.
     */
    protected IBaseWebViewContainer getContainer() {
        if (containerReference != null) {
            return containerReference.get();
        }
        return null;
    }

    /**
     * Reads the value of the scene params' current-step handle and casts it to String, so the
     * handle must yield a String or null. If the params or the handle are absent, the method
     * returns without completing the handler.
     */
    @JavascriptInterface
    public void getCurrentStep(JSONObject obj, CompletionHandler handler) throws Exception {
        if (LoginHelper.getSceneParams() != null
                && LoginHelper.getSceneParams().getCurrentStepHandle() != null) {
            Object currentStep = LoginHelper.getSceneParams().getCurrentStepHandle().get();
            String stepStr = (String) currentStep;

            JSONObject json = new JSONObject();
            json.put(StringDecoder.decode(""), stepStr);
            String result = json.toString();
            handler.complete(result);
            return;
        }
    }

    /**
     * Wraps the description from Machine.buildNetworkState in a JSON object. Any exception is
     * swallowed, so the handler is still completed, with an empty object in that case.
     */
    @JavascriptInterface
    public void getNetType(JSONObject obj, final CompletionHandler handler) {

        JSONObject json = new JSONObject();
        try {

            String networkStr = Machine.buildNetworkState(mContext);

            json.put(StringDecoder.decode(""), networkStr);

        } catch (Exception e) {

        }

        handler.complete(json.toString());
    }

    /**
     * Sends the same description as getNetType, but bare instead of wrapped in JSON. An exception
     * here propagates to the caller instead of being caught.
     */
    @JavascriptInterface
    public void getNetworkState(JSONObject obj, final CompletionHandler handler) throws Exception {
        String netState = Machine.buildNetworkState(mContext);
        handler.complete(netState);
    }

    /**
     * Synchronous: returns LoginHelper's request header JSON as a string and ignores the argument.
     */
    @JavascriptInterface
    public String getPheadString(JSONObject obj) throws JSONException {
        return LoginHelper.buildRequestHeader().toString();
    }

    /**
     * Synchronous: returns LoginHelper's status JSON for the current context.
     */
    @JavascriptInterface
    public String getSceneSDKStatusString(JSONObject obj) throws JSONException {
        return LoginHelper.getStatusJson(mContext);
    }

    public String getUniqueFlag() {
        return mUniqueFlag;
    }

    /**
     * WebView behind the weak reference, or null after collection or destroy. Event pushes skip
     * the URL load when this is null.
     */
    protected WebView getWebView() {
        if (webViewReference != null) {
            return webViewReference.get();
        }
        return null;
    }

    /**
     * Hides the banner of a worker created by loadAdView by setting its container to GONE;
     * showAdView makes it VISIBLE again. The lookup runs on the UI thread and stops when destroy
     * has run or the id has no worker.
     */
    @JavascriptInterface
    public void hideAdView(JSONObject obj) throws JSONException {
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                if (isDestory || mAdWorkersForNative == null) {
                    return;
                }
                String adId = obj.optString(StringDecoder.decode(""));
                AdWorker worker = mAdWorkersForNative.get(adId);
                if (worker != null) {
                    ViewGroup container = worker.getParams().getBannerContainer();
                    if (container != null) {
                        container.setVisibility(View.GONE);
                    }
                }
            }
        }, false);
    }

    /**
     * This and the other container toggles, such as the loading page, refresh and reload calls,
     * run on the UI thread and are dropped when the container is gone.
     */
    @JavascriptInterface
    public void hideLoadingDialog(JSONObject obj) throws JSONException {
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                IBaseWebViewContainer container = getContainer();
                if (container != null) {
                    container.hideLoadingDialog();
                }
            }
        }, false);
    }

    @JavascriptInterface
    public void hideLoadingPage(JSONObject obj) throws JSONException {
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                IBaseWebViewContainer container = getContainer();
                if (container != null) {
                    container.hideLoadingPage();
                }
            }
        }, false);
    }

    @JavascriptInterface
    public void hideVideoAdTip(JSONObject obj) throws Exception {
    }

    /**
     * Answers 1 when the named package is installed and 0 when it is not. A null argument or an
     * empty package name leaves the handler unanswered.
     */
    @JavascriptInterface
    public void isAppInstall(JSONObject obj, CompletionHandler handler) throws JSONException {
        if (obj == null) {
            return;
        }

        String packageName = obj.optString(StringDecoder.decode(""));
        if (TextUtils.isEmpty(packageName)) {
            return;
        }

        boolean b = AppUtils.isAppInstall(mContext, packageName);
        JSONObject json = new JSONObject();
        json.put(StringDecoder.decode(""), b ? 1 : 0);
        String result = json.toString();
        handler.complete(result);
    }

    @JavascriptInterface
    public void isDownloadFinish(JSONObject obj, CompletionHandler handler) throws JSONException {
        if (obj == null) {
            return;
        }
    }

    /**
     * Answers 1 or 0 from NotificationUtils.isNotificationEnabled for the current context. The
     * argument is not read.
     */
    @JavascriptInterface
    public void isNotificationEnabled(JSONObject obj, final CompletionHandler handler) throws JSONException {
        JSONObject json = new JSONObject();
        boolean notificationEnabled = NotificationUtils.isNotificationEnabled(mContext);
        json.put(StringDecoder.decode(""), notificationEnabled ? 1 : 0);
        handler.complete(json.toString());
    }

    /**
     * Unlike most methods here, it always completes the handler. It sends 0 for a null argument or
     * an empty package name, and otherwise 1 or 0 from AppUtils.launchApp.
     */
    @JavascriptInterface
    public void launchApp(JSONObject obj, CompletionHandler handler) {
        JSONObject json = new JSONObject();
        if (obj == null) {

            try {
                json.put(StringDecoder.decode(""), 0);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            handler.complete(json.toString());
            return;
        }

        String packageName = obj.optString(StringDecoder.decode(""));

        if (TextUtils.isEmpty(packageName)) {

            try {
                json.put(StringDecoder.decode(""), 0);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            handler.complete(json.toString());
            return;
        }
        boolean b = AppUtils.launchApp(mContext, packageName);
        try {
            json.put(StringDecoder.decode(""), b ? 1 : 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        handler.complete(json.toString());
    }

    /**
     * Opens this app's system details settings through the utilcode AppUtils, but only while a
     * container activity exists. The argument is ignored.
     */
    @JavascriptInterface
    public void launchAppSetting(JSONObject obj) {
        if (getActivity() != null) {
            com.blankj.utilcode.util.AppUtils.launchAppDetailsSettings();
        }
    }

    /**
     * Places the page's url and title between fixed fragments to form a launch string, then hands
     * it to LaunchHelper with the container activity. The argument's fields are read before any
     * check, so it must not be null.
     */
    @JavascriptInterface
    public void launchH5(JSONObject obj) {
        String url = obj.optString(StringDecoder.decode(""));
        String title = obj.optString(StringDecoder.decode(""));

        if (getActivity() != null) {
            LaunchHelper.handleLaunch(getActivity(),
                    StringDecoder.decode("")
                            + url
                            + StringDecoder.decode("")
                            + title
                            + StringDecoder.decode(""));
        }
    }

    @JavascriptInterface
    public void launchMini(JSONObject obj) throws JSONException {
        if (obj == null) {
            return;
        }
    }

    /**
     * Opens a page through AdSdkFacade.openLaunchPage, passing the whole argument as JSON. For one
     * action type, the open is first offered to LaunchInterceptor as a deferred action. If
     * intercept returns true the interceptor owns it and the direct open is skipped; otherwise the
     * page opens at once. Any other action type opens directly.
     */
    @JavascriptInterface
    public void launchSceneSdkPage(JSONObject obj) throws JSONException {
        String actionType = obj.optString(StringDecoder.decode(""));

        if (TextUtils.equals(actionType, StringDecoder.decode(""))) {
            if (LaunchInterceptor.intercept(() -> AdSdkFacade.openLaunchPage(mContext, obj.toString()))) {
                return;
            }
        }

        AdSdkFacade.openLaunchPage(mContext, obj.toString());
    }

    /**
     * Loads an ad for the page's ad id and streams its lifecycle back. A worker is created once
     * per id, using mContext as an Activity, and is reused later. The listener is replaced on
     * every call, so events reach the latest handler. Each event writes a status code into one
     * shared JSON object that holds the ad id. Returns without answering when the argument is null
     * or destroy has run.
     */
    @JavascriptInterface
    public void loadAdSdk(final JSONObject obj, final CompletionHandler handler) throws JSONException {
        if (obj == null || mAdWorkers == null) {
            return;
        }

        final String adId = obj.optString(StringDecoder.decode(""));
        String activityEntrance = obj.optString(StringDecoder.decode(""));
        String activitySource = obj.optString(StringDecoder.decode(""));
        final JSONObject jsonObject = new JSONObject();
        jsonObject.put(StringDecoder.decode(""), adId);
        AdWorker adIdWorker = mAdWorkers.get(adId);
        // Reset before reloading, so showAd cannot show an earlier ad while the new load is
        // pending.
        mAdLoaded.put(adId, false);

        if (adIdWorker == null) {
            SceneAdRequest adRequest = new SceneAdRequest(adId);
            adRequest.setActivityEntrance(activityEntrance);
            adRequest.setActivitySource(activitySource);
            adIdWorker = new AdWorker((Activity) mContext, adRequest, null);
            mAdWorkers.put(adId, adIdWorker);
        }
        // Codes sent as progress, which keeps the handler open: 1 loaded, 3 clicked, 4 showed, 7
        // video finished, 8 stimulate success, 9 reward finished. Codes sent with complete, which
        // ends the exchange: 2 failed, 5 show failed, 6 closed. Because the JSON object is shared,
        // each event overwrites the previous code.
        adIdWorker.setAdListener(new IAdListener() {
            @Override
            public void onAdLoaded() {
                mAdLoaded.put(adId, true);
                String adData = StringDecoder.decode("") + jsonObject.toString();
                try {
                    jsonObject.put(StringDecoder.decode(""), 1);
                    handler.setProgressData(jsonObject.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Besides the handler, each event reaches the page as a URL wrapping the same
                // JSON, loaded into the WebView. This step is skipped once the WebView reference
                // is empty.
                WebView webView = getWebView();
                if (webView != null) {
                    String url = StringDecoder.decode("") + jsonObject.toString() + StringDecoder.decode("");
                    webView.loadUrl(url);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                }
            }

            @Override
            public void onAdClicked() {
                String adData = StringDecoder.decode("") + jsonObject.toString();
                try {
                    jsonObject.put(StringDecoder.decode(""), 3);
                    handler.setProgressData(jsonObject.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                WebView webView = getWebView();
                if (webView != null) {
                    String url = StringDecoder.decode("") + jsonObject.toString() + StringDecoder.decode("");
                    webView.loadUrl(url);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                }
            }

            @Override
            public void onAdClosed() {
                String adData = StringDecoder.decode("") + jsonObject.toString();
                try {
                    jsonObject.put(StringDecoder.decode(""), 6);
                    handler.complete(jsonObject.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                WebView webView = getWebView();
                if (webView != null) {
                    String url = StringDecoder.decode("") + jsonObject.toString() + StringDecoder.decode("");
                    webView.loadUrl(url);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                }
            }

            // Only code 2 and the ad id go to the page; the failure reason is not included in the
            // JSON.
            @Override
            public void onAdFailed(String reason) {
                String adData = StringDecoder.decode("") + reason;
                try {
                    jsonObject.put(StringDecoder.decode(""), 2);
                    handler.complete(jsonObject.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                WebView webView = getWebView();
                if (webView != null) {
                    String url = StringDecoder.decode("") + jsonObject.toString() + StringDecoder.decode("");
                    webView.loadUrl(url);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                }
            }

            @Override
            public void onAdShowFailed() {
                String adData = StringDecoder.decode("") + jsonObject.toString();
                try {
                    jsonObject.put(StringDecoder.decode(""), 5);
                    handler.complete(jsonObject.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                WebView webView = getWebView();
                if (webView != null) {
                    String url = StringDecoder.decode("") + jsonObject.toString() + StringDecoder.decode("");
                    webView.loadUrl(url);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                }
            }

            @Override
            public void onAdShowed() {
                String adData = StringDecoder.decode("") + jsonObject.toString();
                try {
                    jsonObject.put(StringDecoder.decode(""), 4);
                    handler.setProgressData(jsonObject.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                WebView webView = getWebView();
                if (webView != null) {
                    String url = StringDecoder.decode("") + jsonObject.toString() + StringDecoder.decode("");
                    webView.loadUrl(url);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                }
            }

            @Override
            public void onRewardFinish() {
                String adData = StringDecoder.decode("") + jsonObject.toString();
                try {
                    jsonObject.put(StringDecoder.decode(""), 9);
                    handler.setProgressData(jsonObject.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                WebView webView = getWebView();
                if (webView != null) {
                    String url = StringDecoder.decode("") + jsonObject.toString() + StringDecoder.decode("");
                    webView.loadUrl(url);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                }
            }

            @Override
            public void onSkippedVideo() {

            }

            @Override
            public void onStimulateSuccess() {
                String adData = StringDecoder.decode("") + jsonObject.toString();
                try {
                    jsonObject.put(StringDecoder.decode(""), 8);
                    handler.setProgressData(jsonObject.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                WebView webView = getWebView();
                if (webView != null) {
                    String url = StringDecoder.decode("") + jsonObject.toString() + StringDecoder.decode("");
                    webView.loadUrl(url);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                }
            }

            @Override
            public void onVideoFinish() {
                String adData = StringDecoder.decode("") + jsonObject.toString();
                try {
                    jsonObject.put(StringDecoder.decode(""), 7);
                    handler.setProgressData(jsonObject.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                WebView webView = getWebView();
                if (webView != null) {
                    String url = StringDecoder.decode("") + jsonObject.toString() + StringDecoder.decode("");
                    webView.loadUrl(url);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                }
            }
        });
        // reloadAd is called after the listener is attached, so events from this load reach it.
        adIdWorker.reloadAd();
    }

    /**
     * Loads a banner ad and measures it before it is shown over the page. The width arrives in dp
     * and is converted with PxUtils.dip2px. A worker is created once per ad id with its own
     * FrameLayout, then reused with a fresh listener. After loading, the ad renders invisible and
     * off screen, and its size in dp is reported with code 9 once the height is known. The page
     * then positions it with showAdView. Needs a non-null context that is an Activity.
     */
    @JavascriptInterface
    public void loadAdView(JSONObject obj) throws JSONException {
        if (obj == null || mContext == null) {
            return;
        }
        final String adId = obj.optString(StringDecoder.decode(""));
        String activityEntrance = obj.optString(StringDecoder.decode(""));
        String activitySource = obj.optString(StringDecoder.decode(""));
        final int adWidth = PxUtils.dip2px((float) obj.optDouble(StringDecoder.decode("")));

        final JSONObject jsonObject = new JSONObject();
        jsonObject.put(StringDecoder.decode(""), adId);
        AdWorker adIdWorker = mAdWorkersForNative.get(adId);
        // Cleared so showAdView waits for this load's onAdLoaded.
        mAdLoadedForNative.put(adId, false);

        if (adIdWorker == null) {

            FrameLayout adContainer = new FrameLayout(mContext);
            // Setting left and right before any layout gives the new container a frame width of
            // adWidth from the start. A width of zero or less leaves the frame as created.
            if (adWidth > 0) {
                adContainer.setLeft(0);
                adContainer.setRight(adWidth);
            }
            AdWorkerParams params = new AdWorkerParams();
            params.setBannerContainer(adContainer);

            SceneAdRequest adRequest = new SceneAdRequest(adId);
            adRequest.setActivityEntrance(activityEntrance);
            adRequest.setActivitySource(activitySource);

            adIdWorker = new AdWorker((Activity) mContext, adRequest, params);
            mAdWorkersForNative.put(adId, adIdWorker);
        }
        adIdWorker.setAdListener(new AdEventListener() {
            @Override
            public void onAdLoaded() {
                // A load that finishes after destroy is ignored, so no view is attached to a
                // torn-down page.
                if (isDestory) {
                    return;
                }
                mAdLoadedForNative.put(adId, true);

                try {
                    // 操作成功
                    jsonObject.put(StringDecoder.decode(""), 1);
                } catch (JSONException ignore) {
                }
                String adData = StringDecoder.decode("") + jsonObject.toString();

                WebView webView = getWebView();
                if (webView != null) {
                    String url = StringDecoder.decode("") + jsonObject.toString() + StringDecoder.decode("");
                    webView.loadUrl(url);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                }

                // The worker is looked up again instead of reusing adIdWorker, so the banner
                // belongs to whichever worker the map holds for this id now.
                AdWorker worker = mAdWorkersForNative.get(adId);

                if (worker != null) {
                    AdWorkerParams params = worker.getParams();

                    IBaseWebViewContainer container = getContainer();
                    if (container == null) {
                        return;
                    }
                    // The banner is hosted in the container's banner group. Without a container or
                    // a group, the load is still reported to the page, but the ad is never
                    // rendered or measured.
                    ViewGroup containerView = container.getBannerContainer();
                    if (containerView == null) {
                        return;
                    }

                    if (params != null) {
                        ViewGroup bannerContainer = params.getBannerContainer();
                        if (bannerContainer == null) {
                            return;
                        }

                        // Attached only on the first load, because a view can have just one
                        // parent; later loads keep that placement. With adWidth 0, the view is
                        // added with width 0, and the layout params set just below replace that
                        // with MATCH_PARENT.
                        if (bannerContainer.getParent() == null) {
                            containerView.addView(bannerContainer, adWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
                        }

                        // Old ad views are cleared, so a reload renders into an empty container.
                        bannerContainer.removeAllViews();

                        int scrWidth = ScreenUtils.getScreenWidth();
                        ViewGroup.LayoutParams bannerContainerLp = bannerContainer.getLayoutParams();
                        bannerContainerLp.width = adWidth > 0 ? adWidth : ViewGroup.LayoutParams.MATCH_PARENT;
                        bannerContainer.setLayoutParams(bannerContainerLp);
                        Activity activity = getActivity();
                        if (activity == null) {
                            activity = (Activity) mContext;
                        }
                        // Renders into bannerContainer with the container activity, or with
                        // mContext as an Activity when the container has none.
                        worker.showAd(activity);

                        // 先移出屏幕外，等拿到高度后再通知网页
                        bannerContainer.setVisibility(View.INVISIBLE);
                        // The shift is scrWidth + 100 px: on a 1080 px wide screen translationX
                        // becomes 1180, fully past the right edge. showAdView later sets absolute
                        // x and y, which replaces this offset.
                        bannerContainer.animate().translationX(scrWidth + 100)
                                .setDuration(0).start();
                        // Posted so the height is read after the next layout pass. Code 9 and the
                        // width in dp are written first. A positive height is reported at once;
                        // otherwise a layout listener waits for one.
                        bannerContainer.post(() -> {
                            try {
                                jsonObject.put(StringDecoder.decode(""), 9);
                                jsonObject.put(StringDecoder.decode(""), PxUtils.px2dip(adWidth));
                                int h = bannerContainer.getHeight();
                                // The height is not known yet. A single layout listener is kept in
                                // the view's tag, and any listener left from an earlier load is
                                // removed first, so listeners do not pile up.
                                if (h <= 0) {
                                    final View.OnLayoutChangeListener layoutListener = new View.OnLayoutChangeListener() {
                                        @Override
                                        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                                            if (isDestory) {
                                                return;
                                            }
                                            int measuredHeight = v.getHeight();
                                            // Reports only when a positive width was requested and
                                            // the height exceeds 50 px. A 30 px intermediate
                                            // layout is ignored, and the listener waits for a
                                            // taller one. When no width was requested, this path
                                            // never reports.
                                            if (adWidth > 0 && measuredHeight > 50) {
                                                try {
                                                    jsonObject.put(StringDecoder.decode(""), PxUtils.px2dip(measuredHeight));
                                                    String adData = StringDecoder.decode("") + adId + StringDecoder.decode("") + adWidth + StringDecoder.decode("") + measuredHeight;

                                                    if (webView != null) {
                                                        String url = StringDecoder.decode("") + jsonObject.toString() + StringDecoder.decode("");
                                                        webView.loadUrl(url);
                                                        SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                                                    }
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }
                                                // The listener removes itself after reporting, so
                                                // each load sends at most one size through it.
                                                Object tag = bannerContainer.getTag();
                                                if (tag instanceof View.OnLayoutChangeListener) {
                                                    bannerContainer.removeOnLayoutChangeListener((View.OnLayoutChangeListener) tag);
                                                    bannerContainer.setTag(null);
                                                }
                                            }
                                        }
                                    };
                                    Object tag = bannerContainer.getTag();
                                    if (tag instanceof View.OnLayoutChangeListener) {
                                        bannerContainer.removeOnLayoutChangeListener((View.OnLayoutChangeListener) tag);
                                    }
                                    bannerContainer.setTag(layoutListener);
                                    bannerContainer.addOnLayoutChangeListener(layoutListener);
                                } else {
                                    // The height is already known, so it is converted to dp and
                                    // sent immediately, with no listener.
                                    jsonObject.put(StringDecoder.decode(""), PxUtils.px2dip(h));
                                    String sizeLog = StringDecoder.decode("") + adId + StringDecoder.decode("") + adWidth + StringDecoder.decode("") + h;

                                    if (webView != null) {
                                        String url = StringDecoder.decode("") + jsonObject.toString() + StringDecoder.decode("");
                                        webView.loadUrl(url);
                                        SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                                    }
                                }
                            } catch (JSONException ignore) {
                            }
                        });
                    }
                }
            }

            // Banner events other than loading go only to the WebView URL, because loadAdView has
            // no handler. The codes match loadAdSdk: 3 clicked, 6 closed, 2 failed, 5 show failed,
            // 4 showed.
            @Override
            public void onAdClicked() {
                try {
                    jsonObject.put(StringDecoder.decode(""), 3);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                WebView webView = getWebView();
                if (webView != null) {
                    String url = StringDecoder.decode("") + jsonObject.toString() + StringDecoder.decode("");
                    webView.loadUrl(url);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                }
                String adData = StringDecoder.decode("") + jsonObject.toString();

            }

            @Override
            public void onAdClosed() {
                try {
                    jsonObject.put(StringDecoder.decode(""), 6);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                WebView webView = getWebView();
                if (webView != null) {
                    String url = StringDecoder.decode("") + jsonObject.toString() + StringDecoder.decode("");
                    webView.loadUrl(url);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                }
                String adData = StringDecoder.decode("") + jsonObject.toString();

            }

            @Override
            public void onAdFailed(String reason) {
                if (isDestory) {
                    return;
                }
                try {
                    jsonObject.put(StringDecoder.decode(""), 2);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                WebView webView = getWebView();
                if (webView != null) {
                    String url = StringDecoder.decode("") + jsonObject.toString() + StringDecoder.decode("");
                    webView.loadUrl(url);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                }
                String adData = StringDecoder.decode("") + reason;

            }

            @Override
            public void onAdShowFailed() {
                try {
                    jsonObject.put(StringDecoder.decode(""), 5);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                WebView webView = getWebView();
                if (webView != null) {
                    String url = StringDecoder.decode("") + jsonObject.toString() + StringDecoder.decode("");
                    webView.loadUrl(url);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                }
                String adData = StringDecoder.decode("") + jsonObject.toString();

            }

            @Override
            public void onAdShowed() {
                try {
                    jsonObject.put(StringDecoder.decode(""), 4);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                WebView webView = getWebView();
                if (webView != null) {
                    String url = StringDecoder.decode("") + jsonObject.toString() + StringDecoder.decode("");
                    webView.loadUrl(url);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                }
                String adData = StringDecoder.decode("") + jsonObject.toString();

            }
        });

        adIdWorker.reloadAd();
    }

    /**
     * Loads native ad data for a position config the page sends as JSON and returns it for the
     * page to render. fastjson parses the argument into a PositionConfigItem, its platform selects
     * an AdSource from AdSourceManager, and a loader from StratifyLoaderFactory does the load. A
     * null config or an unknown platform is answered with a fixed string. On success, the ad JSON
     * plus its config key is sent between fixed fragments; on failure, the reason is wrapped the
     * same way.
     */
    @JavascriptInterface
    public void loadNativeAdData(final JSONObject obj, final CompletionHandler handler) throws Exception {
        if (obj == null) {
            return;
        }

        PositionConfigBean.PositionConfigItem config = JSON.parseObject(obj.toString(), PositionConfigBean.PositionConfigItem.class);
        if (config == null) {
            if (handler != null) {
                handler.complete(StringDecoder.decode(""));
            }
            return;
        }

        AdSource source = AdSourceManager.requireInstance()
                .getSource(config.getAdPlatform());
        if (source == null) {
            if (handler != null) {
                handler.complete(StringDecoder.decode(""));
            }
            return;
        }

        final String configKey = createAdConfigKey(config);

        AdLoader loader = StratifyLoaderFactory.createSourceLoader(getActivity(), source, config, new AdEventListener() {
            @Override
            public void onAdLoaded() {
                // Reads the loader back from the map, which is why the loader is stored before
                // load() is called below.
                AdLoader adLoader = mAdLoaderMap.get(configKey);
                if (adLoader != null && adLoader.getNativeADData() != null) {
                    NativeAd<?> ad = adLoader.getNativeADData();
                    JSONObject adResult = ad.toJSONData();
                    try {
                        // The config key goes into the result, so the page can pass it to
                        // registerNativeAd and nativeAdClick.
                        adResult.put(StringDecoder.decode(""), configKey);
                    } catch (JSONException e) {
                    }
                    // Kept under the same key for registerNativeAd. A failed load stores nothing,
                    // so later registration for that key does nothing.
                    mNativeADDataMap.put(configKey, ad);
                    if (handler != null) {
                        handler.complete(StringDecoder.decode("") + adResult.toString() + StringDecoder.decode(""));
                        return;
                    }
                }
            }

            @Override
            public void onAdFailed(String reason) {
                if (handler != null) {
                    handler.complete(StringDecoder.decode("") + reason + StringDecoder.decode(""));
                    return;
                }
            }
        }, null, config.getAdId());
        loader.setSceneAdRequest(new SceneAdRequest(config.getAdId()));
        // Stored before load(), so a callback that fires during load() already finds it.
        mAdLoaderMap.put(configKey, loader);
        loader.load();
    }

    /**
     * Opens the login flow through LoginHelper.gotoLogin. The handler is never completed here, and
     * a null argument skips the login.
     */
    @JavascriptInterface
    public void login(JSONObject obj, final CompletionHandler handler) {
        if (obj == null) {
            return;
        }
        LoginHelper.gotoLogin();
    }

    /**
     * Forwards a tap on a native ad the page draws itself. It calls registerNativeAd first, so a
     * click can arrive without an earlier registration call, then clicks the view registered as
     * the ad's target. A key with no registered view does nothing.
     */
    @JavascriptInterface
    public void nativeAdClick(final JSONObject obj) {
        if (obj == null) {
            return;
        }

        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                registerNativeAd(obj);
                View view = mNativeAdRegViewMap.get(obj.optString(StringDecoder.decode("")));
                if (view != null) {
                    view.performClick();
                }
            }
        }, false);
    }

    @JavascriptInterface
    public void onRefreshComplete(JSONObject obj) throws JSONException {
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                IBaseWebViewContainer container = getContainer();
                if (container != null) {
                    container.onRefreshComplete();
                }
            }
        }, false);
    }

    /**
     * Starts LoginHelper's activity from the container activity; the argument is ignored.
     */
    @JavascriptInterface
    public void openLogoutPage(JSONObject obj) {
        if (getActivity() != null) {
            LoginHelper.launchAdActivity(getActivity());
        }
    }

    /**
     * Opens the system notification settings through NotificationUtils for the current context.
     */
    @JavascriptInterface
    public void openNotification(JSONObject obj) throws JSONException {
        NotificationUtils.openNotificationSettings(mContext);
    }

    @JavascriptInterface
    public void openOfferWall(JSONObject obj) throws JSONException {
    }

    /**
     * Only shows a short toast while LoginHelper reports debug mode. The handler is never
     * answered.
     */
    @JavascriptInterface
    public void openWheelPage(JSONObject obj, final CompletionHandler handler) throws JSONException {

        if (LoginHelper.isDebug()) {
            Toast.makeText(mContext, StringDecoder.decode(""), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Handles payment through IWeChatService for one payType value. A missing context or argument
     * is answered at once with 0 and a message. Otherwise the order info arrives encrypted and is
     * decrypted with AESUtils on the UI thread; a decryption error is answered with 0 and a
     * message. The service result then maps to 1 on success, or 0 plus its message on failure. Any
     * other payType leaves the handler unanswered.
     */
    @JavascriptInterface
    public void pay(JSONObject obj, CompletionHandler handler) throws JSONException {
        if (mContext == null || obj == null) {
            JSONObject json = new JSONObject();
            try {
                json.put(StringDecoder.decode(""), 0);
                json.put(StringDecoder.decode(""), StringDecoder.decode(""));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            handler.complete(json.toString());
            return;
        }

        String payType = obj.optString(StringDecoder.decode(""));
        if (payType.equals(StringDecoder.decode(""))) {
            ThreadUtils.runInUIThread(new Runnable() {
                @Override
                public void run() {
                    String orderInfo;
                    try {
                        String encodeOrderInfo = obj.optString(StringDecoder.decode(""));
                        String decodeOrderInfo = AESUtils.decrypt(encodeOrderInfo);
                        orderInfo = decodeOrderInfo;
                    } catch (Exception e) {
                        e.printStackTrace();

                        JSONObject json = new JSONObject();
                        try {
                            json.put(StringDecoder.decode(""), 0);
                            json.put(StringDecoder.decode(""), StringDecoder.decode(""));
                        } catch (JSONException e1) {
                            e.printStackTrace();
                        }
                        handler.complete(json.toString());
                        return;
                    }
                    ModuleService.getService(IWeChatService.class)
                            .pay(mContext, orderInfo, new IWXPayCallBack() {
                                @Override
                                public void paySuccess() {
                                    JSONObject json = new JSONObject();
                                    try {
                                        json.put(StringDecoder.decode(""), 1);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    handler.complete(json.toString());
                                }

                                @Override
                                public void payFail(int code, String msg) {
                                    JSONObject json = new JSONObject();
                                    try {
                                        json.put(StringDecoder.decode(""), 0);
                                        json.put(StringDecoder.decode(""), msg);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    handler.complete(json.toString());
                                }
                            });
                }
            }, false);
        }
    }

    @JavascriptInterface
    public void pullToRefresh(JSONObject obj) throws JSONException {
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                IBaseWebViewContainer container = getContainer();
                if (container != null) {
                    container.pullToRefresh();
                }
            }
        }, false);
    }

    @JavascriptInterface
    public void refreshWebViewSize(JSONObject obj) {
    }

    /**
     * Registers a loaded native ad with a plain View created here, so clicks can later be
     * simulated on it. It acts only when loadNativeAdData stored data under the key, and runs on
     * the UI thread only with a container and a context. The view is created once per key; a
     * repeated call finds it in mNativeAdRegViewMap and skips registration.
     */
    @JavascriptInterface
    public void registerNativeAd(final JSONObject obj) {
        if (obj == null) {
            return;
        }
        final String clientId = obj.optString(StringDecoder.decode(""));
        final NativeAd<?> nativeAd = mNativeADDataMap.get(clientId);
        if (nativeAd != null) {
            ThreadUtils.runInUIThread(() -> {
                if (getContainer() != null && mContext != null) {
                    View registerView = mNativeAdRegViewMap.get(clientId);
                    if (registerView == null) {
                        registerView = new View(mContext);
                        mNativeAdRegViewMap.put(clientId, registerView);

                        List<View> clickableViews = new ArrayList<>();
                        clickableViews.add(registerView);

                        // The view is registered with the container's native ad group twice: once
                        // on its own, and once as the only element of the clickable list.
                        nativeAd.registerView(getContainer().getNativeAdGroup(), registerView);
                        nativeAd.registerView(getContainer().getNativeAdGroup(), clickableViews);
                    }
                }
            }, false);
        }
    }

    /**
     * Uses the runInUIThread overload without the boolean flag that the other posted calls pass.
     */
    @JavascriptInterface
    public void reload(JSONObject obj) throws JSONException {
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                IBaseWebViewContainer container = getContainer();
                if (container != null) {
                    container.reload();
                }
            }
        });
    }

    /**
     * Answers with the permission name and a code. The code is 1 if the permission is already
     * granted or is granted after the prompt, and -1 plus a message if it is denied. A null
     * argument or an empty name returns without answering.
     */
    @JavascriptInterface
    public void requestPermission(JSONObject obj, final CompletionHandler handler) throws JSONException {
        if (obj == null) {
            return;
        }

        final String permissionName = obj.optString(StringDecoder.decode(""));
        if (TextUtils.isEmpty(permissionName)) {
            return;
        }

        final JSONObject json = new JSONObject();
        json.put(StringDecoder.decode(""), permissionName);

        if (!PermissionUtils.isGranted(permissionName)) {
            PermissionUtils.permission(permissionName)
                    .callback(new PermissionUtils.SimpleCallback() {
                        @Override
                        public void onGranted() {
                            try {
                                json.put(StringDecoder.decode(""), 1);
                                handler.complete(json.toString());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onDenied() {
                            try {
                                json.put(StringDecoder.decode(""), -1);
                                json.put(StringDecoder.decode(""), StringDecoder.decode(""));
                                handler.complete(json.toString());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }).request();
        } else {
            json.put(StringDecoder.decode(""), 1);
            handler.complete(json.toString());
        }
    }

    /**
     * Synchronous read from a fixed preferences file, using the key with a constant prefix. A
     * stored empty string counts as absent: key a holding 1 returns 1, while key a holding an
     * empty string returns the page's default, which is itself empty when not given.
     */
    @JavascriptInterface
    public String sGetItem(JSONObject obj) {
        String key = obj.optString(StringDecoder.decode(""));
        String defValue = obj.optString(StringDecoder.decode(""), "");

        SharePrefenceUtils sharePrefenceUtils = new SharePrefenceUtils(mContext, StringDecoder.decode(""));
        String innerKey = StringDecoder.decode("") + key;
        String value = sharePrefenceUtils.getString(innerKey);
        if (!TextUtils.isEmpty(value)) {
            defValue = value;
        }

        return defValue;
    }

    /**
     * Removes the prefixed key from the same preferences file that sGetItem and sSetItem use.
     */
    @JavascriptInterface
    public void sRemoveItem(JSONObject obj) {
        SharePrefenceUtils sharePrefenceUtils = new SharePrefenceUtils(mContext, StringDecoder.decode(""));
        String key = obj.optString(StringDecoder.decode(""));
        String innerKey = StringDecoder.decode("") + key;
        sharePrefenceUtils.remove(innerKey);
    }

    /**
     * Stores the value under the prefixed key and returns true no matter what putString does. A
     * missing value field is stored as an empty string, which sGetItem then treats as absent.
     */
    @JavascriptInterface
    public boolean sSetItem(JSONObject obj) {
        String key = obj.optString(StringDecoder.decode(""));
        String value = obj.optString(StringDecoder.decode(""));

        SharePrefenceUtils sharePrefenceUtils = new SharePrefenceUtils(mContext, StringDecoder.decode(""));
        String innerKey = StringDecoder.decode("") + key;
        sharePrefenceUtils.putString(innerKey, value);

        return true;

    }

    /**
     * Posts an event through AdSdkFacade with two string fields from the argument. A missing field
     * becomes an empty string.
     */
    @JavascriptInterface
    public void sendMessage(JSONObject obj) throws Exception {
        if (obj == null) {
            return;
        }

        AdSdkFacade.postEvent(obj.optString(StringDecoder.decode("")), obj.optString(StringDecoder.decode("")));
    }

    /**
     * Passes the entire argument to the container as a JSON string, on the UI thread.
     */
    @JavascriptInterface
    public void setActionButtons(JSONObject obj) throws JSONException {

        ThreadUtils.runInUIThread(() -> {
            IBaseWebViewContainer container = getContainer();
            if (container != null) {
                container.setActionButtons(obj.toString());
            }
        }, false);
    }

    /**
     * Hands one string field to LoginHelper.setExtraParam. It is empty when the field is missing.
     */
    @JavascriptInterface
    public void setSceneSdkStartFrom(JSONObject obj) throws JSONException {
        LoginHelper.setExtraParam(obj.optString(StringDecoder.decode("")));
    }

    /**
     * Shows an ad loaded earlier by loadAdSdk for the same id, and only after its onAdLoaded set
     * the flag. Display uses the container activity, or mContext as an Activity when the container
     * is gone. The posted task stops if destroy ran in the meantime.
     */
    @JavascriptInterface
    public void showAd(JSONObject obj) throws JSONException {
        if (mAdWorkers == null) {
            return;
        }

        final String adId = obj.optString(StringDecoder.decode(""));
        final AdWorker worker = mAdWorkers.get(adId);

        if (worker != null && mAdLoaded.get(adId)) {
            ThreadUtils.runInUIThread(new Runnable() {
                @Override
                public void run() {
                    if (isDestory) {
                        return;
                    }
                    Activity activity = getActivity();
                    if (activity == null) {
                        activity = (Activity) mContext;
                    }
                    worker.showAd(activity);
                }
            }, false);
        }
    }

    /**
     * Moves a measured banner from loadAdView to the position the page gives, in dp converted with
     * PxUtils, and makes it visible. animate().x() and y() with zero duration set absolute
     * coordinates at once, which replaces the off-screen translation from loading. Needs a worker
     * and a loaded flag of true for the id.
     */
    @JavascriptInterface
    public void showAdView(JSONObject obj) throws JSONException {
        if (obj == null) {
            return;
        }
        final int left = PxUtils.dip2px(obj.optInt(StringDecoder.decode("")));
        final int top = PxUtils.dip2px(obj.optInt(StringDecoder.decode("")));
        final String adId = obj.optString(StringDecoder.decode(""));
        final AdWorker worker = mAdWorkersForNative.get(adId);

        if (worker != null && mAdLoadedForNative.get(adId)) {
            ThreadUtils.runInUIThread(new Runnable() {
                @Override
                public void run() {
                    if (isDestory) {
                        return;
                    }
                    AdWorkerParams params = worker.getParams();
                    if (params != null) {
                        ViewGroup bannerContainer = params.getBannerContainer();

                        if (bannerContainer != null) {
                            bannerContainer.animate().setDuration(0).x(left).y(top).start();
                            bannerContainer.setVisibility(View.VISIBLE);
                        }

                    }

                }
            }, false);
        }
    }

    /**
     * fastjson parses the argument into an AdModuleExcitationBean, or null is passed when the
     * argument is null. The container's exit reward view is then shown on the UI thread.
     * showRewardView works the same way for the plain reward view.
     */
    @JavascriptInterface
    public void showExitRewardView(JSONObject obj) throws Exception {
        AdModuleExcitationBean adModuleExcitationBean = null;
        if (obj != null) {
            adModuleExcitationBean = JSON.parseObject(obj.toString(), AdModuleExcitationBean.class);
        }

        AdModuleExcitationBean value = adModuleExcitationBean;
        ThreadUtils.runInUIThread(() -> {
            IBaseWebViewContainer container = getContainer();
            if (container != null) {
                container.showExitRewardView(value);
            }
        });
    }

    /**
     * Copies entrance and source from the nested placement object into a SceneAdPath. It then
     * opens LoginHelper's winning dialog with the whole argument as a string, or an empty string
     * when the argument is null.
     */
    @JavascriptInterface
    public void showGeneralWinningDialog(JSONObject obj) throws JSONException {
        SceneAdPath path = new SceneAdPath();
        if (obj != null) {
            JSONObject placementInfo = obj.optJSONObject(StringDecoder.decode(""));
            if (placementInfo != null) {
                String activityEntrance = placementInfo.optString(StringDecoder.decode(""));
                String activitySource = placementInfo.optString(StringDecoder.decode(""));
                path.setActivityEntrance(activityEntrance);
                path.setActivitySource(activitySource);
            }
        }
        LoginHelper.showWinningDialog(obj != null ? obj.toString() : "", path);
    }

    @JavascriptInterface
    public void showLoadingDialog(JSONObject obj) throws JSONException {
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                IBaseWebViewContainer container = getContainer();
                if (container != null) {
                    container.showLoadingDialog();
                }
            }
        }, false);
    }

    @JavascriptInterface
    public void showLoadingPage(JSONObject obj) throws JSONException {
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                IBaseWebViewContainer container = getContainer();
                if (container != null) {
                    container.showLoadingPage();
                }
            }
        }, false);
    }

    @JavascriptInterface
    public void showRewardView(JSONObject obj) throws Exception {
        AdModuleExcitationBean adModuleExcitationBean = null;
        if (obj != null) {
            adModuleExcitationBean = JSON.parseObject(obj.toString(), AdModuleExcitationBean.class);
        }

        AdModuleExcitationBean value = adModuleExcitationBean;
        ThreadUtils.runInUIThread(() -> {
            IBaseWebViewContainer container = getContainer();
            if (container != null) {
                container.showRewardView(value);
            }
        });
    }

    @JavascriptInterface
    public void showVideoAdTip(JSONObject obj) throws Exception {
        if (obj == null) {
            return;
        }
    }

    /**
     * Answers with LoginHelper's signature of the request body under one key. An empty body is not
     * signed and yields an empty string.
     */
    @JavascriptInterface
    public void signRequestBody(JSONObject obj, CompletionHandler handler) throws Exception {
        JSONObject json = new JSONObject();

        String requestBody = obj.optString(StringDecoder.decode(""));

        // 这是签名后的
        String signRequest = "";
        if (!TextUtils.isEmpty(requestBody)) {
            signRequest = LoginHelper.signRequest(requestBody);
        }

        json.put(StringDecoder.decode(""), signRequest);
        String result = json.toString();
        handler.complete(result);
    }

    /**
     * Completes a confirmed account logout, and the order of steps matters. First the pending flag
     * is set and the page is closed. Then an optional IBeforeLogoutHint class from the scene
     * params is created by reflection and run to clear user data. Any failure there, including
     * absent scene params, is caught and printed, so the device activation record is still marked
     * as cancelled with the current time.
     */
    @JavascriptInterface
    public void sureLogoutAccount(JSONObject obj) throws Exception {
        LogoutHintActivity.setLogoutPending(mContext);
        IBaseWebViewContainer container = getContainer();
        if (container != null) {
            container.close();
        }

        // 注销完毕后执行清空注销前的用户数据
        try {
            if (LoginHelper.getSceneParams().getBeforeLogoutHint() != null) {
                IBeforeLogoutHint iBeforeLogoutHint = (IBeforeLogoutHint)
                        LoginHelper.getSceneParams().getBeforeLogoutHint().newInstance();
                iBeforeLogoutHint.run();
            }
        } catch (Exception e) {
            e.printStackTrace();

            String message = StringDecoder.decode("") + e.getMessage();

        }

        DeviceActivateManager.getInstance().updateCancelAccount(true, true, System.currentTimeMillis());
    }

    /**
     * Shows non-empty text as a short toast on the UI thread. The context is checked again there,
     * in case destroy ran in between.
     */
    @JavascriptInterface
    public void toast(JSONObject obj) throws JSONException {
        if (obj == null) {
            return;
        }
        final String text = obj.optString(StringDecoder.decode(""));
        if (!TextUtils.isEmpty(text)) {
            ThreadUtils.runInUIThread(new Runnable() {
                @Override
                public void run() {
                    if (mContext == null) {
                        return;
                    }
                    ToastUtils.makeText(mContext, text, Toast.LENGTH_SHORT).show();
                }
            }, false);
        }
    }

    /**
     * Binds the user info already held by LoginHelper's Wx login callback to the account, without
     * a new authorization. It fails with code -1 and a message when the context or the callback is
     * missing, or when no user info has been obtained yet. Otherwise the IUserService result is
     * sent to the page as fastjson JSON.
     */
    @JavascriptInterface
    public void tryBindWxSilent(JSONObject obj, final CompletionHandler handler) throws Exception {
        String action = StringDecoder.decode("");

        if (mContext == null || LoginHelper.getWxLoginCallback() == null) {
            WxBindResult result = new WxBindResult();
            result.setSuccess(false);
            result.setCode(-1);
            result.setMsg(StringDecoder.decode(""));

            if (handler != null) {
                handler.complete(JSON.toJSONString(result));
            }
            return;
        }

        if (LoginHelper.getWxLoginCallback().getWxUserInfo() == null) {

            WxBindResult result = new WxBindResult();
            result.setSuccess(false);
            result.setCode(-1);
            result.setMsg(StringDecoder.decode(""));

            if (handler != null) {
                handler.complete(JSON.toJSONString(result));
            }
            return;
        }

        ModuleService.getService(IUserService.class)
                .bindWeChatInfoToAccount(LoginHelper.getWxLoginCallback().getWxUserInfo(), result -> {
                    if (handler != null) {
                        handler.complete(JSON.toJSONString(result));
                    }
                });
    }

    /**
     * Passes an integer field to container.updateTipStatus on the UI thread. A missing field
     * becomes 0.
     */
    @JavascriptInterface
    public void updateTipStatus(JSONObject obj) throws JSONException {
        if (obj == null) {
            return;
        }
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                IBaseWebViewContainer container = getContainer();
                if (container != null) {
                    container.updateTipStatus(obj.optInt(StringDecoder.decode("")));
                }
            }
        }, false);
    }

    /**
     * Reports an activity display, with its entrance and source, through StatsReporter. Needs a
     * context and a non-null argument.
     */
    @JavascriptInterface
    public void uploadActivityShow(JSONObject obj) {
        if (mContext == null) {
            return;
        }

        String activityEntrance = obj.optString(StringDecoder.decode(""));
        String activitySource = obj.optString(StringDecoder.decode(""));

        StatsReporter.getInstance(mContext).reportAndRecord(activityEntrance, activitySource);
    }

    /**
     * Opens a launch page through AdSdkFacade with the whole argument, the same direct path
     * launchSceneSdkPage takes when there is no interception.
     */
    @JavascriptInterface
    public void zjtxNewUserDialog(JSONObject obj) throws JSONException {
        AdSdkFacade.openLaunchPage(mContext, obj.toString());
    }

    @JavascriptInterface
    public void downloadFile(JSONObject obj) {
        if (obj == null) {
            return;
        }
    }
}
