/*
 * Adds no behavior over KsFeedAd: the constructor passes every argument on, so loading, showing
 * into the banner container and the FEED source type all come from that class.
 */
package unnamed;

import android.content.Context;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

/**
 * 快手横幅：按模板信息流加载，视图放进横幅容器
 */
public class KsBannerLoader extends KsFeedAd {

    public KsBannerLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
              IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
    }
}
