/*
 * Extends the ad core's AdLoader with bidding bookkeeping: biddingECPMLoss keeps the winning
 * loader. Subclasses can then report its eCPM through getWinnerEcpm and convert platform eCPM
 * strings with parseEcpm.
 */
package unnamed;

import android.content.Context;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

/**
 * 各广告平台加载器的基类：加载与展示由子类实现
 */
public abstract class BaseAdLoader extends AdLoader {

    /**
     * 竞败时胜出的加载器
     */
    private AdLoader winnerLoader;

    /**
     * Passes every argument through to AdLoader unchanged.
     */
    public BaseAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem item,
                        IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adSource, item, adListener, adWorkerParams, sceneAdId);
    }

    @Override
    protected void biddingECPMLoss(AdLoader win) {
        // The superclass handling runs first, and the winner is kept only afterwards;
        // getWinnerEcpm throws NullPointerException if called before any loss.
        super.biddingECPMLoss(win);
        winnerLoader = win;
    }

    /**
     * 广告平台返回的 eCPM（分）换算为元
     */
    protected double parseEcpm(String ecpmLevel) {
        // "250" gives 2.5; a non-numeric string throws NumberFormatException and null throws
        // NullPointerException.
        return Double.parseDouble(ecpmLevel) / 100;
    }

    /**
     * 竞败时上报给广告平台的胜出 eCPM（分）
     */
    protected String getWinnerEcpm() {
        // A winner eCPM of 2.456 becomes 245.6, rounded to 246 and sent as "246".
        return String.valueOf(Math.round(winnerLoader.getEcpmByProperty() * 100));
    }
}
