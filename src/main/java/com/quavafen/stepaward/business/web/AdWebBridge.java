/*
 * Exposes ad actions to web pages in a WebView through dsbridge JavaScript interfaces. adVideo
 * opens a routed screen for a reward video and parks a completion callback in WebCallbackHolder.
 * loadAdSdkMonitor caches one ad worker per ad ID, loads it, and reports each ad event to the
 * page. It reports through the call's completion handler and by loading a URL built around a
 * result JSON object into the WebView. showAdMonitor shows a worker only after its load succeeded.
 * release destroys all workers, and after it both monitor methods return early.
 */
package com.quavafen.stepaward.business.web;

import android.app.Activity;
import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.ext.AdWorkerExt;
import com.xm.ark.ext.SimpleAdListenerExt;
import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.utils.RootChecker;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdWorkerFactory;

import wendu.dsbridge.CompletionHandler;

public class AdWebBridge {
    private final String adTag = RootChecker.TAG;
    private boolean released = false;

    /**
     * Held weakly so the bridge does not keep the WebView alive, and getWebView returns null once
     * it is collected or released.
     */
    protected WeakReference<WebView> webViewRef;

    protected Context context;

    public AdWebBridge(Context context, WebView webView) {
        this.context = context;
        this.webViewRef = new WeakReference<>(webView);
    }


    /**
     * Ad workers keyed by ad ID, reused across loadAdSdkMonitor calls for the same ID; set to null
     * by release.
     */
    HashMap<String, AdWorkerExt> adWorkers = new HashMap<>();
    /**
     * Per ad ID, whether the most recent load reached onAdLoaded; showAdMonitor reads it before
     * showing.
     */
    HashMap<String, Boolean> adLoaded = new HashMap<>();

    /**
     * Any exception, such as a missing ad ID in the JSON, is printed and swallowed, so the handler
     * is then never completed.
     */
    @JavascriptInterface
    public void adVideo(JSONObject obj, CompletionHandler handler) {
        try {
            String adId = obj.getString(StringDecoder.decrypt(""));


            ARouter.getInstance()
                    .build(StringDecoder.decrypt(""))
                    .withString(StringDecoder.decrypt(""),
                            StringDecoder.decrypt(""))
                    .withString(StringDecoder.decrypt(""), adId)
                    .navigation();
            // The handler is not completed here; AdCompleteCallback completes it later, when
            // whatever reads WebCallbackHolder invokes it.
            WebCallbackHolder.INSTANCE.setCallback(new AdCompleteCallback(handler));// 视频完成回调
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void loadAdSdkMonitor(JSONObject obj, CompletionHandler handler) throws JSONException {
        if (obj == null || adWorkers == null) {
            return;
        }
        String adId = obj.optString(StringDecoder.decrypt(""));
        String entrance = obj.optString(StringDecoder.decrypt(""));
        String source = obj.optString(StringDecoder.decrypt(""));

        JSONObject result = new JSONObject();
        result.put(StringDecoder.decrypt(""), adId);


        AdWorkerExt adWorker = adWorkers.get(adId);
        // Reset on every call so that showAdMonitor will not show this ad until the new load
        // reports success.
        adLoaded.put(adId, false);

        if (adWorker == null) {
            //构建广告请求信息
            SceneAdRequest adRequest = new SceneAdRequest(adId);
            adRequest.setActivityEntrance(entrance);
            adRequest.setActivitySource(source);
            // Assumes the bridge was built with an Activity context; any other context makes this
            // cast throw.
            adWorker = AdWorkerFactory.create((Activity) context, adRequest, null);

            adWorkers.put(adId, adWorker);
        }
        // Each event writes its status number into the shared result object, overwriting the last
        // one. Loaded 1, clicked 3, showed 4, video finished 7, stimulate success 8 and reward
        // finished 9 go out through setProgressData, which leaves the dsbridge call open for more
        // events. Failed 2, show failed 5 and closed 6 call complete, which ends the call.
        adWorker.setAdListener(new SimpleAdListenerExt() {
            @Override
            public void onAdLoaded() {
                adLoaded.put(adId, true);

                try {
                    result.put(StringDecoder.decrypt(""), 1);
                    handler.setProgressData(result.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                WebView webView = getWebView();
                if(webView != null){
                    // The page gets the same result JSON wrapped in a fixed prefix and suffix, and
                    // the URL is also passed to the Sensors Data tracking helper.
                    String url = StringDecoder.decrypt("") + result.toString() + StringDecoder.decrypt("");
                    webView.loadUrl(url);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                }

            }

            @Override
            public void onAdFailed(String adError) {
                try {
                    result.put(StringDecoder.decrypt(""), 2);
                    handler.complete(result.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                WebView webView = getWebView();
                if(webView != null){
                    String url = StringDecoder.decrypt("") + result.toString() + StringDecoder.decrypt("");
                    webView.loadUrl(url);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                }
            }

            @Override
            public void onAdShowed() {

                try {
                    result.put(StringDecoder.decrypt(""), 4);
                    handler.setProgressData(result.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                WebView webView = getWebView();
                if(webView != null){
                    String url = StringDecoder.decrypt("") + result.toString() + StringDecoder.decrypt("");
                    webView.loadUrl(url);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                }
            }

            @Override
            public void onAdShowFailed() {

                try {
                    result.put(StringDecoder.decrypt(""), 5);
                    handler.complete(result.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                WebView webView = getWebView();
                if(webView != null){
                    String url = StringDecoder.decrypt("") + result.toString() + StringDecoder.decrypt("");
                    webView.loadUrl(url);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                }
            }

            @Override
            public void onAdClicked() {

                try {
                    result.put(StringDecoder.decrypt(""), 3);
                    handler.setProgressData(result.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                WebView webView = getWebView();
                if(webView != null){
                    String url = StringDecoder.decrypt("") + result.toString() + StringDecoder.decrypt("");
                    webView.loadUrl(url);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                }

            }

            @Override
            public void onAdClosed() {

                try {
                    result.put(StringDecoder.decrypt(""), 6);
                    handler.complete(result.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                WebView webView = getWebView();
                if(webView != null){
                    String url = StringDecoder.decrypt("") + result.toString() + StringDecoder.decrypt("");
                    webView.loadUrl(url);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                }
            }

            @Override
            public void onRewardFinish() {

                try {
                    result.put(StringDecoder.decrypt(""), 9);
                    handler.setProgressData(result.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                WebView webView = getWebView();
                if(webView != null){
                    String url = StringDecoder.decrypt("") + result.toString() + StringDecoder.decrypt("");
                    webView.loadUrl(url);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                }

            }

            @Override
            public void onVideoFinish() {

                try {
                    result.put(StringDecoder.decrypt(""), 7);
                    handler.setProgressData(result.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                WebView webView = getWebView();
                if(webView != null){
                    String url = StringDecoder.decrypt("") + result.toString() + StringDecoder.decrypt("");
                    webView.loadUrl(url);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                }

            }

            // Skipping sends nothing to the page and leaves the call open for a later event.
            @Override
            public void onSkippedVideo() {

            }

            @Override
            public void onStimulateSuccess() {
                try {
                    result.put(StringDecoder.decrypt(""), 8);
                    handler.setProgressData(result.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                WebView webView = getWebView();
                if(webView != null){
                    String url = StringDecoder.decrypt("") + result.toString() + StringDecoder.decrypt("");
                    webView.loadUrl(url);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                }

            }
        });

        adWorker.load();
    }


    /**
     * Does nothing after release. Otherwise it shows the worker on the activity from getActivity,
     * which is the context cast to Activity.
     */
    private void showAd(final AdWorkerExt w) {
        if (released) {
            return;
        }
        Activity a = getActivity();
        w.show(a == null ? (Activity) context : a);
    }

    /**
     * After this, adWorkers is null, so loadAdSdkMonitor and showAdMonitor return at their null
     * checks.
     */
    public void release() {
        released = true;
        if (webViewRef != null) {
            webViewRef.clear();
        }
        webViewRef = null;
        context = null;

        if (adWorkers != null) {
            for (AdWorkerExt a : adWorkers.values()) {
                if (a != null) {
                    a.destroy();
                }
            }
            adWorkers.clear();
            adWorkers = null;
        }
    }

    protected WebView getWebView() {
        return webViewRef != null ? webViewRef.get() : null;
    }

    protected Activity getActivity() {
        return (Activity) context;
    }

    //展示广告（在主线程运行）
    @JavascriptInterface
    public void showAdMonitor(JSONObject obj) throws JSONException {
        if (adWorkers == null) {
            return;
        }
        // Unlike loadAdSdkMonitor, a null obj is not checked here and throws.
        String adId = obj.optString(StringDecoder.decrypt(""));


        AdWorkerExt adWorker = adWorkers.get(adId);
        // A non-null worker means loadAdSdkMonitor has put an entry for this ID into adLoaded, so
        // unboxing the flag has a value. The show call is handed to the UI thread because
        // JavaScript interface calls arrive on another thread.
        if (adWorker != null && adLoaded.get(adId)) {
            ThreadUtils.runInUIThread(() -> showAd(adWorker), false);
        }
    }
}
