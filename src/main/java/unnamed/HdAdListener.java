package unnamed;

import com.xm.ark.adcore.ad.adsources.hudong_ad.data.HdAdData;

/**
 * 单个广告联动监听
 */
public interface HdAdListener {

    void onAdClick();
    void onClose();
    void onFail(String msg);
    void onAdLoaded(HdAdData adData);

}
