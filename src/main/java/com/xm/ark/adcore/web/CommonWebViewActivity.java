/*
 * Hosts a configurable web page inside an Activity. parseIntent reads display and behaviour flags
 * from the launching Intent, onCreate builds the views, and reloadPage loads the url with optional
 * parameters and headers while arming a 30-second timeout. The WebView client, the chrome client
 * and the timeout share a small set of boolean flags (reloadPending, pageReady, pageFinished,
 * loadCompleted). When progress reaches 100, those flags decide whether the page, the loading
 * screen or the error view ends up visible. Page scripts call back into the Activity through the
 * IBaseWebViewContainer methods, EventBus delivers login and cross-page message events, and file
 * chooser requests end in onActivityResult, which hands an image URI back to the stored callback.
 */
package com.xm.ark.adcore.web;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Pair;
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ark.R;
import com.xm.ark.adcore.ad.adsources.hudong_ad.data.HdAdData;
import com.xm.ark.adcore.ad.view.CommonConfirmDialog;
import com.xm.ark.adcore.ad.view.CommonErrorView;
import com.xm.ark.adcore.ad.view.CommonPageLoading;
import com.xm.ark.adcore.ad.view.CommonPullToRefreshWebView;
import com.xm.ark.adcore.ad.view.IconImageView;
import com.xm.ark.adcore.ad.view.ObservableWebView;
import com.xm.ark.adcore.ad.view.SceneGifView;
import com.xm.ark.adcore.ad.view.WebTaskView;
import com.xm.ark.adcore.base.views.DayRewardExitTipDialog;
import com.xm.ark.adcore.base.views.DayRewardFloatView;
import com.xm.ark.adcore.core.LoginHelper;
import com.xm.ark.adcore.utils.common.CountdownStarter;
import com.xm.ark.adcore.utils.common.KeyboardAdjuster;
import com.xm.ark.adcore.utils.common.ViewUtils;
import com.xm.ark.adcore.utils.graphics.PxUtils;
import com.xm.ark.adcore.utils.graphics.UriPathUtils;
import com.xm.ark.adcore.web.actionbarbutton.data.ActionBarButtonList;
import com.xm.ark.adcore.web.actionbarbutton.view.ActionBarButtonController;
import com.xm.ark.base.BaseActivity;
import com.xm.ark.base.beans.AdModuleExcitationBean;
import com.xm.ark.base.common.BaseWebInterface;
import com.xm.ark.base.common.EventBusUtil;
import com.xm.ark.base.common.IBaseWebViewContainer;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.standard.PermissionManager;
import com.xm.ark.utils.StatusBarUtil;
import com.xm.ark.widget.CommonActionBar;
import com.obraren.step_obraren.StringDecoder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import unnamed.ControllerOptions;
import unnamed.DailyShowRecord;
import unnamed.EventWrapper;
import unnamed.HdAdListener;
import unnamed.HdAdManager;
import unnamed.PendingAction;
import unnamed.PendingRequestHolder;
import unnamed.BaseListener;
import unnamed.StringPair;
import unnamed.UserEvent2;
import unnamed.WebNotifyEvent;

/**
 * Implements IBaseWebViewContainer so the JS interfaces created in initJsInterfaces can drive this
 * screen: closing, pull-to-refresh, back handling, action buttons and reward views. Implements
 * FileChooserCallback so SceneWebChromeClient can pass its chooser callbacks here.
 */
public class CommonWebViewActivity extends BaseActivity implements IBaseWebViewContainer, SceneWebChromeClient.FileChooserCallback {

    private final int pageType = 1;
    protected String redirectUrl;
    /**
     * Multi-file chooser callback stored by showFileChooserCallBack. onActivityResult answers it
     * with a one-element array and then nulls it, but only when uploadMessage is null.
     */
    private ValueCallback<Uri[]> filePathCallback;
    /**
     * Single-Uri chooser callback stored by openFileChooserCallBack. When both callbacks are
     * pending, onActivityResult answers this one first and clears only this one.
     */
    private ValueCallback<Uri> uploadMessage;
    /**
     * Set once from LoginHelper.isDebug() and passed to WebViewUtils.initWebView; it also gates
     * the progress and timeout log strings.
     */
    private final boolean jsEnabled;
    private final String className;
    protected CommonActionBar actionBar;
    /**
     * Read from the Intent with a default of 0. A value of 1 hides the fade status strip in
     * onCreate and makes the refresh layout and WebView backgrounds fully transparent in initView.
     */
    protected int displayMode;
    protected String title;
    /**
     * Defaults to true from the Intent. initView also forces it to true whenever a non-empty title
     * was supplied.
     */
    protected boolean showActionBar;
    protected String url;
    /**
     * When true, every load adds the phead JSON and the request header to both the JSON parameters
     * and the HTTP header map.
     */
    protected boolean sendPheadParams;
    protected boolean reloadWhenLogin;
    protected String jsInterfaceClassName;
    /**
     * Chooses how a load is issued. When true, WebViewUtils.loadWithParams receives the JSON
     * parameters; when false, loadUrl is used with or without the header map.
     */
    protected boolean jsBridgeEnabled;
    /**
     * When true, the guide bar is shown and the action bar is hidden, whatever showActionBar says.
     */
    protected boolean guideBarEnabled;
    protected String extraInfo;
    /**
     * When true, and the page has finished loading without error, both the back button and the
     * hardware back key run a page script instead of leaving.
     */
    protected boolean backPressEnabled;
    /**
     * When true, onPause and onResume each run a page script. enableOnResumeOnPause sets it from
     * the page.
     */
    protected boolean reloadOnResume;
    protected boolean isFullScreen;
    /**
     * A JSON object string whose keys are copied over the built parameters, replacing any key with
     * the same name. If it does not parse, the exception is caught and that whole load is skipped.
     */
    protected String extraParams;
    /**
     * When true, the hardware back key walks the WebView history before exiting.
     */
    protected boolean webGoBackEnabled;
    protected String pageTag;
    private SceneAdPath adPath;
    private boolean taskViewEnabled;
    private String statusBarColor;
    private String titleColor;
    private boolean backIconBlack;
    private boolean statusBarLight;
    /**
     * Taken from PendingRequestHolder at the end of onCreate and notified from finish. onDestroy
     * drops it.
     */
    private PendingAction closeListener;
    private ActionBarButtonController actionButtonController;
    private View.OnClickListener backClickListener;
    private View.OnClickListener closeClickListener;
    private View guideBar;
    private ImageView backButton;
    private ImageView closeButton;
    private TextView titleView;
    private IconImageView menuIcon;
    private ObservableWebView webView;
    private long lastLoadTime;
    /**
     * The delay before timeoutRunnable fires after reloadPage, in milliseconds (30 s).
     */
    private final long pageTimeoutMs = 30000L;
    /**
     * elapsedRealtime of the previous scroll callback, used by onScrollChanged to measure the gap
     * between scrolls.
     */
    private long lastScrollTime;
    /**
     * A path suffix appended directly to the external storage directory for request code 10001. It
     * therefore has to start with a separator to name a child of that directory.
     */
    private String cameraFilePath;
    private WebTaskView taskView;
    /**
     * Marks the current load as failed. It is set by a main-frame error, by missing network while
     * progress is under 100, and by the timeout. It is cleared by page start, reloadPage and
     * shouldOverrideUrlLoading. At progress 100 it sends the screen to the error view instead of
     * the page.
     */
    private boolean reloadPending;
    /**
     * True only after a load reached 100 with no pending failure. Back delegation to the page
     * requires it.
     */
    private boolean pageReady;
    /**
     * Set by the timeout so that exactly one later progress-100 report is swallowed. A page that
     * finishes after its 30 s timeout therefore leaves the error view in place.
     */
    private boolean loadCompleted;
    private boolean pendingRefresh;
    private boolean hasError;
    /**
     * False until the first page start. After that, each navigation restarts the task view
     * countdown.
     */
    private boolean taskViewShown;
    private boolean progressShown;
    private boolean errorShown;
    /**
     * Keeps the progress-100 branch to one run per load. Page start, reloadPage and
     * shouldOverrideUrlLoading reset it.
     */
    private boolean pageFinished;
    /**
     * Gates onWebMessageEvent. onWebNotifyEvent recomputes it by comparing the event data with
     * this page's unique flag.
     */
    private boolean sameSource;
    /**
     * Main-thread handler for the timeout and the delayed progress-bar hide. onDestroy nulls it,
     * so every use is null-checked.
     */
    private Handler mainHandler;
    private Runnable timeoutRunnable;
    private Runnable hideProgressRunnable;
    private KeyboardAdjuster keyboardAdjuster;
    private HashMap<String, String> headers;
    private CommonPageLoading loadingPage;
    private CommonErrorView errorView;
    private CommonPullToRefreshWebView refreshWebView;
    private ProgressBar progressBar;
    private ViewGroup bannerContainer;
    private ViewGroup nativeAdGroup;
    private SceneSdkBaseWebInterface jsInterface;
    private DayRewardFloatView dayRewardFloatView;
    private View energyTipView;
    private View energyCloseTipView;

    /**
     * Sets the defaults used before parseIntent runs. parseIntent then overwrites statusBarColor
     * and titleColor with raw extras, which are null when absent. Color.parseColor throws on null,
     * so the fallbacks in applyStatusBarColor and initView apply.
     */
    public CommonWebViewActivity() {
        jsEnabled = LoginHelper.isDebug();
        className = this.getClass().getSimpleName();
        headers = new HashMap<>();
        sendPheadParams = true;
        sameSource = true;
        statusBarColor = StringDecoder.decode("");
        titleColor = StringDecoder.decode("");
        statusBarLight = true;
        backIconBlack = true;
    }

    /**
     * Paints the action bar and the fade status strip the same colour, falling back to a decoded
     * default when statusBarColor is null or unparsable. It then sizes the strip to the status bar
     * height. It needs actionBar already assigned, which is why initView calls it right after
     * findViewById.
     */
    private void applyStatusBarColor() {
        View view = findViewById(R.id.common_webview_fade_status);
        int color;
        try {
            color = Color.parseColor(statusBarColor);
        } catch (Exception e) {
            color = Color.parseColor(StringDecoder.decode(""));
        }
        actionBar.setBackgroundColor(color);
        view.setBackgroundColor(color);
        StatusBarUtil.setFadeStatusBarHeight(getApplicationContext(), view);
    }

    private static String escapeJsString(String value) {
        StringBuilder sb = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')
                    || ":/.?=&-_~#+,;@!*()".indexOf(c) >= 0) {
                sb.append(c);
            } else {
                sb.append(String.format(Locale.ROOT, "\\u%04x", (int) c));
            }
        }
        return sb.toString();
    }

    /**
     * Answers any pending chooser callback with null, which a WebView chooser treats as a
     * cancelled pick. The fields themselves are left set, and any exception from the callbacks is
     * swallowed.
     */
    private void clearFileCallbacks() {
        try {
            if (uploadMessage != null) {
                uploadMessage.onReceiveValue(null);
            }
            if (filePathCallback != null) {
                filePathCallback.onReceiveValue(null);
            }
        } catch (Exception e) {
        }
    }

    // Pull-to-refresh: reload after a failed load, otherwise let the page handle it
    private void dispatchBackEvent() {
        if (webView != null) {
            if (reloadPending) {
                reloadPage();
            } else {
                WebViewUtils.callJs(webView, StringDecoder.decode(""));
            }
        }
    }

    /**
     * Looks up and wires every view, then configures the WebView. Order matters here. actionBar
     * must be found before applyStatusBarColor, initClickListeners must run before the back and
     * close buttons take their listeners, and initJsInterfaces must create jsInterface, because
     * reloadPage does nothing while it is null.
     */
    @SuppressLint({"JavascriptInterface"})
    private void initView() {
        this.actionBar = (CommonActionBar) findViewById(R.id.actionbar);
        applyStatusBarColor();
        this.actionBar.setTitle(this.title);
        int color;
        try {
            // titleColor gets the same null and parse fallback as the status bar colour. The
            // result colours both the title and the menu text.
            color = Color.parseColor(titleColor);
        } catch (Exception e) {
            color = Color.parseColor(StringDecoder.decode(""));
        }
        this.actionBar.getTitle().setTextColor(color);
        this.actionBar.getMenu().setTextColor(color);
        this.actionBar.getBackButton().setImageResource(backIconBlack ? R.mipmap.icon_common_back_black : R.mipmap.icon_common_back_white);
        // A long press on the title copies the device's Android ID to the clipboard; see
        // onTitleLongClick.
        this.actionBar.getTitle().setOnLongClickListener(v -> onTitleLongClick(v));
        this.actionBar.setBackButtonOnClickListener(v -> onBackClick(v));
        // Builds backClickListener and closeClickListener. Without this call, the two
        // setOnClickListener calls below would attach null listeners.
        initClickListeners();
        guideBar = findViewById(R.id.webview_guide_bar);
        titleView = (TextView) findViewById(R.id.outter_webview_title);
        titleView.setText(title);
        backButton = (ImageView) findViewById(R.id.outter_webview_back_bt);
        backButton.setOnClickListener(backClickListener);
        closeButton = (ImageView) findViewById(R.id.outter_webview_close_bt);
        closeButton.setOnClickListener(closeClickListener);
        menuIcon = (IconImageView) findViewById(R.id.menu_img);
        menuIcon.setOnClickListener(new View.OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        // A non-empty title from the Intent overrides a request to hide the action bar.
        if (!TextUtils.isEmpty(title)) {
            showActionBar = true;
        }
        // Bar visibility rule, repeated on every successful load. Full screen hides both bars and
        // the status strip. Otherwise the guide bar shows when enabled, and the action bar shows
        // only when showActionBar is true and the guide bar is off. For example,
        // showActionBar=true with guideBarEnabled=true shows only the guide bar.
        if (isFullScreen) {
            hideActionBar();
            hideGuideBar();
            findViewById(R.id.common_webview_fade_status).setVisibility(View.GONE);
        } else {
            if (showActionBar && !guideBarEnabled) {
                showActionBar();
            } else {
                hideActionBar();
            }
            if (guideBarEnabled) {
                showGuideBar();
            } else {
                hideGuideBar();
            }
        }
        errorView = (CommonErrorView) findViewById(R.id.no_data_view);
        errorView.setRefrshBtClickListner(new View.OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                reloadPage();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        loadingPage = (CommonPageLoading) findViewById(R.id.page_loading);
        refreshWebView = (CommonPullToRefreshWebView) findViewById(R.id.webView);
        // Pull-to-refresh stays off until the page turns it on through enablePullToRefresh(true).
        enablePullToRefresh(false);
        refreshWebView.setOnRefreshListener(new BaseListener() {

            @Override
            public void onRefresh(@NonNull ControllerOptions refreshLayout) {
                dispatchBackEvent();
            }
        });
        webView = (ObservableWebView) refreshWebView.getRefreshableView();
        // Display mode 1 makes the web content area fully transparent, so whatever lies behind the
        // Activity shows through.
        if (displayMode == 1) {
            refreshWebView.setBackgroundColor(0);
            webView.setBackgroundColor(0);
            webView.getBackground().setAlpha(0);
        }
        webView.setOverScrollMode(WebView.OVER_SCROLL_NEVER);
        // Interfaces are registered before WebViewUtils.initWebView applies its settings and
        // before the first load in onCreate.
        initJsInterfaces();
        WebViewUtils.initWebView(getApplicationContext(), webView, jsEnabled);
        webView.setWebChromeClient(new SceneWebChromeClient(this) {

            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                if (jsEnabled) {
                    String logMessage = StringDecoder.decode("") + newProgress;
                }
                // Every progress report moves the bar. Only the first report at 100 for a load
                // settles the screen; later ones are skipped by pageFinished.
                updateProgress(newProgress);
                if (!pageFinished && newProgress >= 100) {
                    // After a timeout, this swallows one completion and clears the flag.
                    // pageFinished stays false, so a further 100 report would still run the branch
                    // below.
                    if (loadCompleted) {
                        loadCompleted = false;
                        return;
                    }
                    pageFinished = true;
                    // No recorded failure means the page is shown, the loading and error views are
                    // hidden, bars are re-applied and the close button is updated. Otherwise the
                    // error view replaces the page and reloadPending is reset so the next load
                    // starts clean.
                    if (!reloadPending) {
                        pageReady = true;
                        hideLoadingPage();
                        hideErrorView();
                        if (isFullScreen) {
                            hideActionBar();
                            hideGuideBar();
                            findViewById(R.id.common_webview_fade_status).setVisibility(View.GONE);
                        } else {
                            if (showActionBar && !guideBarEnabled) {
                                showActionBar();
                            } else {
                                hideActionBar();
                            }
                            if (guideBarEnabled) {
                                showGuideBar();
                            } else {
                                hideGuideBar();
                            }
                        }
                        showWebView();
                        updateBackButtonVisibility();
                    } else {
                        showErrorView();
                        hideLoadingPage();
                        hideLoadingDialog();
                        hideWebView();
                        reloadPending = false;
                    }
                    // The load has settled either way, so the pending timeout is cancelled.
                    if (mainHandler != null && timeoutRunnable != null) {
                        mainHandler.removeCallbacks(timeoutRunnable);
                    }
                } else if (!Machine.isNetworkOK(getApplicationContext())) {
                    reloadPending = true;
                }
            }

            @Override
            public void onReceivedTitle(WebView webView, String receivedTitle) {
                super.onReceivedTitle(webView, receivedTitle);
                // A title passed in the Intent always wins; the page's own title is used only when
                // none was given.
                if (!TextUtils.isEmpty(CommonWebViewActivity.this.title)) {
                    return;
                }
                titleView.setText(receivedTitle != null ? receivedTitle : "");
                actionBar.setTitle(receivedTitle == null ? "" : receivedTitle);
            }
        });
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                // When redirectUrl is set, each finished page, including later navigations, gets a
                // script. The script is assembled from decoded fragments around the request header
                // JSON and the escaped redirectUrl, then passed to loadUrl.
                if (!TextUtils.isEmpty(CommonWebViewActivity.this.redirectUrl)) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(StringDecoder.decode(""));
                    sb.append(LoginHelper.buildRequestHeader().toString().replace(StringDecoder.decode(""), StringDecoder.decode("")));
                    sb.append(StringDecoder.decode(""));
                    String script = sb.toString();
                    StringBuilder sb2 = new StringBuilder();
                    sb2.append(script);
                    sb2.append(StringDecoder.decode(""));
                    String script2 = sb2.toString();
                    StringBuilder sb3 = new StringBuilder();
                    sb3.append(script2);
                    sb3.append(StringDecoder.decode(""));
                    sb3.append(escapeJsString(redirectUrl));
                    sb3.append(StringDecoder.decode(""));
                    String script3 = sb3.toString();
                    StringBuilder sb4 = new StringBuilder();
                    sb4.append(script3);
                    sb4.append(StringDecoder.decode(""));
                    String script4 = sb4.toString();
                    StringBuilder sb5 = new StringBuilder();
                    sb5.append(script4);
                    sb5.append(StringDecoder.decode(""));
                    String script5 = sb5.toString();
                    StringBuilder sb6 = new StringBuilder();
                    sb6.append(StringDecoder.decode(""));
                    sb6.append(script5);
                    String script6 = sb6.toString();
                    webView.loadUrl(script6);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, script6);
                }
                String logMessage = StringDecoder.decode("") + url;
            }

            @Override
            public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
                super.onPageStarted(webView, url, bitmap);
                // A new page start clears the previous page's failure and completion state, so an
                // error on an earlier page does not leak into this one.
                reloadPending = false;
                pageReady = false;
                pageFinished = false;
                String logMessage = StringDecoder.decode("") + url;
            }

            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                super.onReceivedError(webView, errorCode, description, failingUrl);
                StringDecoder.decode("");
                // On API 23 and above, the request-based overload below sets the flag, and its
                // super call forwards main-frame errors to this legacy method. The version check
                // keeps that path from acting twice.
                if (Build.VERSION.SDK_INT < 23) {
                    reloadPending = true;
                }
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // Every certificate error cancels the request; no path lets the load proceed.
                sslErrorHandler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                String logMessage = StringDecoder.decode("") + url;
                CommonWebViewActivity.this.onWebPageStart(webView, url);
                if (WebViewUtils.handleSchemeUrl(CommonWebViewActivity.this, url)) {
                    return true;
                }
                pageReady = false;
                reloadPending = false;
                try {
                    JSONObject jSONObject = new JSONObject();
                    HashMap hashMap = new HashMap();
                    // The same phead data goes into both the JSON parameters and the header map.
                    // Which of the two reaches the page depends on jsBridgeEnabled.
                    if (sendPheadParams) {
                        JSONObject pheadJson = NetSeverUtils.getPheadJson(getApplicationContext());
                        pheadJson.put(StringDecoder.decode(""), LoginHelper.getLogoutUiStyle().toString());
                        jSONObject.put(StringDecoder.decode(""), pheadJson);
                        hashMap.put(StringDecoder.decode(""), pheadJson.toString());
                        jSONObject.put(StringDecoder.decode(""), LoginHelper.buildRequestHeader());
                        hashMap.put(StringDecoder.decode(""), LoginHelper.buildRequestHeader().toString());
                        String headerLog = StringDecoder.decode("") + (String) hashMap.get(StringDecoder.decode(""));
                    }
                    if (!(extraParams == null || TextUtils.isEmpty(extraParams))) {
                        JSONObject jSONObject2 = new JSONObject(extraParams);
                        Iterator keys = jSONObject2.keys();
                        while (keys.hasNext()) {
                            String key = (String) keys.next();
                            jSONObject.put(key, jSONObject2.get(key));
                        }
                    }
                    if (jsBridgeEnabled) {
                        WebViewUtils.loadWithParams(webView, url, jSONObject);
                    } else {
                        String jSONObject3 = jSONObject.toString();
                        // A parameter string that is empty, or equal to the decoded constant,
                        // results in a plain load without the header map.
                        if (TextUtils.isEmpty(jSONObject3) || jSONObject3.equals(StringDecoder.decode(""))) {
                            webView.loadUrl(url);
                            SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                        } else {
                            webView.loadUrl(url, hashMap);
                            SensorsDataAutoTrackHelper.loadUrl2(webView, url, hashMap);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Per-load flags are reset even when building the parameters threw, because the
                // catch above lets execution continue here.
                progressShown = false;
                errorShown = false;
                pageFinished = false;
                lastLoadTime = System.currentTimeMillis();
                return true;
            }

            @Override
            @TargetApi(23)
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                super.onReceivedError(webView, webResourceRequest, webResourceError);
                StringDecoder.decode("");
                // Only a main-frame failure marks the load as failed; broken images or scripts are
                // ignored.
                if (webResourceRequest.isForMainFrame()) {
                    reloadPending = true;
                }
            }
        });
        // Downloads are not started directly. A file name is worked out, the user is asked in a
        // confirm dialog, and on confirm the download is handed to jsInterface.downloadFile.
        webView.setDownloadListener(new DownloadListener() {

            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                CommonConfirmDialog commonConfirmDialog = new CommonConfirmDialog(CommonWebViewActivity.this);
                String fileName = "";
                if (url != null) {
                    // Takes the first non-empty URL segment that contains the decoded marker, cut
                    // right after the marker's end.
                    for (String part : url.split(StringDecoder.decode(""))) {
                        if (!TextUtils.isEmpty(part) && part.contains(StringDecoder.decode(""))) {
                            fileName = part.substring(0, part.indexOf(StringDecoder.decode("")) + StringDecoder.decode("").length());
                            break;
                        }
                    }
                }
                // When the URL gives no name, the Content-Disposition header is used, starting 9
                // characters past the marker's position.
                if (TextUtils.isEmpty(fileName) && !TextUtils.isEmpty(contentDisposition)) {
                    int indexOf = contentDisposition.indexOf(StringDecoder.decode(""));
                    if (indexOf >= 0) {
                        fileName = contentDisposition.substring(indexOf + 9);
                    }
                }
                try {
                    // The name is URL-decoded. On failure the raw name is kept.
                    fileName = URLDecoder.decode(fileName, StringDecoder.decode(""));
                } catch (Exception e) {
                }
                String host = url != null ? Uri.parse(url).getHost() : "";
                commonConfirmDialog.setTitle(StringDecoder.decode(""));
                commonConfirmDialog.setMessage(String.format(StringDecoder.decode(""), host, !TextUtils.isEmpty(fileName) ? StringDecoder.decode("") + fileName + StringDecoder.decode("") : ""));
                commonConfirmDialog.setConfirmText(StringDecoder.decode(""));
                commonConfirmDialog.setCancelText(StringDecoder.decode(""));
                // The callback needs final copies of the name and URL.
                final String confirmedFileName = fileName;
                final String downloadUrl = url;
                CommonConfirmDialog.Callback callback = new CommonConfirmDialog.Callback() {
                    @Override
                    public void onConfirm() {
                        try {
                            // A failing download call is ignored; the dialog is dismissed either
                            // way.
                            jsInterface.downloadFile(confirmedFileName, downloadUrl);
                        } catch (Exception ignored) {
                        }
                        commonConfirmDialog.dismiss();
                    }

                    @Override
                    public void onCancel() {
                        commonConfirmDialog.dismiss();
                    }
                };
                commonConfirmDialog.setListener(callback);
                commonConfirmDialog.show();
            }
        });
        this.progressBar = (ProgressBar) findViewById(R.id.common_webview_progressBar);
        this.bannerContainer = (ViewGroup) findViewById(R.id.fl_ad_container);
        this.nativeAdGroup = (ViewGroup) findViewById(R.id.native_ad_group);
    }

    /**
     * Runs on each countdown tick and resets the task view duration to 500 ms. This overwrites any
     * shorter value from onScrollChanged and the 1000 ms set by a page click.
     */
    private void updateTaskView(int i) {
        taskView.setDuration(500L);
    }

    private void hideWebView() {
        StringDecoder.decode("");
        ViewUtils.hide(webView);
    }

    private void showErrorView() {
        StringDecoder.decode("");
        ViewUtils.show(errorView);
    }

    private void reportExit() {
        String str = this.extraInfo;
        if (str != null) {
            TextUtils.isEmpty(str.trim());
        }
    }

    private void hideErrorView() {
        StringDecoder.decode("");
        ViewUtils.hide(errorView);
    }

    private void showWebView() {
        StringDecoder.decode("");
        ViewUtils.show(webView);
    }

    /**
     * The guide bar's back button walks WebView history and finishes only when no history is left.
     * Its close button always finishes, which also notifies closeListener.
     */
    private void initClickListeners() {
        backClickListener = new View.OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                if (CommonWebViewActivity.this.webView == null) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                if (CommonWebViewActivity.this.webView.canGoBack()) {
                    CommonWebViewActivity.this.webView.goBack();
                    CommonWebViewActivity.this.updateBackButtonVisibility();
                } else {
                    CommonWebViewActivity.this.finish();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        };
        this.closeClickListener = new View.OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        };
    }

    /**
     * The close button appears only while the WebView has history, letting the user leave a deep
     * page in one tap.
     */
    private void updateBackButtonVisibility() {
        if (this.webView == null) {
            return;
        }
        if (this.webView.canGoBack()) {
            this.closeButton.setVisibility(View.VISIBLE);
        } else {
            this.closeButton.setVisibility(View.GONE);
        }
    }

    @SuppressLint("JavascriptInterface")
    private void initJsInterfaces() {
        if (webView == null) {
            return;
        }
        SceneSdkBaseWebInterface webInterface = jsInterface = new SceneSdkBaseWebInterface(this, webView, this);
        webView.setJavascriptInterface(webInterface);
        if (!TextUtils.isEmpty(jsInterfaceClassName)) {
            try {
                // The class named in the Intent needs an accessible no-argument constructor. Any
                // failure to load or create it skips just that interface.
                Object extraInterface = Class.forName(jsInterfaceClassName).newInstance();
                webView.addJavascriptInterface(extraInterface);
            } catch (Exception e) {
                StringDecoder.decode("");
            }
        }
        // Optional extra interface: first is the JS name, second the interface class
        Pair pair = PendingRequestHolder.getInstance().getPendingInterface();
        if (pair != null) {
            Object second = pair.second;
            if (second != null && pair.first != null) {
                Class interfaceClass = (Class) second;
                try {
                    // The pending interface class must have a (Context, WebView,
                    // IBaseWebViewContainer) constructor; otherwise the exception is printed and
                    // it is skipped.
                    BaseWebInterface baseWebInterface = (BaseWebInterface) interfaceClass.getDeclaredConstructor(Context.class, WebView.class,
                            IBaseWebViewContainer.class).newInstance(this, webView, this);
                    webView.addJavascriptInterface(baseWebInterface, (String) pair.first);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void initRunnables() {
        // Posted 300 ms after progress reaches 100, so the bar briefly shows full before hiding.
        this.hideProgressRunnable = new Runnable() {
            @Override
            public void run() {
                ViewUtils.hide(progressBar);
            }
        };
    }

    // Speeds up the task view countdown while the page is being scrolled quickly
    private void onScrollChanged(int i, int i1, int i2, int i3) {
        // Example: two scroll callbacks 40 ms apart set the duration to 200 ms. Gaps over 100 ms
        // leave the duration unchanged. The timestamp is updated every time, so only the gap since
        // the last scroll counts.
        long now = SystemClock.elapsedRealtime();
        long elapsed = now - lastScrollTime;
        if (elapsed <= 100L) {
            taskView.setDuration(elapsed * 5L);
        }
        lastScrollTime = now;
    }

    private void initTimeoutRunnable() {
        // Fires 30 s after reloadPage unless progress 100 cancels it. It shows the error view and
        // sets reloadPending, which blocks back delegation and makes pull-to-refresh do a full
        // reload. It also sets loadCompleted so that a late completion is ignored once.
        this.timeoutRunnable = new Runnable() {
            @Override
            public void run() {
                if (jsEnabled) {
                    StringDecoder.decode("");
                }
                loadCompleted = true;
                reloadPending = true;
                hideWebView();
                hideLoadingPage();
                hideLoadingDialog();
                showErrorView();
            }
        };
    }

    /**
     * At 100 the bar is hidden 300 ms later. Below 100 any pending hide is cancelled and the bar
     * is shown, so a new load starting within that 300 ms keeps the bar visible.
     */
    private void updateProgress(int i) {
        this.progressBar.setProgress(i);
        if (i >= 100) {
            Handler handler = this.mainHandler;
            if (handler != null) {
                Runnable runnable = this.hideProgressRunnable;
                if (runnable != null) {
                    handler.postDelayed(runnable, 300L);
                }
            }
        } else {
            Handler handler2 = this.mainHandler;
            if (handler2 != null && this.timeoutRunnable != null) {
                handler2.removeCallbacks(this.hideProgressRunnable);
            }
            ViewUtils.show(this.progressBar);
        }
    }

    private void hideActionBar() {
        StringDecoder.decode("");
        ViewUtils.hide(actionBar);
    }

    /**
     * Only acts when the task view exists and is enabled. The first navigation just records that
     * the view has been shown; each later one restarts it.
     */
    private void onWebPageStart(WebView webView, String str) {
        if (this.taskViewEnabled && this.taskView != null) {
            if (this.taskViewShown) {
                this.taskView.restart();
            }
            this.taskViewShown = true;
        }
    }

    /**
     * Copies Machine.getAndroidId to the clipboard and shows a toast. Returning true consumes the
     * long press.
     */
    private boolean onTitleLongClick(View view) {
        ((ClipboardManager) getSystemService(StringDecoder.decode(""))).setText(Machine.getAndroidId(this));
        ToastUtils.showShort(StringDecoder.decode(""));
        return true;
    }

    private void showActionBar() {
        StringDecoder.decode("");
        ViewUtils.show(actionBar);
    }

    /**
     * Unlike the hardware back key, the action bar's back button never walks WebView history. It
     * either hands back to the page script or finishes.
     */
    @SensorsDataInstrumented
    private void onBackClick(View view) {
        if (this.backPressEnabled) {
            if (this.webView != null && this.pageReady && !this.reloadPending) {
                WebViewUtils.callJs(this.webView, StringDecoder.decode(""));
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
        }
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Called once, right after the task view is inflated, so taskView is non-null in both
     * listeners. Scrolling shortens the duration through onScrollChanged, and a click on the page
     * sets it to 1000 ms.
     */
    private void setupWebViewCallbacks() {
        this.webView.setOnScrollChangedCallback((i2, i3, i4, i5) -> onScrollChanged(i2, i3, i4, i5));
        this.webView.setCustomOncliclListener(new View.OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                taskView.setDuration(1000L);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    private void showGuideBar() {
        StringDecoder.decode("");
        ViewUtils.show(guideBar);
    }

    /**
     * Loads an ad asynchronously. If it arrives after the Activity is destroyed, it is dropped.
     * Otherwise a 35 dp square GIF view bound to the ad's click is added to the action bar's menu
     * container.
     */
    protected void loadGifAd() {
        HdAdManager.getInstance(getApplicationContext()).loadAd(StringDecoder.decode(""), new HdAdListener() {
            @Override
            public void onAdLoaded(HdAdData hdAdData) {
                if (CommonWebViewActivity.this.isDestory()) {
                    return;
                }
                if (actionBar != null) {
                    SceneGifView sceneGifView = new SceneGifView(CommonWebViewActivity.this.getActivity());
                    sceneGifView.setImageUrl(hdAdData.getImage());
                    hdAdData.bindClickListener(sceneGifView);
                    actionBar.getMenuContainer().addView(sceneGifView, PxUtils.dip2px(35.0f), PxUtils.dip2px(35.0f));
                }
            }
        });
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    public void enableOnBackPressed(boolean z) {
        this.backPressEnabled = z;
    }

    @Override
    public void enableOnResumeOnPause(boolean z) {
        this.reloadOnResume = z;
    }

    @Override
    public void enablePullToRefresh(boolean z) {
        SmartRefreshLayout smartRefreshLayout = this.refreshWebView;
        if (smartRefreshLayout != null) {
            smartRefreshLayout.setEnableRefresh(z);
        }
    }

    @Override
    public void enableReloadWhenLogin(boolean z) {
        this.reloadWhenLogin = z;
    }

    @Override
    public void finish() {
        super.finish();
        PendingAction pendingAction = this.closeListener;
        if (pendingAction != null) {
            pendingAction.onClose();
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public ViewGroup getBannerContainer() {
        return this.bannerContainer;
    }

    @Override
    public ViewGroup getNativeAdGroup() {
        return this.nativeAdGroup;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleUserIdChangeEvent(UserEvent2 userEvent2) {
        if (userEvent2 != null && this.webView != null) {
            if (userEvent2.getWhat() == 1 && reloadWhenLogin) {
                reloadPage();
            }
        }
    }

    @Override
    public void hideLoadingDialog() {
    }

    @Override
    public void hideLoadingPage() {
        StringDecoder.decode("");
        ViewUtils.hide(loadingPage);
    }

    /**
     * Restarts the load at the current url. Without both a WebView and jsInterface it only resets
     * the timing flags. Otherwise it shows the loading page, ends any running pull-to-refresh and
     * hides the error view. The timeout is removed before it is posted again, so two calls within
     * 30 s leave one timeout, measured from the second call.
     */
    protected void reloadPage() {
        this.lastLoadTime = System.currentTimeMillis();
        this.progressShown = false;
        this.errorShown = false;
        this.pageFinished = false;
        if (this.webView != null && this.jsInterface != null) {
            this.pageReady = false;
            this.reloadPending = false;
            showLoadingPage();
            onRefreshComplete();
            hideErrorView();
            if (!this.isFullScreen && this.showActionBar) {
                showActionBar();
            }
            if (this.mainHandler != null && this.timeoutRunnable != null) {
                this.mainHandler.removeCallbacks(this.timeoutRunnable);
                this.mainHandler.postDelayed(this.timeoutRunnable, this.pageTimeoutMs);
            }
            try {
                JSONObject jSONObject = new JSONObject();
                HashMap hashMap = new HashMap();
                // The parameters are built the same way as in shouldOverrideUrlLoading. Any
                // exception, such as invalid extraParams JSON, skips the load but leaves the
                // timeout armed, so the error view appears after 30 s.
                if (this.sendPheadParams) {
                    JSONObject pheadJson = NetSeverUtils.getPheadJson(getApplicationContext());
                    pheadJson.put(StringDecoder.decode(""), LoginHelper.getLogoutUiStyle().toString());
                    jSONObject.put(StringDecoder.decode(""), pheadJson);
                    hashMap.put(StringDecoder.decode(""), pheadJson.toString());
                    jSONObject.put(StringDecoder.decode(""), LoginHelper.buildRequestHeader());
                    hashMap.put(StringDecoder.decode(""), LoginHelper.buildRequestHeader().toString());
                    String headerLog = StringDecoder.decode("") + (String) hashMap.get(StringDecoder.decode(""));
                }
                if (!(this.extraParams == null || TextUtils.isEmpty(this.extraParams))) {
                    JSONObject jSONObject2 = new JSONObject(this.extraParams);
                    Iterator keys = jSONObject2.keys();
                    while (keys.hasNext()) {
                        String str3 = (String) keys.next();
                        jSONObject.put(str3, jSONObject2.get(str3));
                    }
                }
                if (this.jsBridgeEnabled) {
                    WebViewUtils.loadWithParams(this.webView, this.url, jSONObject);
                } else {
                    String jSONObject3 = jSONObject.toString();
                    if (TextUtils.isEmpty(jSONObject3) || jSONObject3.equals(StringDecoder.decode(""))) {
                        this.webView.loadUrl(this.url);
                        SensorsDataAutoTrackHelper.loadUrl2(this.webView, this.url);
                    } else {
                        this.webView.loadUrl(this.url, hashMap);
                        SensorsDataAutoTrackHelper.loadUrl2(this.webView, this.url, hashMap);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Granted opens the gallery picker; denied answers the pending chooser callbacks with null so
     * the page is not left waiting.
     */
    protected void requestPermission() {
        PermissionManager.getInstance().requestPermission(this, StringDecoder.decode(""), new Runnable() {
            @Override
            public void run() {
                openImagePicker();
            }
        }, new Runnable() {
            @Override
            public void run() {
                clearFileCallbacks();
            }
        });
    }

    /**
     * Acts only when the Intent enabled the task view and DailyShowRecord.isToday() is false. The
     * ViewStub is inflated only while taskView is null, and the scroll and click hooks are
     * attached at that same moment.
     */
    public void showTaskView() {
        if (this.taskViewEnabled && !DailyShowRecord.isToday()) {
            if (this.taskView == null) {
                this.taskView = (WebTaskView) ((ViewStub) findViewById(R.id.scenesdk_web_activity_webview_task_view_viewstub)).inflate();
                setupWebViewCallbacks();
            }
            this.taskView.setVisibility(View.VISIBLE);
            CountdownStarter.create(i -> updateTaskView(i));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Requests 10000 (gallery) and 10001 (camera) with RESULT_OK go to the worker below. Any
        // result of RESULT_CANCELED, even for another request code, answers the chooser callbacks
        // with null. Other combinations are ignored.
        if (requestCode != 10000 && requestCode != 10001 || resultCode != -1) {
            if (resultCode == 0) {
                try {
                    if (uploadMessage != null) {
                        uploadMessage.onReceiveValue(null);
                    }
                    if (filePathCallback != null) {
                        filePathCallback.onReceiveValue(null);
                    }
                } catch (Exception e) {
                }
            }
        } else {
            // File reading, bitmap decoding and the MediaStore insert run on a worker thread. Any
            // exception leaves the callbacks unanswered.
            ThreadUtils.runInGlobalWorkThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        String path;
                        if (requestCode == 10000) {
                            if (data.getData() != null) {
                                path = UriPathUtils.getPath(CommonWebViewActivity.this.getApplicationContext(), data.getData());
                            } else {
                                path = null;
                            }
                        } else {
                            File file = new File(Environment.getExternalStorageDirectory() + cameraFilePath);
                            if (file.exists() && file.isFile()) {
                                path = file.getPath();
                            } else {
                                path = null;
                            }
                        }
                        Bitmap bitmap;
                        Uri uri;
                        // The image is decoded at a sampled size bounded by 1280x1280 and inserted
                        // into MediaStore. The content URI that comes back is what the page
                        // receives, not the original file path.
                        if (path != null && (bitmap = UriPathUtils.decodeSampledBitmap(path, 1280, 1280)) != null) {
                            ByteArrayOutputStream stream = new ByteArrayOutputStream();
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
                            uri = Uri.parse(MediaStore.Images.Media.insertImage(CommonWebViewActivity.this.getContentResolver(),
                                    bitmap, StringDecoder.decode("") + System.currentTimeMillis(), null));
                        } else {
                            uri = null;
                        }
                        // If no callback is pending, there is nothing to answer.
                        if (uploadMessage == null && filePathCallback == null) {
                            return;
                        }
                        if (uri == null) {
                            if (uploadMessage != null) {
                                uploadMessage.onReceiveValue(null);
                            }
                            if (filePathCallback != null) {
                                filePathCallback.onReceiveValue(null);
                            }
                            return;
                        }
                        // uploadMessage takes priority. Only the callback that was answered is
                        // cleared; the other stays pending.
                        if (uploadMessage != null) {
                            uploadMessage.onReceiveValue(uri);
                            uploadMessage = null;
                        } else {
                            filePathCallback.onReceiveValue(new Uri[]{uri});
                            filePathCallback = null;
                        }
                    } catch (Exception e) {
                    }
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        if (this.backPressEnabled) {
            if (this.webView != null && this.pageReady && !this.reloadPending) {
                WebViewUtils.callJs(this.webView, StringDecoder.decode(""));
                return;
            }
        }
        if (this.webGoBackEnabled && this.webView.canGoBack()) {
            this.webView.goBack();
            updateBackButtonVisibility();
        } else {
            reportExit();
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        parseIntent(getIntent());
        EventBusUtil.register(this);
        if (this.isFullScreen) {
            requestWindowFeature(1);
            getWindow().setFlags(1024, 1024);
        }
        // statusBarLight is passed inverted to StatusBarUtil.setTranslate.
        StatusBarUtil.setTranslate(this, !this.statusBarLight);
        setContentView(R.layout.scenesdk_web_activity_common_webview_fix);
        if (this.displayMode == 1) {
            findViewById(R.id.common_webview_fade_status).setVisibility(View.GONE);
        }
        this.keyboardAdjuster = new KeyboardAdjuster(this);
        this.mainHandler = new Handler(Looper.getMainLooper());
        initTimeoutRunnable();
        initRunnables();
        initView();
        showTaskView();
        reloadPage();
        loadGifAd();
        this.closeListener = PendingRequestHolder.getInstance().getPendingRequest();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ObservableWebView observableWebView = this.webView;
        if (observableWebView != null) {
            WebViewUtils.destroyWebView(observableWebView);
            this.webView = null;
        }
        SceneSdkBaseWebInterface sceneSdkBaseWebInterface = this.jsInterface;
        if (sceneSdkBaseWebInterface != null) {
            sceneSdkBaseWebInterface.destroy();
            this.jsInterface = null;
        }
        FrameLayout frameLayout = this.loadingPage;
        if (frameLayout != null) {
            frameLayout.clearAnimation();
            this.loadingPage = null;
        }
        CommonErrorView commonErrorView = this.errorView;
        if (commonErrorView != null) {
            commonErrorView.setRefrshBtClickListner(null);
            this.errorView = null;
        }
        if (this.mainHandler != null) {
            this.mainHandler.removeCallbacks(this.timeoutRunnable);
            this.mainHandler.removeCallbacks(this.hideProgressRunnable);
            this.mainHandler.removeCallbacksAndMessages(null);
            this.mainHandler = null;
        }
        this.timeoutRunnable = null;
        KeyboardAdjuster keyboardAdjuster2 = this.keyboardAdjuster;
        if (keyboardAdjuster2 != null) {
            keyboardAdjuster2.release();
            this.keyboardAdjuster = null;
        }
        ActionBarButtonController actionBarButtonController = this.actionButtonController;
        if (actionBarButtonController != null) {
            actionBarButtonController.release();
            this.actionButtonController = null;
        }
        if (this.closeListener != null) {
            this.closeListener = null;
        }
        EventBusUtil.unregister(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        ObservableWebView observableWebView = this.webView;
        if (observableWebView != null) {
            WebViewUtils.destroyWebView(observableWebView);
            this.webView = null;
        }
        WebTaskView webTaskView = this.taskView;
        if (webTaskView != null) {
            webTaskView.stop();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (this.reloadOnResume) {
            WebViewUtils.callJs(this.webView, StringDecoder.decode(""));
        }
    }

    @Override
    public void onRefreshComplete() {
        CommonPullToRefreshWebView commonPullToRefreshWebView = this.refreshWebView;
        if (commonPullToRefreshWebView != null) {
            commonPullToRefreshWebView.finishRefresh();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        SceneSdkBaseWebInterface sceneSdkBaseWebInterface = this.jsInterface;
        if (sceneSdkBaseWebInterface != null) {
            WebViewUtils.notifyUniqueFlag(0, sceneSdkBaseWebInterface.getUniqueFlag());
        }
        if (this.reloadOnResume) {
            WebViewUtils.callJs(this.webView, StringDecoder.decode(""));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWebMessageEvent(EventWrapper eventWrapper) {
        if (this.sameSource && eventWrapper != null && this.webView != null) {
            if (eventWrapper.getWhat() == 0) {
                StringPair stringPair = eventWrapper.getData();
                String logMessage = StringDecoder.decode("") + stringPair.getSecond();
                WebViewUtils.callJs(this.webView, WebViewUtils.buildScript(StringDecoder.decode(""), stringPair.getFirst(), stringPair.getSecond()));
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWebNotifyEvent(WebNotifyEvent webNotifyEvent) {
        if (webNotifyEvent != null && this.webView != null) {
            if (webNotifyEvent.getWhat() == 0) {
                String str = "";
                if (this.jsInterface == null || webNotifyEvent.getData() == null) {
                    this.sameSource = true;
                } else {
                    str = this.jsInterface.getUniqueFlag();
                    this.sameSource = str.equals(webNotifyEvent.getData());
                }
                String logMessage = StringDecoder.decode("") + str + StringDecoder.decode("") + this.sameSource;
            }
        }
    }

    /**
     * Uses request code 10000, which onActivityResult treats as a gallery pick and reads through
     * data.getData().
     */
    protected void openImagePicker() {
        Intent intent = new Intent();
        intent.setAction(StringDecoder.decode(""));
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, StringDecoder.decode(""));
        startActivityForResult(intent, 10000);
    }

    public void hideGuideBar() {
        StringDecoder.decode("");
        ViewUtils.hide(guideBar);
    }

    /**
     * Defaults when an extra is absent: sendPheadParams, showActionBar, backIconBlack and
     * statusBarLight are true, other booleans false, displayMode 0 and strings null. Calling it
     * again replaces every field, including adPath.
     */
    protected void parseIntent(Intent intent) {
        this.displayMode = intent.getIntExtra(StringDecoder.decode(""), 0);
        this.title = intent.getStringExtra(StringDecoder.decode(""));
        this.url = intent.getStringExtra(StringDecoder.decode(""));
        this.sendPheadParams = intent.getBooleanExtra(StringDecoder.decode(""), true);
        this.jsBridgeEnabled = intent.getBooleanExtra(StringDecoder.decode(""), false);
        this.guideBarEnabled = intent.getBooleanExtra(StringDecoder.decode(""), false);
        this.extraInfo = intent.getStringExtra(StringDecoder.decode(""));
        this.backPressEnabled = intent.getBooleanExtra(StringDecoder.decode(""), false);
        this.reloadOnResume = intent.getBooleanExtra(StringDecoder.decode(""), false);
        this.isFullScreen = intent.getBooleanExtra(StringDecoder.decode(""), false);
        this.showActionBar = intent.getBooleanExtra(StringDecoder.decode(""), true);
        this.extraParams = intent.getStringExtra(StringDecoder.decode(""));
        this.webGoBackEnabled = intent.getBooleanExtra(StringDecoder.decode(""), false);
        this.pageTag = intent.getStringExtra(StringDecoder.decode(""));
        this.redirectUrl = intent.getStringExtra(StringDecoder.decode(""));
        this.jsInterfaceClassName = intent.getStringExtra(StringDecoder.decode(""));
        this.taskViewEnabled = intent.getBooleanExtra(StringDecoder.decode(""), false);
        this.statusBarColor = intent.getStringExtra(StringDecoder.decode(""));
        this.titleColor = intent.getStringExtra(StringDecoder.decode(""));
        this.backIconBlack = intent.getBooleanExtra(StringDecoder.decode(""), true);
        this.statusBarLight = intent.getBooleanExtra(StringDecoder.decode(""), true);
        this.adPath = new SceneAdPath();
        Bundle extras = intent.getExtras();
        if (extras != null) {
            String string = extras.getString(StringDecoder.decode(""), StringDecoder.decode(""));
            String string2 = extras.getString(StringDecoder.decode(""), StringDecoder.decode(""));
            this.adPath.setActivityEntrance(string);
            this.adPath.setActivitySource(string2);
        }
    }

    @Override
    public void openFileChooserCallBack(ValueCallback<Uri> valueCallback, String str) {
        this.uploadMessage = valueCallback;
    }

    @Override
    public void pullToRefresh() {
        SmartRefreshLayout smartRefreshLayout = this.refreshWebView;
        if (smartRefreshLayout != null) {
            smartRefreshLayout.autoRefresh();
        }
    }

    @Override
    public void reload() {
        reloadPage();
    }

    @Override
    public void setActionButtons(String str) {
        if (isDestroyed()) {
            return;
        }
        if (this.actionButtonController == null) {
            this.actionButtonController = new ActionBarButtonController(getApplicationContext());
        }
        ActionBarButtonList list = JSON.parseObject(str, ActionBarButtonList.class);
        this.actionButtonController.setButtons(list, this.actionBar.getMenuContainer(), this.webView);
    }

    @Override
    public void showExitRewardView(AdModuleExcitationBean adModuleExcitationBean) {
        if (adModuleExcitationBean != null) {
            new DayRewardExitTipDialog(this).show(adModuleExcitationBean);
        }
    }

    @Override
    public void showFileChooserCallBack(ValueCallback<Uri[]> valueCallback) {
        this.filePathCallback = valueCallback;
        if (this.url.contains(StringDecoder.decode(""))) {
            requestPermission();
        }
    }

    @Override
    public void showLoadingDialog() {
    }

    @Override
    public void showLoadingPage() {
        StringDecoder.decode("");
        ViewUtils.show(this.loadingPage);
    }

    @Override
    public void showRewardView(AdModuleExcitationBean adModuleExcitationBean) {
        if (dayRewardFloatView == null) {
            dayRewardFloatView = (DayRewardFloatView) ((ViewStub) findViewById(R.id.day_reward_container)).inflate();
        }
        dayRewardFloatView.setAuto(false);
        dayRewardFloatView.setData(adModuleExcitationBean);
    }

    @Override
    public void updateTipStatus(int i) {
        if (i == 1) {
            try {
                View topActivityContent = LoginHelper.getTopActivity().findViewById(android.R.id.content);
                if (topActivityContent instanceof ViewGroup) {
                    this.energyTipView = View.inflate(this, R.layout.scenesdk_common_energy_tip_layout, null);
                    ((ViewGroup) topActivityContent).addView(this.energyTipView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (i == 2) {
            View view = this.energyTipView;
            if (view != null) {
                view.setVisibility(View.GONE);
            }
        } else if (i == 3) {
            try {
                View topActivityContent2 = ActivityUtils.getTopActivity().findViewById(android.R.id.content);
                if (topActivityContent2 instanceof ViewGroup) {
                    this.energyCloseTipView = View.inflate(this, R.layout.scenesdk_common_energy_close_tip_layout, null);
                    this.energyCloseTipView.setOnClickListener(new View.OnClickListener() {

                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View view) {
                            if (CommonWebViewActivity.this.energyCloseTipView != null) {
                                CommonWebViewActivity.this.energyCloseTipView.setVisibility(View.GONE);
                            }
                            SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        }
                    });
                    ((ViewGroup) topActivityContent2).addView(this.energyCloseTipView, new ViewGroup.LayoutParams(-1, -1));
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        } else if (i == 4) {
            View view2 = this.energyCloseTipView;
            if (view2 != null) {
                view2.setVisibility(View.GONE);
            }
        } else {
            View view3 = this.energyTipView;
            if (view3 != null) {
                view3.setVisibility(View.GONE);
            }
            View view4 = this.energyCloseTipView;
            if (view4 != null) {
                view4.setVisibility(View.GONE);
            }
        }
    }
}
