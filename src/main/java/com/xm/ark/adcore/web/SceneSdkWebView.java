/*
 * Hosts a pull-to-refresh WebView together with a loading view, an error view and ad containers,
 * and acts as the container that the JS bridge object calls back into. After inflation it
 * registers with EventBus, looks up its child views and installs chrome, page and download clients
 * on the WebView. A load starts in loadUrl or in the page client's link interception, which reset
 * per-load flags, show the loading view and, for loadUrl, arm a 30-second timeout. When progress
 * first reaches 100, or the timeout fires, the code decides between the content and the error view
 * using the mHasError, mIsTimeout and mHadHandleFinishRender flags that these callbacks share.
 * initWebViewInterface must run before loadUrl does anything, and destroy releases the views,
 * listeners, pending callbacks and the EventBus registration.
 */
package com.xm.ark.adcore.web;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.xm.ark.R;
import com.xm.ark.adcore.ad.view.CommonConfirmDialog;
import com.xm.ark.adcore.ad.view.CommonErrorView;
import com.xm.ark.adcore.ad.view.CommonPageLoading;
import com.xm.ark.adcore.ad.view.CommonPullToRefreshWebView;
import com.xm.ark.adcore.ad.view.ObservableWebView;
import com.xm.ark.adcore.base.views.DayRewardExitTipDialog;
import com.xm.ark.adcore.base.views.DayRewardFloatView;
import com.xm.ark.adcore.core.AdSdkFacade;
import com.xm.ark.adcore.utils.common.ViewUtils;
import com.xm.ark.base.beans.AdModuleExcitationBean;
import com.xm.ark.base.common.EventBusUtil;
import com.xm.ark.base.common.IBaseWebViewContainer;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.utils.device.Machine;
import com.obraren.step_obraren.StringDecoder;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import unnamed.UserEvent2;
import unnamed.ControllerOptions;
import unnamed.BaseListener;
import unnamed.StringPair;
import unnamed.EventWrapper;
import unnamed.WebNotifyEvent;

public class SceneSdkWebView extends RelativeLayout implements IBaseWebViewContainer,
        SceneWebChromeClient.FileChooserCallback {
    /**
     * Taken from the runtime class, so each subclass logs under its own name.
     */
    protected final String TAG = getClass().getSimpleName();
    /**
     * Read once per instance and passed to WebViewUtils.initWebView when the WebView is
     * configured.
     */
    protected boolean DEBUG = AdSdkFacade.isDebug();

    /**
     * webview容器
     */
    protected CommonPullToRefreshWebView mPullToRefreshWebView;
    /**
     * The refreshable child of mPullToRefreshWebView, set in initWebView and nulled by destroy,
     * which is why most methods null-check it.
     */
    protected ObservableWebView mContentWebView;

    /**
     * js交互类
     */
    protected SceneSdkBaseWebInterface mWebAppInterface;
    /**
     * 加载中
     */
    protected CommonPageLoading mPageLoading;
    /**
     * 无数据提示
     */
    protected CommonErrorView mNodataView;
    /**
     * 广告容器
     */
    private ViewGroup mFlAdContainer;
    /**
     * Package-private and looked up lazily by getNativeAdGroup on its first call.
     */
    ViewGroup mNativeAdGroup;
    /**
     * 加载地址
     */
    protected String mUrl;
    /**
     * page加载计时器
     */
    protected Runnable mTimeoutRunnable;
    /**
     * Created on the main looper in initData and used only to schedule and cancel
     * mTimeoutRunnable.
     */
    protected Handler mHandler;
    /**
     * 30 * 1000 = 30000 ms between the start of loadUrl and the timeout showing the error view.
     */
    protected final long LOAD_TIME_OUT = 30 * 1000;
    /**
     * Set by main-frame load errors, by progress ticks while offline, and by the timeout; read
     * when progress reaches 100 to choose the error view or the content.
     */
    protected boolean mHasError = false;
    /**
     * Set only by the timeout. The next 100% progress callback clears it and returns before
     * rendering, so a late finish does not replace the error view.
     */
    protected boolean mIsTimeout = false;
    protected boolean mLoadSuccess = false;
    /**
     * When true, loads attach the device and request header JSON; set by postWebUrl and
     * loadWebUrl.
     */
    protected boolean mWithHead = true;
    /**
     * Checked when a UserEvent2 with what == 1 arrives, to decide whether to reload.
     */
    protected boolean whenLoginReloadPage;
    /**
     * When true, onBackPress forwards the back press to the page as a script and reports it as
     * consumed.
     */
    private boolean takeOverBackPressed;
    /**
     * True routes loads through WebViewUtils.loadWithParams with the header JSON; false uses
     * WebView.loadUrl with the header map.
     */
    private boolean mUsePost = true;
    /**
     * Makes the progress-100 handling run once per load; it is reset in loadUrl, onPageStarted and
     * the link interception.
     */
    private boolean mHadHandleFinishRender = false;
    protected boolean callbackWhenResumAndPause = true;
    private DayRewardFloatView mDayRewardFloatView;
    /**
     * Reset with mHadUploadFinishEvent and mStartLoadTime at every load start; no other code in
     * this class reads these three fields.
     */
    private boolean mHadUploadResponse = false;
    private boolean mHadUploadFinishEvent = false;
    private long mStartLoadTime;
    private LoadListener mILoadListener;
    private SceneAdPath mAdPath = null;
    private RefreshProxyListener mOnRefreshProxyListener;
    /**
     * Target of the file chooser requests this container receives as a FileChooserCallback; when
     * null they are dropped.
     */
    private SceneWebChromeClient.FileChooserCallback mOpenFileChooserCallBack;
    private WebLoadListener mWebLoadListener;
    /**
     * Stored so initWebView can attach whatever callback is set at that time;
     * setOnScrollChangedCallback also applies it to an existing WebView.
     */
    private ObservableWebView.ScrollChangedCallback mOnScrollChangedCallback;
    /**
     * post请求携带的数据
     */
    private String mPostData;

    /**
     * Neither constructor sets up children; that happens only in onFinishInflate, so an instance
     * built in code without inflation keeps a null WebView and handler.
     */
    public SceneSdkWebView(Context context) {
        super(context);
    }

    public SceneSdkWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        // Registration comes first so the @Subscribe methods below receive events. initView finds
        // the children and installs the WebView clients, then initData creates the handler and the
        // timeout runnable that loadUrl needs.
        super.onFinishInflate();
        EventBusUtil.register(this);
        initView();
        initData();
    }

    private void initData() {
        initHandler();
        initTimeoutRunable();
    }

    private void initHandler() {
        mHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Host lifecycle hook: sends notification code 0 with the bridge's unique flag, then runs a
     * script in the page only if callbackWhenResumAndPause is on.
     */
    public void onResume() {
        if (mWebAppInterface != null) {
            //返回前台，通知js
            WebViewUtils.notifyUniqueFlag(0, mWebAppInterface.getUniqueFlag());
        }
        if (callbackWhenResumAndPause) {
            WebViewUtils.callJs(mContentWebView, StringDecoder.decode(""));
        }
    }

    public void onPause() {
        // Does nothing unless enableOnResumeOnPause left callbackWhenResumAndPause true, which is
        // its default.
        if (callbackWhenResumAndPause) {
            WebViewUtils.callJs(mContentWebView, StringDecoder.decode(""));
        }
    }

    /**
     * Clearing the handler's callbacks removes a pending timeout, so it cannot later run against
     * the nulled views. After this, the null checks turn most methods into no-ops and loadUrl
     * loads nothing.
     */
    public void destroy() {
        if (mPullToRefreshWebView != null) {
            mPullToRefreshWebView.finishRefresh();
            mPullToRefreshWebView.clearAnimation();
            mPullToRefreshWebView = null;
        }
        if (mContentWebView != null) {
            WebViewUtils.destroyWebView(mContentWebView);
            mContentWebView = null;
        }
        if (mWebAppInterface != null) {
            mWebAppInterface.destroy();
            mWebAppInterface = null;
        }
        if (mPageLoading != null) {
            mPageLoading.clearAnimation();
            mPageLoading = null;
        }
        if (mNodataView != null) {
            mNodataView.setRefrshBtClickListner(null);
            mNodataView = null;
        }
        if (mWebLoadListener != null) {
            mWebLoadListener = null;
        }
        setLoadListener(null);
        setFileChooserCallBack(null);
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        mTimeoutRunnable = null;
        EventBusUtil.unregister(this);
    }

    public boolean canGoBack() {
        // Returns false once destroy has nulled the WebView.
        return mContentWebView != null && mContentWebView.canGoBack();
    }

    public void goBack() {
        if (mContentWebView != null) {
            mContentWebView.goBack();
        }
    }

    public void reLoadUrl() {
        if (mContentWebView != null) {
            // Reloads through WebView.reload, so unlike loadUrl it shows no loading view, arms no
            // timeout and rebuilds no headers.
            mContentWebView.reload();
        }
    }

    /**
     * 刷新网页数据
     */
    public void reFreshData() {
        // After a failed load a full loadUrl is done; otherwise a script asks the page to refresh
        // its own data. The pull-to-refresh listener calls this.
        if (mContentWebView != null) {
            if (mHasError) {
                loadUrl();
            } else {
                WebViewUtils.callJs(mContentWebView, StringDecoder.decode(""));
            }
        }
    }

    /**
     * 添加JS交互接口
     *
     * @param jsApi 要添加的JS接口
     */
    public void addJavascriptInterface(Object jsApi) {
        // There is no null check here, so this may only be called between inflation and destroy.
        mContentWebView.addJavascriptInterface(jsApi);
    }

    public void initWebViewInterface() {
        initWebViewInterface(null);
    }

    /**
     * 初始化JSInterface
     *
     * @param interfaceContainer 为空时使用当前容器
     */
    public void initWebViewInterface(IBaseWebViewContainer interfaceContainer) {
        // Without a WebView no bridge is created and mWebAppInterface keeps its old value; if it
        // was never set, loadUrl stays a no-op.
        if (mContentWebView == null) {
            return;
        }
        if (interfaceContainer == null) {
            mWebAppInterface = new SceneSdkBaseWebInterface(getContext(), mContentWebView, this);
        } else {
            mWebAppInterface = new SceneSdkBaseWebInterface(getContext(), mContentWebView, interfaceContainer);
        }
        // loadUrl requires mWebAppInterface to be non-null, so this call is a precondition for
        // loading anything.
        mContentWebView.setJavascriptInterface(mWebAppInterface);

    }

    public void setLoadListener(LoadListener loadListener) {
        mILoadListener = loadListener;
    }

    public void setOnRefreshProxyListener(RefreshProxyListener onRefreshProxyListener) {
        mOnRefreshProxyListener = onRefreshProxyListener;
    }

    @Override
    public void onRefreshComplete() {
        // Runs both at the start of loadUrl and when progress reaches 100, so a pull-to-refresh
        // spinner stops and the proxy listener hears about it each time.
        if (mPullToRefreshWebView != null) {
            mPullToRefreshWebView.finishRefresh();
        }
        if (mOnRefreshProxyListener != null) {
            mOnRefreshProxyListener.onComplete();
        }
    }

    public void setFileChooserCallBack(SceneWebChromeClient.FileChooserCallback fileChooserCallBack) {
        mOpenFileChooserCallBack = fileChooserCallBack;
    }

    @Override
    public void enablePullToRefresh(boolean enable) {
        if (mPullToRefreshWebView != null) {
            // Only toggles the gesture; a pull then triggers reFreshData through the listener
            // installed in initWebView.
            mPullToRefreshWebView.setEnableRefresh(enable);
        }
    }

    @Override
    public void enableReloadWhenLogin(boolean reloadEnable) {
        whenLoginReloadPage = reloadEnable;
    }

    @Override
    public void enableOnBackPressed(boolean enable) {
        takeOverBackPressed = enable;
    }

    @Override
    public void enableOnResumeOnPause(boolean enable) {
        callbackWhenResumAndPause = enable;
    }

    @Override
    public void pullToRefresh() {
        if (mPullToRefreshWebView != null) {
            mPullToRefreshWebView.autoRefresh();
        }
    }

    @Override
    public void reload() {
        loadUrl();
    }

    @Override
    public Activity getActivity() {
        // Null when the view's context is not itself an Activity, such as a wrapped context; close
        // checks for that before finishing.
        Activity activity = null;
        if (getContext() instanceof Activity) {
            activity = (Activity) getContext();
        }
        return activity;
    }

    @Override
    public void showLoadingDialog() {
    }

    @Override
    public void hideLoadingDialog() {
    }

    @Override
    public void updateTipStatus(int tipStatus) {
    }

    protected void initTimeoutRunable() {
        // The timeout marks both an error and a timeout, stops any refresh and leaves only the
        // error view visible; mIsTimeout then makes the next 100% progress callback return early.
        mTimeoutRunnable = new Runnable() {

            @Override
            public void run() {
                mIsTimeout = true;
                mHasError = true;
                if (mPullToRefreshWebView != null) {
                    mPullToRefreshWebView.finishRefresh();
                }
                hideContentView();
                hideLoadingPage();
                showNoDataView();
            }
        };
    }

    protected void initView() {
        mNodataView = findViewById(R.id.no_data_view);
        // The retry button reruns the full loadUrl and reports the click to the SensorsData
        // auto-track helper.
        mNodataView.setRefrshBtClickListner(v -> {
            loadUrl();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        mPageLoading = findViewById(R.id.page_loading);
        mPullToRefreshWebView = findViewById(R.id.share_order_webView);
        // Refresh starts disabled; enablePullToRefresh(true) turns it on later.
        mPullToRefreshWebView.setEnableRefresh(false);
        enablePullToRefresh(false);
        mFlAdContainer = findViewById(R.id.fl_ad_container);
        initWebView();
    }

    protected void initWebView() {
        // Cast to ObservableWebView so scroll changes can be reported through
        // setOnScrollChangedCallback.
        mContentWebView = (ObservableWebView) mPullToRefreshWebView.getRefreshableView();
        mContentWebView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // 初始化WebView设置
        WebViewUtils.initWebView(getContext(), mContentWebView, DEBUG);

        mContentWebView.setWebChromeClient(new SceneWebChromeClient(this) {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // For example, progress 40 takes the else branch and only records an error if
                // offline; the first 100 is handled here, and later 100s for the same load are
                // skipped because mHadHandleFinishRender is already true.
                if (!mHadHandleFinishRender && newProgress >= 100) {
                    if (mILoadListener != null) {
                        mILoadListener.onLoaded();
                    }
                    onRefreshComplete();
                    // Returns without setting mHadHandleFinishRender, so after a timeout a further
                    // 100% callback for the same load would go on to render.
                    if (mIsTimeout) {
                        mIsTimeout = false;
                        return;
                    }
                    mHadHandleFinishRender = true;
                    if (!mHasError) {
                        mLoadSuccess = true;
                        hideLoadingPage();
                        hideNoDataView();
                        showContentView();
                        showRefreshWebView();
                    } else {
                        showNoDataView();
                        hideLoadingPage();
                        hideContentView();
                        hideRefreshWebView();
                        // Clearing the flag after showing the error view means a later reFreshData
                        // runs the page script rather than a full loadUrl.
                        mHasError = false;
                    }
                    // The timeout is cancelled only after a render decision is made, so a load
                    // that never reaches 100 still times out.
                    if (mHandler != null && mTimeoutRunnable != null) {
                        mHandler.removeCallbacks(mTimeoutRunnable);
                    }
                    if (mWebLoadListener != null) {
                        mWebLoadListener.onComplete();
                    }
                } else {
                    // Progress ticks while the network is down mark an error, so the eventual 100
                    // shows the error view.
                    if (!Machine.isNetworkOK(getContext())) {
                        mHasError = true;
                    }
                }
                // Every progress value is forwarded, including ones after the finish has been
                // handled.
                if (mWebLoadListener != null) {
                    mWebLoadListener.onProgress(newProgress);
                }

            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (mWebLoadListener != null) {
                    mWebLoadListener.onTitle(title);
                }
            }
        });
        mContentWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // A new page start clears the previous result so the coming progress-100 handling
                // reflects this page.
                mHasError = false;
                mLoadSuccess = false;
                mHadHandleFinishRender = false;
                StringDecoder.decode("");
            }

            @Override
            @TargetApi(23)
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only main-frame failures count; a failed subresource such as an image does not
                // bring up the error view.
                if (request.isForMainFrame()) {
                    mHasError = true;
                    StringDecoder.decode("");
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description,
                                        String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // On API 23 and above the request-based overload handles errors, so this legacy
                // callback acts only below 23 and an error is not handled twice.
                if (Build.VERSION.SDK_INT < 23) {
                    mHasError = true;
                    StringDecoder.decode("");
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Every SSL error cancels the request, so pages with certificate problems do not
                // load.
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // URLs that WebViewUtils handles as schemes are consumed here without loading
                // anything.
                if (WebViewUtils.handleSchemeUrl(getContext(), url)) {
                    return true;
                }

                mLoadSuccess = false;
                mHasError = false;

                // Each followed link is loaded by this code with the same headers that loadUrl
                // builds, and the method returns true so the WebView does not also load it. No
                // loading view or timeout is set up on this path. If building fails, for example
                // when mPostData is not valid JSON, the exception is caught and no load happens,
                // yet true is still returned.
                try {
                    // 添加头部信息
                    JSONObject headerObj = new JSONObject();
                    Map<String, String> mapHeader = new HashMap<>();
                    if (mAdPath != null) {
                        JSONObject scenePathJson = new JSONObject();
                        scenePathJson.put(StringDecoder.decode(""), mAdPath.getActivityEntrance());
                        scenePathJson.put(StringDecoder.decode(""), mAdPath.getActivitySource());
                        headerObj.put(StringDecoder.decode(""), scenePathJson);
                        mapHeader.put(StringDecoder.decode(""), scenePathJson.toString());
                    }
                    if (mWithHead) {
                        JSONObject jsonObject = NetSeverUtils.getPheadJson(getContext());
                        headerObj.put(StringDecoder.decode(""), jsonObject);
                        mapHeader.put(StringDecoder.decode(""), jsonObject.toString());
                        headerObj.put(StringDecoder.decode(""), AdSdkFacade.buildRequestHeader());
                        mapHeader.put(StringDecoder.decode(""), AdSdkFacade.buildRequestHeader().toString());
                    }
                    // JSONObject.put replaces existing keys, so a body key with the same name as a
                    // header entry overwrites it.
                    if (mPostData != null && !TextUtils.isEmpty(mPostData)) {
                        JSONObject bodyJsonObject = new JSONObject(mPostData);
                        Iterator<String> headerKeys = bodyJsonObject.keys();
                        while (headerKeys.hasNext()) {
                            String key = headerKeys.next();
                            headerObj.put(key, bodyJsonObject.get(key));
                        }
                    }

                    // In the non-post branch the mPostData keys exist only in headerObj, so there
                    // they affect only the emptiness check; mapHeader, which is what gets sent,
                    // lacks them.
                    if (mUsePost) {
                        WebViewUtils.loadWithParams(view, url, headerObj);
                    } else {
                        String headerStr = headerObj.toString();
                        if (TextUtils.isEmpty(headerStr) || headerStr.equals(StringDecoder.decode(""))) {
                            view.loadUrl(url);
                            SensorsDataAutoTrackHelper.loadUrl2(view, url);
                        } else {
                            view.loadUrl(url, mapHeader);
                            SensorsDataAutoTrackHelper.loadUrl2(view, url, mapHeader);
                        }
                    }
                } catch (Exception e) {
                }

                // The same per-load bookkeeping reset as in loadUrl, since this path starts a new
                // load.
                mHadUploadResponse = false;
                mHadUploadFinishEvent = false;
                mHadHandleFinishRender = false;
                mStartLoadTime = System.currentTimeMillis();
                if (mWebLoadListener != null) {
                    mWebLoadListener.onUrlLoading(url);
                }
                return true;
            }
        });

        // Before downloading, asks the user to confirm, showing the host and a file name. The name
        // is found in a URL segment first, then in the Content-Disposition value, and is
        // URL-decoded.
        mContentWebView.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> {
            final CommonConfirmDialog dialog = new CommonConfirmDialog(getActivity());
            String fileName = "";
            if (url != null) {
                String[] segments = url.split(StringDecoder.decode(""));
                for (String s : segments) {
                    if (!TextUtils.isEmpty(s) && s.contains(StringDecoder.decode(""))) {
                        // Keeps the segment from its start up to and including the matched marker
                        // text.
                        fileName = s.substring(0,
                                s.indexOf(StringDecoder.decode("")) + StringDecoder.decode("").length());
                        break;
                    }
                }
            }
            if (TextUtils.isEmpty(fileName) && !TextUtils.isEmpty(contentDisposition)) {
                int fileStartInt = contentDisposition.indexOf(StringDecoder.decode(""));
                if (fileStartInt >= 0) {
                    // Takes everything from 9 characters past the match to the end of the header
                    // value.
                    fileName = contentDisposition.substring(fileStartInt + 9);
                }
            }
            try {
                // If decoding throws, the undecoded name is kept.
                fileName = URLDecoder.decode(fileName, StringDecoder.decode(""));
            } catch (Exception e) {
            }
            final String finalFileName = fileName;
            // The host part is empty when the download URL is null.
            String host = url != null ? Uri.parse(url).getHost() : "";
            dialog.setTitle(StringDecoder.decode(""));
            dialog.setMessage(String.format(StringDecoder.decode(""), host, !TextUtils.isEmpty(finalFileName) ? StringDecoder.decode("") + finalFileName + StringDecoder.decode("") : ""));
            dialog.setConfirmText(StringDecoder.decode(""));
            dialog.setCancelText(StringDecoder.decode(""));
            dialog.setListener(new CommonConfirmDialog.Callback() {

                @Override
                public void onConfirm() {
                    try {
                        // Throws if no bridge was initialized; the exception is caught and the
                        // dialog is still dismissed.
                        mWebAppInterface.downloadFile(finalFileName, url);
                    } catch (Exception e) {

                    }
                    dialog.dismiss();
                }

                @Override
                public void onCancel() {
                    dialog.dismiss();
                }
            });
            dialog.show();
        });
        // Attaches any scroll callback already stored.
        mContentWebView.setOnScrollChangedCallback(mOnScrollChangedCallback);
        mPullToRefreshWebView.setOnRefreshListener(new BaseListener() {
            @Override
            public void onRefresh(@NonNull ControllerOptions controllerOptions) {
                // The pull gesture is ignored once destroy has nulled the WebView.
                if (mContentWebView != null) {
                    reFreshData();
                }
            }
        });
    }

    public void postWebUrl(String url, String postData, boolean hasHhead) {
        // mPostData stays set after this call and is merged into headers by later loads, including
        // ones started by loadWebUrl.
        mUrl = url;
        mUsePost = true;
        mWithHead = hasHhead;
        mPostData = postData;
        loadUrl();
    }

    public void loadWebUrl(String url, boolean hasHhead) {
        // mPostData is not cleared here, so body keys from an earlier postWebUrl still reach
        // headerObj.
        mUsePost = false;
        mUrl = url;
        mWithHead = hasHhead;
        loadUrl();
    }

    /**
     * 加载url
     */
    protected void loadUrl() {
        // The bookkeeping flags are reset even when nothing is loaded. An actual load needs both
        // the WebView and the bridge; it shows the loading view, ends any refresh and hides the
        // error and content views until progress or the timeout decides.
        mHadUploadResponse = false;
        mHadUploadFinishEvent = false;
        mHadHandleFinishRender = false;
        mStartLoadTime = System.currentTimeMillis();
        if (mContentWebView != null && mWebAppInterface != null) {
            mLoadSuccess = false;
            mHasError = false;
            mIsTimeout = false;
            showLoadingPage();
            onRefreshComplete();
            hideNoDataView();
            hideContentView();
            // Remove-then-post keeps only one pending timeout, so repeated calls restart the
            // 30-second window instead of stacking callbacks.
            if (mHandler != null && mTimeoutRunnable != null) {
                mHandler.removeCallbacks(mTimeoutRunnable);
                mHandler.postDelayed(mTimeoutRunnable, LOAD_TIME_OUT);
            }
            try {
                // 添加头部信息
                JSONObject headerObj = new JSONObject();
                Map<String, String> mapHeader = new HashMap<>();
                if (mAdPath != null) {
                    JSONObject scenePathJson = new JSONObject();
                    scenePathJson.put(StringDecoder.decode(""), mAdPath.getActivityEntrance());
                    scenePathJson.put(StringDecoder.decode(""), mAdPath.getActivitySource());
                    headerObj.put(StringDecoder.decode(""), scenePathJson);
                    mapHeader.put(StringDecoder.decode(""), scenePathJson.toString());
                }
                if (mWithHead) {
                    JSONObject jsonObject = NetSeverUtils.getPheadJson(getContext());
                    headerObj.put(StringDecoder.decode(""), jsonObject);
                    mapHeader.put(StringDecoder.decode(""), jsonObject.toString());
                    headerObj.put(StringDecoder.decode(""), AdSdkFacade.buildRequestHeader());
                    mapHeader.put(StringDecoder.decode(""), AdSdkFacade.buildRequestHeader().toString());
                }
                // Unlike the link interception path there is no separate null check, since
                // TextUtils.isEmpty already treats null as empty.
                if (!TextUtils.isEmpty(mPostData)) {
                    JSONObject bodyJsonObject = new JSONObject(mPostData);
                    Iterator<String> headerKeys = bodyJsonObject.keys();
                    while (headerKeys.hasNext()) {
                        String key = headerKeys.next();
                        headerObj.put(key, bodyJsonObject.get(key));
                    }
                }
                // If header building throws, no load is issued, but the loading view and the
                // timeout stay armed, so the error view appears after 30 seconds.
                if (mUsePost) {
                    WebViewUtils.loadWithParams(mContentWebView, mUrl, headerObj);
                } else {
                    String headerStr = headerObj.toString();
                    if (TextUtils.isEmpty(headerStr) || headerStr.equals(StringDecoder.decode(""))) {
                        mContentWebView.loadUrl(mUrl);
                        SensorsDataAutoTrackHelper.loadUrl2(mContentWebView, mUrl);
                    } else {
                        mContentWebView.loadUrl(mUrl, mapHeader);
                        SensorsDataAutoTrackHelper.loadUrl2(mContentWebView, mUrl, mapHeader);
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    protected JSONObject getPostData() {
        // Always null here, and nothing in this class calls it.
        return null;
    }

    @Override
    public void showFileChooserCallBack(ValueCallback<Uri[]> filepathCallback) {
        // Without a registered callback the request is dropped and filepathCallback is never
        // invoked.
        if (mOpenFileChooserCallBack != null) {
            mOpenFileChooserCallBack.showFileChooserCallBack(filepathCallback);
        }
    }

    @Override
    public void openFileChooserCallBack(ValueCallback<Uri> uploadMsg, String acceptType) {
        if (mOpenFileChooserCallBack != null) {
            mOpenFileChooserCallBack.openFileChooserCallBack(uploadMsg, acceptType);
        }
    }

    /**
     * 加载中
     */
    @Override
    public void showLoadingPage() {
        ViewUtils.show(mPageLoading);
    }

    @Override
    public void hideLoadingPage() {
        ViewUtils.hide(mPageLoading);
    }

    public void setCusWebLoadListener(WebLoadListener cusWebLoadListener) {
        mWebLoadListener = cusWebLoadListener;
    }

    public void setOnScrollChangedCallback(ObservableWebView.ScrollChangedCallback onScrollChangedCallback) {
        // Also stored so initWebView can apply the callback to a WebView created later.
        mOnScrollChangedCallback = onScrollChangedCallback;
        if (mContentWebView != null) {
            mContentWebView.setOnScrollChangedCallback(mOnScrollChangedCallback);
        }
    }

    protected void showNoDataView() {
        ViewUtils.show(mNodataView);
    }

    protected void hideNoDataView() {
        ViewUtils.hide(mNodataView);
    }

    protected void showContentView() {
        ViewUtils.show(mContentWebView);
    }

    protected void hideContentView() {
        ViewUtils.hide(mContentWebView);
    }

    protected void showRefreshWebView() {
        ViewUtils.show(mPullToRefreshWebView);
    }

    protected void hideRefreshWebView() {
        ViewUtils.hide(mPullToRefreshWebView);
    }

    public void setAdPath(SceneAdPath adPath) {
        mAdPath = adPath;
    }

    @Override
    public void close() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    public boolean onBackPress() {
        // The return value tells the host whether the press was consumed; when true the page
        // receives a script instead of the host handling back.
        if (takeOverBackPressed) {
            WebViewUtils.callJs(mContentWebView, StringDecoder.decode(""));
        }
        return takeOverBackPressed;
    }

    @Override
    public ViewGroup getBannerContainer() {
        return mFlAdContainer;
    }

    @Override
    public ViewGroup getNativeAdGroup() {
        // Looked up once and cached; it stays null if the layout has no view with that id.
        if (mNativeAdGroup == null) {
            mNativeAdGroup = findViewById(R.id.native_ad_group);
        }
        return mNativeAdGroup;
    }

    public String getFirstUrl() {
        return mUrl;
    }

    public interface LoadListener {
        void onLoaded();
    }


    public interface RefreshProxyListener {
        void onComplete();
    }

    @Override
    public void showRewardView(AdModuleExcitationBean moduleAdBean) {
        if (mDayRewardFloatView == null) {
            // A ViewStub can inflate only once, so the float view is kept and reused on later
            // calls.
            mDayRewardFloatView = (DayRewardFloatView) ((ViewStub) findViewById(R.id.day_reward_container)).inflate();
        }
        mDayRewardFloatView.setAuto(false);
        mDayRewardFloatView.setData(moduleAdBean);
    }

    @Override
    public void showExitRewardView(AdModuleExcitationBean moduleAdBean) {
        if (moduleAdBean != null) {
            new DayRewardExitTipDialog(getActivity()).show(moduleAdBean);
        }
    }

    @Override
    public void setActionButtons(String modules) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleUserIdChangeEvent(UserEvent2 userEvent2) {
        // Only what == 1 is acted on, reloading when enableReloadWhenLogin turned it on; other
        // values are ignored.
        if (userEvent2 == null || mContentWebView == null) {
            return;
        }
        switch (userEvent2.getWhat()) {
            case 1:
                if (whenLoginReloadPage) {
                    loadUrl();
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWebNotifyEvent(WebNotifyEvent event) {
        if (event == null || mContentWebView == null) {
            return;
        }
        switch (event.getWhat()) {
            // With a bridge and event data present, mOnNotify becomes whether the data equals this
            // bridge's unique flag; otherwise it is set to true. For example, flag "A" with data
            // "B" gives false, and web messages are ignored until a matching event arrives.
            case 0:
                String flag = "";
                if (mWebAppInterface != null && event.getData() != null) {
                    flag = mWebAppInterface.getUniqueFlag();
                    mOnNotify = flag.equals(event.getData());
                } else {
                    mOnNotify = true;
                }
                String message = StringDecoder.decode("") + flag + StringDecoder.decode("") + mOnNotify;
                break;
        }
    }

    /**
     * Gate read by onWebMessageEvent; it starts true, so messages pass until a non-matching notify
     * event arrives.
     */
    private boolean mOnNotify = true;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWebMessageEvent(EventWrapper wrapper) {
        // Messages are dropped while mOnNotify is false or after destroy has nulled the WebView.
        if (!mOnNotify || wrapper == null || mContentWebView == null) {
            return;
        }
        switch (wrapper.getWhat()) {
            case 0:
                // For case 0 a script is built from the pair's first and second values and run in
                // the page.
                StringPair pair = wrapper.getData();
                String msg = StringDecoder.decode("") + pair.getSecond();
                // 调用js方法通知数据更新
                WebViewUtils.callJs(mContentWebView, WebViewUtils.buildScript(StringDecoder.decode(""), pair.getFirst(), pair.getSecond()));
                break;
        }
    }

}
