package com.qq.e.ads.rewardvideo;

import com.qq.e.comm.util.AdError;

import java.util.Map;

/** Stand-in for the Tencent GDT (Youlianghui) ad SDK interface com.qq.e.ads.rewardvideo.ExpressRewardVideoAdListener: only the members this app calls; a plain ad. */
public interface ExpressRewardVideoAdListener {
    void onAdLoaded();

    void onVideoCached();

    void onShow();

    void onExpose();

    void onReward(Map<String, Object> map);

    void onClick();

    void onVideoComplete();

    void onClose();

    void onError(AdError error);
}
