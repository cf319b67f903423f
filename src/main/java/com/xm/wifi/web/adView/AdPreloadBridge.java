/*
 * Lets a web page preload ads by unit id, show them later, and hear about each step of the ad's
 * lifecycle. requestAd makes or reuses one PreLoadAdWorker per unit id and resets that unit's
 * loaded flag to false. It then attaches a listener that writes a numeric status into a JSON
 * object and reports it through the CompletionHandler and, when a WebView is given, through
 * loadUrl, and starts a reload. showIfLoaded shows the ad only after onAdLoaded has set the flag
 * to true. release nulls both maps, so it must be the last call made on the bridge.
 */
package com.xm.wifi.web.adView;

import android.webkit.WebView;

import com.blankj.utilcode.util.ActivityUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.utils.ThreadUtils2;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import wendu.dsbridge.CompletionHandler;

/**
 * The two maps are filled and read together under the same unit id, and only release clears them.
 */
public class AdPreloadBridge {

    /**
     * One worker per unit id, reused by later requests for the same unit instead of building a new
     * worker.
     */
    HashMap<String, PreLoadAdWorker> workers = new HashMap<>();
    /**
     * Per unit id, false from each requestAd until that request's onAdLoaded sets it true;
     * showIfLoaded reads it.
     */
    HashMap<String, Boolean> loadedStates = new HashMap<>();
    /**
     * Set by release and read by showLoadedAd, which can run after release when the show was
     * posted to the main thread.
     */
    private boolean released = false;

    public AdPreloadBridge() {
    }

    /**
     * Reads the unit id, entrance and source from the page's arguments, then loads an ad for that
     * unit. The handler and webView passed in are captured by the listener, so each later callback
     * reports to this call's page.
     */
    public void requestAd(JSONObject jsonObject, CompletionHandler handler, WebView webView) throws JSONException {
        StringDecoder.decode("");

        String unitId = jsonObject.optString(StringDecoder.decode(""));
        String entrance = jsonObject.optString(StringDecoder.decode(""));
        String source = jsonObject.optString(StringDecoder.decode(""));

        // Shared by every callback of this request; each callback overwrites the same status key,
        // so the object always holds the latest status (for example 1 after load, then 4 once
        // shown).
        JSONObject data = new JSONObject();
        data.put(StringDecoder.decode(""), unitId);

        PreLoadAdWorker preLoadAdWorker = workers.get(unitId);
        // Reset before reloading so showIfLoaded will not show an ad from an earlier load while
        // the new one is still coming in.
        loadedStates.put(unitId, false);
        if (preLoadAdWorker == null) {

            SceneAdRequest mSceneAdRequest = new SceneAdRequest(unitId);
            mSceneAdRequest.setActivityEntrance(entrance); // 入口参数
            mSceneAdRequest.setActivitySource(source);// 来源参数

            // Built with no worker params and no listener; the listener is attached just below, on
            // both the new and the reused path.
            preLoadAdWorker = new PreLoadAdWorker(ActivityUtils.getTopActivity(), mSceneAdRequest, null, null);
            workers.put(unitId, preLoadAdWorker);
        }
        // Callbacks that use setProgressData keep the page's call open: 1 loaded, 3 clicked, 4
        // showed, 7 video finished, 8 stimulate success, 9 reward finished. Callbacks that use
        // complete end it: 2 failed, 5 show failed, 6 closed.
        preLoadAdWorker.setAdListener(new IAdListener() {
            @Override
            public void onAdLoaded() {
                // Set before the page is told, so a showIfLoaded that the page sends in reply
                // already sees true.
                loadedStates.put(unitId, true);
                StringDecoder.decode("");
                StringDecoder.decode("");
                try {
                    data.put(StringDecoder.decode(""), 1);
                    handler.setProgressData(data.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (webView != null) {
                    // Wraps the JSON text between two decoded strings and loads it into the
                    // WebView. The Sensors Data tracking helper is then told of the same load.
                    String url = StringDecoder.decode("") + data.toString() + StringDecoder.decode("");
                    webView.loadUrl(url);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                }
            }

            @Override
            public void onAdClicked() {
                StringDecoder.decode("");
                try {
                    data.put(StringDecoder.decode(""), 3);
                    handler.setProgressData(data.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (webView != null) {
                    String url = StringDecoder.decode("") + data.toString() + StringDecoder.decode("");
                    webView.loadUrl(url);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                }
            }

            @Override
            public void onAdClosed() {
                StringDecoder.decode("");
                try {
                    data.put(StringDecoder.decode(""), 6);
                    // Closing is final, so complete is used here rather than setProgressData.
                    handler.complete(data.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (webView != null) {
                    String url = StringDecoder.decode("") + data.toString() + StringDecoder.decode("");
                    webView.loadUrl(url);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                }
            }

            @Override
            public void onAdFailed(String s) {
                String msg = StringDecoder.decode("");
                msg += s;
                try {
                    // The failure text in s is not sent to the page; only status 2 and the unit id
                    // are.
                    data.put(StringDecoder.decode(""), 2);
                    handler.complete(data.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (webView != null) {
                    String url = StringDecoder.decode("") + data.toString() + StringDecoder.decode("");
                    webView.loadUrl(url);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                }
            }

            @Override
            public void onAdShowFailed() {
                StringDecoder.decode("");
                try {
                    data.put(StringDecoder.decode(""), 5);
                    // A show failure also completes the call.
                    handler.complete(data.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (webView != null) {
                    String url = StringDecoder.decode("") + data.toString() + StringDecoder.decode("");
                    webView.loadUrl(url);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                }
            }

            @Override
            public void onAdShowed() {
                StringDecoder.decode("");
                try {
                    data.put(StringDecoder.decode(""), 4);
                    handler.setProgressData(data.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (webView != null) {
                    String url = StringDecoder.decode("") + data.toString() + StringDecoder.decode("");
                    webView.loadUrl(url);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                }
            }

            @Override
            public void onRewardFinish() {
                StringDecoder.decode("");
                try {
                    data.put(StringDecoder.decode(""), 9);
                    handler.setProgressData(data.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (webView != null) {
                    String url = StringDecoder.decode("") + data.toString() + StringDecoder.decode("");
                    webView.loadUrl(url);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                }
            }

            // Skipping the video sends nothing to the page.
            @Override
            public void onSkippedVideo() {
            }

            @Override
            public void onStimulateSuccess() {
                StringDecoder.decode("");
                try {
                    data.put(StringDecoder.decode(""), 8);
                    handler.setProgressData(data.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (webView != null) {
                    String url = StringDecoder.decode("") + data.toString() + StringDecoder.decode("");
                    webView.loadUrl(url);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                }
            }

            @Override
            public void onVideoFinish() {
                StringDecoder.decode("");
                try {
                    data.put(StringDecoder.decode(""), 7);
                    handler.setProgressData(data.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (webView != null) {
                    String url = StringDecoder.decode("") + data.toString() + StringDecoder.decode("");
                    webView.loadUrl(url);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                }
            }
        });
        // Runs on every request, including when the worker was reused.
        preLoadAdWorker.reloadAd();
    }

    /**
     * Does nothing when the unit has no worker or its ad has not finished loading. When a worker
     * exists, requestAd has already put a flag for that unit id, so unboxing isLoaded does not
     * meet a null.
     */
    public void showIfLoaded(JSONObject jsonObject) {
        String unitId = jsonObject.optString(StringDecoder.decode(""));
        PreLoadAdWorker preLoadAdWorker = workers.get(unitId);
        if (preLoadAdWorker != null) {
            Boolean isLoaded = loadedStates.get(unitId);
            if (isLoaded) {
                // The show may run later on the main thread, which is why showLoadedAd checks
                // released again.
                ThreadUtils2.runOnMainOrPost(() -> {
                    showLoadedAd(preLoadAdWorker, jsonObject);
                });
            }
        }
    }

    /**
     * Before release, applies the source and entrance from the show request and shows the ad on
     * the top activity. After release, it calls postShow instead of showing.
     */
    private void showLoadedAd(PreLoadAdWorker loader, JSONObject jsonObject) {
        if (!released) {
            String source = jsonObject.optString(StringDecoder.decode(""));
            String entrance = jsonObject.optString(StringDecoder.decode(""));
            loader.setActivityInfo(source, entrance);
            loader.showAd(ActivityUtils.getTopActivity());
        } else {
            loader.postShow();
        }
    }

    /**
     * Sets released first, so any show still posted to the main thread takes the postShow path.
     * Then postShow runs on each worker before the maps are dropped.
     */
    public void release() {
        released = true;
        loadedStates.clear();
        loadedStates = null;
        if (workers != null) {
            Iterator<PreLoadAdWorker> iterator = workers.values().iterator();
            while (iterator.hasNext()) {
                PreLoadAdWorker next = iterator.next();
                if (next != null) {
                    next.postShow();
                }
            }
            workers.clear();
            workers = null;
        }
    }

}
