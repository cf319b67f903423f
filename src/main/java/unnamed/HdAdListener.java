/*
 * Listener for a single interactive ad: only onAdLoaded must be implemented, while click, close
 * and failure default to doing nothing.
 */
package unnamed;

import com.xm.ark.adcore.ad.adsources.hudong_ad.data.HdAdData;

/**
 * 单个广告联动监听
 */
public interface HdAdListener {

    default void onAdClick() {
    }

    default void onClose() {
    }

    default void onFail(String msg) {
    }

    void onAdLoaded(HdAdData adData);

}
