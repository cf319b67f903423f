/*
 * Unlike the Baidu SDK, content is fixed, with empty image, icon and video urls and eCPM "100";
 * bidding calls and preloadVideoMaterial do nothing.
 */
package com.baidu.mobads.sdk.api;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the Baidu Mobads ad SDK class com.baidu.mobads.sdk.api.XAdNativeResponse: only the members this app calls; a plain ad. */
public class XAdNativeResponse implements NativeResponse {
    private final String placeId;
    private AdInteractionListener listener;
    private boolean exposed;

    XAdNativeResponse(String placeId) {
        this.placeId = placeId;
    }

    @Override
    public String getTitle() {
        return "Baidu feed " + placeId;
    }

    @Override
    public String getDesc() {
        return "plain ad";
    }

    @Override
    public String getIconUrl() {
        return "";
    }

    @Override
    public String getImageUrl() {
        return "";
    }

    @Override
    public String getBaiduLogoUrl() {
        return "";
    }

    @Override
    public String getBrandName() {
        return "Baidu";
    }

    @Override
    public String getVideoUrl() {
        return "";
    }

    @Override
    public int getDuration() {
        return 0;
    }

    @Override
    public List<String> getMultiPicUrls() {
        return new ArrayList<>();
    }

    @Override
    public int getAdActionType() {
        return 1;
    }

    @Override
    public int getStyleType() {
        return 28;
    }

    @Override
    public String getECPMLevel() {
        return "100";
    }

    @Override
    public void biddingSuccess(String ecpm) {
    }

    @Override
    public void biddingFail(String reason) {
    }

    /** The view is on screen: reports the exposure once. */
    @Override
    public void recordImpression(View view) {
        if (!exposed && listener != null) {
            exposed = true;
            listener.onADExposed();
        }
    }

    /** Taps on the click views are the ad's clicks. */
    @Override
    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews, AdInteractionListener listener) {
        this.listener = listener;
        if (clickViews != null) {
            for (View v : clickViews) {
                v.setOnClickListener(x -> listener.onAdClick());
            }
        }
    }

    public void preloadVideoMaterial() {
    }
}
