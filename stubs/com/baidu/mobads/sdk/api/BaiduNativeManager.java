/*
 * Unlike the Baidu SDK, no ad request is sent: one local item is posted back for a non-empty place
 * id, else onNoAd(-1), and the request parameters are ignored.
 */
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import plainad.PlainAd;

/** Stand-in for the Baidu Mobads ad SDK class com.baidu.mobads.sdk.api.BaiduNativeManager: only the members this app calls; a plain ad. */
public class BaiduNativeManager {
    private final String placeId;

    public BaiduNativeManager(Context context, String placeId) {
        this(context, placeId, false);
    }

    public BaiduNativeManager(Context context, String placeId, boolean cacheVideo) {
        this.placeId = placeId;
    }

    public void loadFeedAd(RequestParameters parameters, FeedAdListener listener) {
        PlainAd.post(() -> {
            if (TextUtils.isEmpty(placeId)) {
                listener.onNoAd(-1, "no ad");
                return;
            }
            List<NativeResponse> list = new ArrayList<>();
            list.add(new XAdNativeResponse(placeId));
            listener.onNativeLoad(list);
        });
    }

    public interface FeedAdListener {
        void onNativeLoad(List<NativeResponse> list);

        void onNativeFail(int code, String msg);

        void onNoAd(int code, String msg);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onLpClosed();
    }
}
