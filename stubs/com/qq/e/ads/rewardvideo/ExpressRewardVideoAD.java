package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.qq.e.comm.pi.LiteAbstractAD;
import com.qq.e.comm.util.AdError;

import java.util.HashMap;
import java.util.Map;

import plainad.PlainAd;

/** Stand-in for the Tencent GDT (Youlianghui) ad SDK class com.qq.e.ads.rewardvideo.ExpressRewardVideoAD: only the members this app calls; a plain ad. */
public class ExpressRewardVideoAD extends LiteAbstractAD {
    private final Context context;
    private final String posId;
    private final ExpressRewardVideoAdListener listener;
    private boolean loaded;
    private boolean shown;

    public ExpressRewardVideoAD(Context context, String posId, ExpressRewardVideoAdListener listener) {
        this.context = context;
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        PlainAd.post(() -> {
            if (TextUtils.isEmpty(posId)) {
                listener.onError(new AdError(5004, "no ad"));
                return;
            }
            loaded = true;
            listener.onAdLoaded();
            listener.onVideoCached();
        });
    }

    public boolean hasShown() {
        return shown;
    }

    /** Shows the plain ad over the activity; the video ends at once and rewards. */
    public void showAD(Activity activity) {
        Activity target = activity != null ? activity : PlainAd.activityOf(context);
        if (!loaded || shown || target == null) {
            return;
        }
        shown = true;
        PlainAd.showFullScreen(target, "GDT express reward video " + posId, listener::onClick, listener::onClose);
        listener.onShow();
        listener.onExpose();
        listener.onVideoComplete();
        Map<String, Object> reward = new HashMap<>();
        // The reward map holds only a transId, set to posId; the real SDK sends its own
        // transaction id.
        reward.put("transId", posId);
        listener.onReward(reward);
    }

    public void destroy() {
        loaded = false;
    }
}
