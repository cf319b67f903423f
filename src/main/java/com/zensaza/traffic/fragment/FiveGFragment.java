/*
 * Shows a web page in a WebView, with a loading overlay, an error panel that has a retry button,
 * and a 15-second load timeout. reload clears the status flags, shows the loading state, schedules
 * timeoutTask on a main-looper handler and starts the load. The chrome client's progress callback
 * cancels that task at 100% and then shows either the page or the error panel. The flags
 * showingError, timedOut and pageFinished are shared by reload, the progress callback and the
 * timeout task. The address comes from setUrl or from the saved instance state, and it is saved
 * again in onSaveInstanceState.
 */
package com.zensaza.traffic.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.stepaward.base.fragment.BaseFragment;
import com.xm.ark.base.utils.device.Machine;
import com.zensaza.traffic.R;
import com.zensaza.traffic.view.LoadingView;
import com.obraren.step_obraren.StringDecoder;

@Route(path = "/traffic/FiveGFragment")
public class FiveGFragment extends BaseFragment {
    private WebView webView;
    private String url = "";
    private TextView retryView;
    private LinearLayout errorNetRegion;
    private LoadingView loadingView;

    protected Handler handler;
    protected Runnable timeoutTask;
    /**
     * Load timeout of 15 000 ms, counted from each reload.
     */
    protected final long timeoutMillis = 1000 * 15;

    /**
     * Set by the timeout or by a progress tick while the network is down, so that completion shows
     * the error panel instead of the page.
     */
    protected boolean showingError = false;
    protected boolean timedOut = false;
    protected boolean showWebOnFinish = false;
    protected boolean retryEnabled = true;
    protected boolean loadingEnabled = true;

    private boolean progressEnabled = true;
    private boolean pageFinished = false;
    private boolean paused = false;
    private boolean destroyed = false;


    /**
     * Final success state: only the WebView is visible.
     */
    private void showWebView() {
        loadingView.setVisibility(View.GONE);
        errorNetRegion.setVisibility(View.GONE);
        webView.setVisibility(View.VISIBLE);
    }


    private void initHandler() {
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * The WebView stays visible under the loading view, so the page can render while the overlay
     * is up.
     */
    private void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
        errorNetRegion.setVisibility(View.GONE);
        webView.setVisibility(View.VISIBLE);
    }

    private void showErrorPage() {
        loadingView.setVisibility(View.GONE);
        errorNetRegion.setVisibility(View.VISIBLE);
        webView.setVisibility(View.GONE);
    }


    @Override
    public void lazyLoad() {

    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View fragment = inflater.inflate(R.layout.webview_fragment, container, false);

        webView = fragment.findViewById(R.id.operatorWebview);
        errorNetRegion = fragment.findViewById(R.id.error_net_region);
        loadingView = fragment.findViewById(R.id.netLoadingView);
        retryView = fragment.findViewById(R.id.retryTv);
        loadingView.setVisibility(View.VISIBLE);
        // Retry runs a full reload, which resets the flags and restarts the timeout.
        retryView.setOnClickListener(view -> onRetryClick(view));

        // Both the task and the handler must exist before the reload below, because reload only
        // schedules the timeout when both are non-null.
        initTimeoutTask();
        initHandler();

        // A non-empty saved address replaces any address set earlier, so the same page comes back
        // after recreation.
        if (savedInstanceState != null) {
            String currentUrl = savedInstanceState.getString(StringDecoder.decode(""));
            if (currentUrl != null && currentUrl.length() != 0) {
                this.url = currentUrl;
            }
        }
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDatabaseEnabled(true);

        final String dir = getActivity().getApplicationContext()
                .getDir(StringDecoder.decode(""), Context.MODE_PRIVATE).getPath();
        webSettings.setGeolocationDatabasePath(dir);
        webSettings.setGeolocationEnabled(true);
        webSettings.setDomStorageEnabled(true);
        WebChromeClient webChromeClient = new WebChromeClient() {
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                // Geolocation is granted only to the origin of the loaded page and is not
                // remembered.
                callback.invoke(origin, isPageOrigin(origin), false);
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }

            @Override
            public void onReceivedIcon(WebView view, Bitmap icon) {
                super.onReceivedIcon(view, icon);
            }

            @Override
            public void onProgressChanged(WebView view, int progress) {
                // Runs once per load, on the first tick at 100%, because pageFinished then stays
                // true until the next reload.
                if (!pageFinished && progress >= 100) {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    // If the timeout already fired, a late completion only clears timedOut and
                    // returns, so the error panel shown by the timeout stays up.
                    if (timedOut) {
                        timedOut = false;
                        return;
                    }
                    pageFinished = true;
                    if (!showingError) {
                        showWebOnFinish = true;
                        showWebView();
                    } else {
                        showingError = false;
                        showErrorPage();
                    }

                    // Completion cancels the pending timeout, so it cannot later hide a page that
                    // has finished.
                    if (handler != null && timeoutTask != null) {
                        handler.removeCallbacks(timeoutTask);
                    }

                } else {
                    // Also runs on ticks after completion; an offline tick marks an error, which
                    // shows only if a later tick reaches this completion branch.
                    if (!Machine.isNetworkOK(getContext())) {  //判断网络是否可用
                        showingError = true;
                    }
                }
            }
        };
        webView.setWebChromeClient(webChromeClient);
        webView.setWebViewClient(new WebViewClient());
        // Loads only when an address with non-blank text has been set or restored.
        if (url.trim().length() != 0) {
            reload();
        }
        return fragment;
    }

    @SensorsDataInstrumented
    private void onRetryClick(View view) {
        reload();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Host and scheme are compared without case, and the ports must match exactly. If the page has
     * no explicit port and the origin asks for port 8443, getPort gives -1 against 8443, so the
     * result is false.
     */
    private boolean isPageOrigin(String origin) {
        if (origin == null || url == null) {
            return false;
        }
        Uri page = Uri.parse(url.trim());
        Uri requested = Uri.parse(origin);
        return page.getHost() != null
                && page.getHost().equalsIgnoreCase(requested.getHost())
                && page.getScheme() != null
                && page.getScheme().equalsIgnoreCase(requested.getScheme())
                && page.getPort() == requested.getPort();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(StringDecoder.decode(""), url);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Every load starts here: flags are reset before showLoading, and any pending timeout is
     * removed before a new one is posted, so only one timer is active per load.
     */
    public void reload() {
        showingError = false;
        timedOut = false;
        showWebOnFinish = false;
        pageFinished = false;
        showLoading();
        if (handler != null && timeoutTask != null) {
            handler.removeCallbacks(timeoutTask);
            handler.postDelayed(timeoutTask, timeoutMillis);
        }
        webView.loadUrl(url);
        SensorsDataAutoTrackHelper.loadUrl2(webView, url);
    }

    protected void initTimeoutTask() {
        // Marks the load as timed out and shows the error panel directly; the loading view becomes
        // INVISIBLE, not GONE, so it keeps its layout space.
        timeoutTask = new Runnable() {
            @Override
            public void run() {
                timedOut = true;
                showingError = true;
                loadingView.setVisibility(View.INVISIBLE);
                errorNetRegion.setVisibility(View.VISIBLE);
                webView.setVisibility(View.GONE);
            }
        };
    }
}
