/*
 * Hosts an H5 page inside a pull-to-refresh WebView, with a loading page, an error page, banner
 * and reward slots, and a JS bridge. After XML inflation, onFinishInflate registers the view on
 * the EventBus, finds the child views, configures the WebView's chrome, client, download and
 * refresh listeners, and creates a main-thread handler and a timeout task. Each loadPage resets
 * the per-load flags, shows the loading page and arms a 30 s timeout. It then builds parameters
 * from the ad path, device info, request header and extra JSON, and loads the URL either through a
 * JS helper or with request headers. Progress reaching 100 shows the content or the error page
 * according to loadFailed, which the client's error callbacks and a network check set. destroy
 * cancels pending tasks, releases the views and unregisters from the EventBus.
 */
package com.xm.wifi.web.component;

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
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ark.adcore.ad.view.CommonConfirmDialog;
import com.xm.ark.adcore.ad.view.CommonErrorView;
import com.xm.ark.adcore.ad.view.CommonPageLoading;
import com.xm.ark.adcore.ad.view.CommonPullToRefreshWebView;
import com.xm.ark.adcore.ad.view.ObservableWebView;
import com.xm.ark.adcore.base.views.DayRewardExitTipDialog;
import com.xm.ark.adcore.base.views.DayRewardFloatView;
import com.xm.ark.adcore.core.AdSdkFacade;
import com.xm.ark.adcore.utils.common.ViewUtils;
import com.xm.ark.adcore.web.SceneSdkBaseWebInterface;
import com.xm.ark.adcore.web.SceneWebChromeClient;
import com.xm.ark.adcore.web.WebLoadListener;
import com.xm.ark.adcore.web.WebViewUtils;
import com.xm.ark.base.beans.AdModuleExcitationBean;
import com.xm.ark.base.common.EventBusUtil;
import com.xm.ark.base.common.IBaseWebViewContainer;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.statistics.StatsReporter;
import com.xm.wifi.R;
import com.obraren.step_obraren.StringDecoder;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import unnamed.ControllerOptions;
import unnamed.BaseListener;
import unnamed.DeviceParams;
import unnamed.EventWrapper;
import unnamed.StringPair;
import unnamed.UserEvent2;
import unnamed.WebNotifyEvent;

/**
 * 基础H5 WebView容器
 */
public class SceneSdkWebView extends RelativeLayout implements IBaseWebViewContainer, SceneWebChromeClient.FileChooserCallback {

    protected final String className = getClass().getSimpleName();
    /**
     * H5页面地址
     **/
    protected String firstUrl;
    /**
     * h5的webview
     **/
    protected ObservableWebView webView;
    /**
     * JS对象设置
     **/
    protected SceneSdkBaseWebInterface webInterface;
    /**
     * 下拉刷新控件
     **/
    protected CommonPullToRefreshWebView pullRefreshView;
    /**
     * 页面加载失败页
     **/
    protected CommonErrorView errorView;
    /**
     * 页面加载进度Loading页
     **/
    protected CommonPageLoading loadingView;
    /**
     * 30 * 1000 = 30,000 ms. loadPage posts timeoutRunnable with this delay, so a load whose
     * progress has not reached 100 within 30 s ends on the error page.
     */
    protected final long timeoutMillis = 30 * 1000;
    /**
     * Both this and mainHandler are created only in setupHelpers from onFinishInflate and are
     * cleared in destroy, which is why every use checks them for null.
     */
    protected Runnable timeoutRunnable;
    protected Handler mainHandler;
    /**
     * Looked up lazily by getNativeAdGroup and cached after the first lookup.
     */
    ViewGroup nativeAdGroup;
    /**
     * 模块内容的webView是否有请求错误
     */
    protected boolean loadFailed = false;
    /**
     * 是否超时未加载完成
     */
    protected boolean timedOut = false;
    /**
     * When true, a UserEvent2 whose what is 1 reloads the page through loadPage.
     */
    protected boolean reloadWhenLogin;

    /**
     * Passed to WebViewUtils.initWebView in setupWebView, so it must be set before inflation
     * finishes to take effect.
     */
    protected boolean defaultBridge = AdSdkFacade.isDebug();
    /**
     * Set true only when progress reaches 100 without a failure; every new load or navigation
     * resets it to false.
     */
    protected boolean contentShown = false;
    /**
     * When true, loadPage adds the device info and the request header to both the JSON parameters
     * and the header map; loadUrl overwrites it per call.
     */
    protected boolean sendDeviceInfo = true;

    /**
     * 是否使用JS加载页面：参数通过JS形式加入
     * <p>
     * true:JS加载，参数放在JS里面
     * </p>
     * <p>
     * false：Url加载，参数放在请求头里
     * </p>
     */
    private boolean jsLoadEnabled = true;
    /**
     * 页面是否加载完成
     */
    private boolean progressDone = false;
    /**
     * This view is the FileChooserCallback given to SceneWebChromeClient and forwards both chooser
     * calls here; while this is null the chooser requests are dropped.
     */
    private SceneWebChromeClient.FileChooserCallback fileChooserCallBack;
    /**
     * Read by onBackPressed; when true, back presses are sent to the page's JS.
     */
    private boolean onBackPressedEnabled;
    /**
     * 附加参数JSON
     */
    private String extraJson;
    private LoadListener loadListener;
    /**
     * 是否在onPause\onResume时调用js
     */
    protected boolean resumeOnPause = true;
    private WebLoadListener cusWebLoadListener;
    /**
     * Each of these two flags lets a load send its progress stat and its finish/error stat once;
     * loadPage and shouldOverrideUrlLoading reset them.
     */
    private boolean statsReported = false;
    private boolean pageFinishReported = false;
    private ViewGroup bannerContainer;

    private DayRewardFloatView rewardFloatView;
    /**
     * Start of the current load in epoch milliseconds; both stat reports send now minus this value
     * as the load duration.
     */
    private long loadStartTime;
    private SceneAdPath adPath = null;
    /**
     * Written by onWebNotifyEvent; while false, onWebMessageEvent drops every message for this
     * view.
     */
    private boolean notifyMatches = true;
    private RefreshProxyListener refreshProxyListener;

    /**
     * Kept so setupWebView can attach a callback set before inflation; setOnScrollChangedCallback
     * also applies it straight to an existing webView.
     */
    private ObservableWebView.ScrollChangedCallback scrollChangedCallback;

    /**
     * Child views and helpers are wired only in onFinishInflate, which the framework calls after
     * XML inflation; construction alone leaves webView, the handler and the other views null.
     */
    public SceneSdkWebView(Context context) {
        super(context);
    }

    public SceneSdkWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * H5其他参数，默认无
     */
    protected JSONObject getPostData() {
        return null;
    }

    private void setupHelpers() {
        createMainHandler();
        createTimeoutRunnable();
    }

    /**
     * The first caller per load wins: onPageFinished reports success, while either onReceivedError
     * reports failure, including the API 23+ overload for errors that are not for the main frame.
     * Later calls do nothing until loadPage or a new navigation clears pageFinishReported.
     * Example: a load started at 1,000 and finished at 1,800 reports a duration of 800 with
     * success true.
     */
    private void reportLoadResult(WebView webview, boolean success) {
        if (!pageFinishReported) {
            pageFinishReported = true;
            Map<String, Object> extra = new HashMap<>();
            extra.put(StringDecoder.decode(""), System.currentTimeMillis() - loadStartTime);
            extra.put(StringDecoder.decode(""), webview.getUrl());
            extra.put(StringDecoder.decode(""), success);

            StatsReporter.getInstance(getContext()).reportMap(StringDecoder.decode(""), extra);
        }
    }

    @SensorsDataInstrumented
    private void onRetryClick(View view) {
        loadPage();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void createMainHandler() {
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * 初始化JS通信
     */
    public void initJsBridge() {
        // Binds the bridge with this view as the container; loadPage does nothing but its URL stat
        // until a webInterface exists.
        attachJsBridge(null);
    }

    /**
     * 关闭页面
     */
    @Override
    public void close() {
        Activity activity = getActivity();
        if (null != activity) {
            activity.finish();
        }
    }

    @Override
    public void enableOnBackPressed(boolean enabled) {
        this.onBackPressedEnabled = enabled;
    }

    @Override
    public void enableOnResumeOnPause(boolean enabled) {
        this.resumeOnPause = enabled;
    }

    @Override
    public void enablePullToRefresh(boolean enabled) {
        if (null != pullRefreshView) {
            pullRefreshView.setEnableRefresh(enabled);
        }
    }

    @Override
    public void enableReloadWhenLogin(boolean enabled) {
        this.reloadWhenLogin = enabled;
    }

    /**
     * 返回context的Activity
     */
    @Override
    public Activity getActivity() {
        // Returns null when the context is not itself an Activity (for example a wrapped context),
        // so close does nothing and the dialogs get a null Activity.
        Context context = getContext();
        Activity activity = null;
        if (context instanceof Activity) {
            activity = (Activity) this.getContext();
        }
        return activity;
    }

    @Override
    public ViewGroup getBannerContainer() {
        return bannerContainer;
    }

    public String getFirstUrl() {
        return firstUrl;
    }

    @Override
    public ViewGroup getNativeAdGroup() {
        if (nativeAdGroup == null) {
            nativeAdGroup = findViewById(R.id.native_ad_group);
        }
        return nativeAdGroup;
    }

    public WebView getWebView() {
        return webView;
    }

    /**
     * Main-thread EventBus subscriber, live between onFinishInflate's register and destroy's
     * unregister.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleUserIdChangeEvent(UserEvent2 userEvent) {
        if (userEvent != null && this.webView != null) {
            // Only code 1 reloads, and only when reloadWhenLogin is on; other codes are ignored.
            if (userEvent.getWhat() == 1 && this.reloadWhenLogin) {
                loadPage();
            }
        }
    }

    @Override
    public void hideLoadingPage() {
        ViewUtils.hide(loadingView);
    }

    /**
     * 加载页面：获取第一个Url加载
     */
    protected void loadPage() {
        // These resets happen before the webView check, so they apply even when the load itself is
        // skipped.
        this.statsReported = false; //重置统计
        this.pageFinishReported = false;
        this.progressDone = false;
        loadStartTime = System.currentTimeMillis(); //重置打开时间

        // Needs both the WebView and the JS bridge; webInterface exists only after initJsBridge or
        // attachJsBridge.
        if (this.webView != null && webInterface != null) {
            contentShown = false;
            loadFailed = false;
            timedOut = false;
            // Order: show the loading page, end any refresh spinner, hide the error page and keep
            // the WebView hidden until progress reaches 100.
            showLoadingPage();
            onRefreshComplete();
            hideErrorView();
            hideWebView();

            // Removing before posting keeps a single pending timeout, so repeated loads restart
            // the 30 s window instead of stacking several timeouts.
            if (null != this.mainHandler && null != this.timeoutRunnable) {
                // 模块内容显示区加载超过30s跳转到设置请求失败页面
                this.mainHandler.removeCallbacks(this.timeoutRunnable);
                this.mainHandler.postDelayed(this.timeoutRunnable, timeoutMillis);
            }

            try {
                //组装页面参数
                JSONObject jsonObject = new JSONObject();
                Map<String, String> headers = new HashMap<String, String>();
                if (adPath != null) {
                    JSONObject obj = new JSONObject();
                    obj.put(StringDecoder.decode(""), adPath.getActivityEntrance());
                    obj.put(StringDecoder.decode(""), adPath.getActivitySource());
                    jsonObject.put(StringDecoder.decode(""), obj);

                    headers.put(StringDecoder.decode(""), obj.toString());
                }
                if (sendDeviceInfo) {

                    JSONObject deviceInfo = DeviceParams.buildDeviceInfo(getContext()); //设备信息
                    jsonObject.put(StringDecoder.decode(""), deviceInfo);

                    headers.put(StringDecoder.decode(""), deviceInfo.toString());

                    // buildRequestHeader is called once for each target, so the JSON and the
                    // header hold separately built objects.
                    jsonObject.put(StringDecoder.decode(""), AdSdkFacade.buildRequestHeader());
                    headers.put(StringDecoder.decode(""), AdSdkFacade.buildRequestHeader().toString());
                }

                // Copies every top-level key of extraJson into jsonObject, replacing same-named
                // keys; they are not added to headers. Invalid JSON throws here, and the catch
                // below then skips the load call.
                if (null != this.extraJson && !TextUtils.isEmpty(this.extraJson)) {
                    JSONObject extraObject = new JSONObject(this.extraJson);
                    Iterator<String> iterator = extraObject.keys();
                    while (iterator.hasNext()) {
                        String name = iterator.next();
                        Object value = extraObject.get(name);
                        jsonObject.put(name, value);
                    }
                }

                // True by default; loadUrl switches this instance to header loading for every
                // later loadPage.
                if (jsLoadEnabled) {//JS加载
                    WebViewUtils.loadWithParams(this.webView, this.firstUrl, jsonObject);
                } else {

                    final String result = jsonObject.toString();
                    // Headers are sent only when the serialized JSON is non-empty and differs from
                    // the decoded constant; otherwise the URL is loaded bare.
                    if (!TextUtils.isEmpty(result) && !StringDecoder.decode("").equals(result)) {
                        //参数放在请求头中
                        webView.loadUrl(this.firstUrl, headers);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, this.firstUrl, headers);
                    } else {

                        webView.loadUrl(this.firstUrl);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, this.firstUrl);
                    }
                }

            } catch (Exception e) {
            }
        }
        // Runs for any non-null firstUrl, even when the load above was skipped.
        if (this.firstUrl != null) {
            Map<String, Object> extra = new HashMap<>();
            extra.put(StringDecoder.decode(""), this.firstUrl);
            StatsReporter.getInstance(getContext()).reportMap(StringDecoder.decode(""), extra);
        }
    }

    /**
     * 加入js交互
     */
    public void addJsInterface(Object object) {
        webView.addJavascriptInterface(object);
    }

    /**
     * 加载URL --不使用js，参数放在请求头中
     *
     * @param url --加载的url
     */
    public void loadUrl(String url, boolean isSendDeviceInfo) {
        // Switches to header loading before storing the URL, so the loadPage call below already
        // sends parameters as request headers.
        this.jsLoadEnabled = false;
        this.firstUrl = url;
        this.sendDeviceInfo = isSendDeviceInfo;
        loadPage();
    }


    /**
     * Returns the flag so the caller can tell whether the page's JS was given the back press.
     */
    public boolean onBackPressed() {

        if (onBackPressedEnabled) {
            WebViewUtils.callJs(webView, StringDecoder.decode(""));
        }
        return onBackPressedEnabled;
    }

    protected void showErrorView() {
        ViewUtils.show(errorView);
    }

    public void refreshPage() {

        if (webView == null) {
            return;
        }

        //页面加载失败之后，下拉刷新时，直接执行重新加载页面逻辑
        if (loadFailed) {
            loadPage();
        } else {
            WebViewUtils.callJs(webView, StringDecoder.decode(""));
        }
    }

    /**
     * Notifies WebViewUtils with code 0 and this bridge's unique flag, then calls the page's
     * resume JS when resumeOnPause is set; onPause is the matching pause call.
     */
    public void onResume() {

        if (webInterface != null) {
            WebViewUtils.notifyUniqueFlag(0, webInterface.getUniqueFlag());
        }

        if (resumeOnPause) {
            WebViewUtils.callJs(webView, StringDecoder.decode(""));
        }
    }

    /**
     * With a null container the bridge calls back into this view; a given container receives the
     * callbacks instead.
     */
    public void attachJsBridge(IBaseWebViewContainer baseWebViewContainer) {

        if (webView == null) {
            return;
        }
        if (baseWebViewContainer == null) {
            webInterface = new SceneSdkBaseWebInterface(getContext(), webView, this);
        } else {
            webInterface = new SceneSdkBaseWebInterface(getContext(), webView, baseWebViewContainer);
        }

        webView.setJavascriptInterface(webInterface);
    }

    /**
     * Marks the load as timed out and failed, ends the spinner and shows the error page. If
     * progress later reaches 100, onProgressChanged sees timedOut, clears it and returns, so the
     * late page stays hidden.
     */
    protected void createTimeoutRunnable() {
        timeoutRunnable = new Runnable() {
            @Override
            public void run() {
                timedOut = true;
                loadFailed = true;
                if (pullRefreshView != null) {
                    pullRefreshView.finishRefresh();
                }
                hideWebView();
                hideLoadingPage();
                showErrorView();
            }
        };
    }

    /**
     * Tears down in order: spinner, WebView, bridge, views, listeners, then removes all handler
     * tasks so a pending timeout cannot touch the released views, and unregisters from the
     * EventBus.
     */
    public void destroy() {

        //关闭下拉刷新
        if (null != pullRefreshView) {
            pullRefreshView.finishRefresh();
            pullRefreshView.clearAnimation();
            pullRefreshView = null;
        }

        //移除WebView
        if (webView != null) {
            WebViewUtils.destroyWebView(webView);
            webView = null;
        }

        if (null != webInterface) {
            webInterface.destroy();
            webInterface = null;
        }

        if (null != loadingView) {
            loadingView.clearAnimation();
            loadingView = null;
        }

        if (null != errorView) {
            errorView.setRefrshBtClickListner(null);
            errorView = null;
        }

        if (cusWebLoadListener != null) {
            cusWebLoadListener = null;
        }

        setLoadListener(null);

        setFileChooserCallBack(null);

        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
            mainHandler = null;
        }
        timeoutRunnable = null;
        EventBusUtil.unregister(this);
    }

    /**
     * 展示下拉刷新控件
     */
    protected void showRefreshView() {
        ViewUtils.show(pullRefreshView);
    }

    /**
     * The layout must contain these ids. setupWebView runs last because it takes the WebView from
     * pullRefreshView.
     */
    protected void findViews() {
        errorView = findViewById(R.id.no_data_view);
        errorView.setRefrshBtClickListner(this::onRetryClick);
        loadingView = findViewById(R.id.page_loading);
        pullRefreshView = findViewById(R.id.share_order_webView);
        // Pull to refresh starts disabled; enablePullToRefresh(true) can enable it later.
        pullRefreshView.setEnableRefresh(false);   //一直禁用
        enablePullToRefresh(false);
        bannerContainer = findViewById(R.id.fl_ad_container);
        setupWebView();
    }

    protected void hideErrorView() {
        ViewUtils.hide(errorView);
    }

    public void onPause() {
        if (resumeOnPause) {
            WebViewUtils.callJs(webView, StringDecoder.decode(""));
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        EventBusUtil.register(this);
        findViews();
        // Helpers come after findViews, so the handler and timeout task exist only once inflation
        // has finished.
        setupHelpers();
    }

    @Override
    public void onRefreshComplete() {

        if (null != pullRefreshView) {
            pullRefreshView.finishRefresh();
        }

        // 刷新控件代理通知
        if (refreshProxyListener != null) {
            refreshProxyListener.onComplete();
        }
    }

    /**
     * 1、监听WebView往js传递的消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWebMessageEvent(EventWrapper eventWrapper) {
        // Forwards only code 0 while notifyMatches is true: the pair's first and second values go
        // to a script built by WebViewUtils.buildScript and run in this page.
        if (notifyMatches && eventWrapper != null && this.webView != null) {
            if (eventWrapper.getWhat() == 0) {

                StringPair data = eventWrapper.getData();

                String message = StringDecoder.decode("") + data.getSecond();

                //往web的js传递数据   即App调用Web
                WebViewUtils.callJs(webView,
                        WebViewUtils.buildScript(StringDecoder.decode(""), data.getFirst(), data.getSecond()));
            }
        }
    }

    /**
     * 2、监听WebView发送给WebView的消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWebNotifyEvent(WebNotifyEvent webResponse) {

        // Compares the event data with this bridge's unique flag. Example: two views with flags A
        // and B get a notify carrying A; the first sets notifyMatches true, the second false and
        // drops messages until a later notify matches. With no bridge or no data, the flag is
        // true.
        if (webResponse != null && this.webView != null) {
            if (webResponse.getWhat() == 0) {

                String uniqueFlag = "";

                if (this.webInterface != null && webResponse.getData() != null) {
                    uniqueFlag = this.webInterface.getUniqueFlag();
                    notifyMatches = uniqueFlag.equals(webResponse.getData());
                } else {
                    notifyMatches = true;
                }

                String message = StringDecoder.decode("") + uniqueFlag + StringDecoder.decode("") + notifyMatches;
            }
        }
    }

    protected void hideWebView() {
        ViewUtils.hide(this.webView);
    }

    protected void showWebView() {
        ViewUtils.show(this.webView);
    }

    /**
     * 设置WebView属性：
     */
    protected void setupWebView() {
        // The WebView is the refreshable child of the pull-to-refresh view, so pullRefreshView
        // must already be found.
        this.webView = (ObservableWebView) this.pullRefreshView.getRefreshableView();
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        //1、初始化webView配置
        WebViewUtils.initWebView(getContext(), webView, defaultBridge);
        //2、WebViewProgress
        webView.setWebChromeClient(new SceneWebChromeClient(this) {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {

                //页面加载状态
                if (!progressDone && newProgress >= 100) {

                    // The load listener and the spinner end run before the timeout check, so they
                    // fire for timed-out loads as well.
                    if (loadListener != null) {
                        loadListener.onLoaded();
                    }
                    onRefreshComplete();

                    if (timedOut) {
                        timedOut = false;
                        return;
                    }
                    progressDone = true;
                    if (!loadFailed) {
                        contentShown = true;
                        hideLoadingPage();
                        hideErrorView();
                        showWebView();
                        showRefreshView();
                    } else {
                        showErrorView();
                        hideLoadingPage();
                        hideWebView();
                        hideRefreshView(); //错误的话，直接关闭滑动倦
                        loadFailed = false;
                    }

                    if (null != mainHandler && null != timeoutRunnable) {
                        mainHandler.removeCallbacks(timeoutRunnable);
                    }

                    if (cusWebLoadListener != null) {
                        cusWebLoadListener.onComplete();
                    }

                    // Sends one progress stat per load with the duration and the current URL.
                    if (!statsReported) {

                        Map<String, Object> extra = new HashMap<>();
                        extra.put(StringDecoder.decode(""), System.currentTimeMillis() - loadStartTime);
                        extra.put(StringDecoder.decode(""), view.getUrl());
                        StatsReporter.getInstance(SceneSdkWebView.this.getContext()).reportMap(StringDecoder.decode(""), extra);
                        statsReported = true;
                    }
                } else if (!Machine.isNetworkOK(SceneSdkWebView.this.getContext())) {
                    loadFailed = true;
                }

                if (cusWebLoadListener != null) {
                    cusWebLoadListener.onProgress(newProgress);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (cusWebLoadListener != null) {
                    cusWebLoadListener.onTitle(title);
                }
            }
        });
        //3、WebViewClient
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                reportLoadResult(view, true);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Clears the per-page flags for every new page; the timeout is not re-armed here.
                super.onPageStarted(view, url, favicon);
                loadFailed = false;
                contentShown = false;
                progressDone = false;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // 当 SDK >= 23，会通过 onReceivedError(WebResourceRequest request, WebResourceError error) 计算错误
                if (Build.VERSION.SDK_INT < 23) {
                    loadFailed = true;
                }

                reportLoadResult(view, false);
            }

            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request,
                                        WebResourceError error) {
                super.onReceivedError(view, request, error);

                if (request.isForMainFrame()) {
                    loadFailed = true;
                }

                reportLoadResult(view, false);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                           SslError error) {
                // Any SSL error cancels the load; no request proceeds past a certificate error.
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Scheme URLs that WebViewUtils handles are consumed here and never loaded in the
                // WebView.
                if (WebViewUtils.handleSchemeUrl(getContext(), url)) {
                    return true;
                }

                contentShown = false;
                loadFailed = false;

                // Navigations are reloaded by hand with a header holding the current page URL,
                // then the stat flags and start time are reset; the loading page and timeout are
                // not re-armed.
                Map<String, String> headers = new HashMap<>();
                headers.put(StringDecoder.decode(""), view.getUrl());
                view.loadUrl(url, headers);
                SensorsDataAutoTrackHelper.loadUrl2(view, url, headers);

                statsReported = false;
                pageFinishReported = false;
                progressDone = false;
                loadStartTime = System.currentTimeMillis();

                if (cusWebLoadListener != null) {
                    cusWebLoadListener.onUrlChanged(url);
                }
                return true;
            }
        });

        //4、DownloadListener
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, final String userAgent, String contentDisposition,
                                        final String mimetype, long contentLength) {
            /* 确认后下载文件 */
                CommonConfirmDialog dialog = new CommonConfirmDialog(getActivity());
                String path = "";
                if (url != null) {
                    // Takes the first non-empty URL segment containing the decoded marker and
                    // keeps it up to and including the marker's first occurrence.
                    for (String temp : url.split(StringDecoder.decode(""))) {
                        if (!TextUtils.isEmpty(temp) && temp.contains(StringDecoder.decode(""))) {
                            path = temp.substring(0, temp.indexOf(StringDecoder.decode("")) + StringDecoder.decode("").length());
                            break;
                        }
                    }
                }
                if (TextUtils.isEmpty(path) && !TextUtils.isEmpty(contentDisposition)) {
                    String tag = StringDecoder.decode("");
                    int index = contentDisposition.indexOf(tag);
                    // Everything from 9 characters after the tag's start is kept as the name.
                    if (index >= 0) {
                        // 跳过9个字符的标记
                        path = contentDisposition.substring(index + 9);
                    }
                }
                try {
                    // URL-decodes the name; if decoding throws, the raw text is kept.
                    path = URLDecoder.decode(path, StringDecoder.decode(""));
                } catch (Exception e) {
                }
                final String fileName = path;
                // The dialog shows only the host of the URL, or nothing when the URL is null.
                String urlText = url == null ? "" : Uri.parse(url).getHost();
                dialog.setTitle(StringDecoder.decode(""));
                dialog.setMessage(String.format(StringDecoder.decode(""), urlText, TextUtils.isEmpty(path) ? "" : StringDecoder.decode("") + path + StringDecoder.decode("")));
                dialog.setConfirmText(StringDecoder.decode(""));
                dialog.setCancelText(StringDecoder.decode(""));
                dialog.setListener(new CommonConfirmDialog.Callback() {
                    @Override
                    public void onConfirm() {
                        try {
                            // Hands the name and URL to the bridge's download; an exception is
                            // caught and the dialog still closes.
                            webInterface.downloadFile(fileName, url);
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
            }
        });

        //5、WebView滑动监听
        webView.setOnScrollChangedCallback(scrollChangedCallback);

        // 6.、下拉刷新监听
        pullRefreshView.setOnRefreshListener(new BaseListener() {
            @Override
            public void onRefresh(@NonNull ControllerOptions options) {
                if (webView != null) {
                    refreshPage();
                }
            }
        });
    }

    /**
     * 隐藏下拉刷新控件
     */
    protected void hideRefreshView() {
        ViewUtils.hide(pullRefreshView);
    }

    @Override
    public void openFileChooserCallBack(ValueCallback<Uri> uploadFile, String acceptType) {
        if (fileChooserCallBack != null) {
            fileChooserCallBack.openFileChooserCallBack(uploadFile, acceptType);
        }
    }

    @Override
    public void pullToRefresh() {
        if (pullRefreshView != null) {
            //下拉刷新控件调度自己动画
            pullRefreshView.autoRefresh();
        }
    }

    @Override
    public void reload() {
        loadPage();
    }

    public void setAdPath(SceneAdPath adPath) {
        this.adPath = adPath;
    }

    public void setCusWebLoadListener(WebLoadListener listener) {
        this.cusWebLoadListener = listener;
    }

    public void setFileChooserCallBack(SceneWebChromeClient.FileChooserCallback fileChooserCallBack) {
        this.fileChooserCallBack = fileChooserCallBack;
    }

    public void setLoadListener(LoadListener loadListener) {
        this.loadListener = loadListener;
    }

    public void setOnRefreshProxyListener(RefreshProxyListener listener) {
        this.refreshProxyListener = listener;
    }

    public void setOnScrollChangedCallback(ObservableWebView.ScrollChangedCallback callback) {
        scrollChangedCallback = callback;
        if (webView != null) {
            webView.setOnScrollChangedCallback(scrollChangedCallback);
        }
    }

    @Override
    public void showExitRewardView(AdModuleExcitationBean bean) {
        if (bean != null) {
            new DayRewardExitTipDialog(getActivity()).show(bean);
        }
    }

    @Override
    public void showFileChooserCallBack(ValueCallback<Uri[]> uploadFile) {
        if (fileChooserCallBack != null) {
            fileChooserCallBack.showFileChooserCallBack(uploadFile);
        }
    }

    @Override
    public void showLoadingPage() {
        ViewUtils.show(loadingView);
    }

    @Override
    public void showRewardView(AdModuleExcitationBean bean) {
        // A ViewStub can be inflated only once and leaves the hierarchy after inflate, so the
        // float view is cached and reused on later calls.
        if (rewardFloatView == null) {
            rewardFloatView = (DayRewardFloatView) ((ViewStub) findViewById(R.id.day_reward_container)).inflate();
        }
        rewardFloatView.setAuto(false);
        rewardFloatView.setData(bean);
    }

    /**
     * No-op in this container, like the three methods below it.
     */
    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void hideLoadingDialog() {

    }
    @Override
    public void updateTipStatus(int type) {

    }

    @Override
    public void setActionButtons(String actionName) {

    }

    /**
     * onLoaded fires once per load when progress first reaches 100, including timed-out and failed
     * loads.
     */
    public interface LoadListener {
        void onLoaded();
    }

    /**
     * Called from onRefreshComplete, so it fires at the start of every loadPage and again at load
     * completion.
     */
    public interface RefreshProxyListener {
        void onComplete();
    }
}
