/*
 * Same in effect as KsBannerLoader: it only forwards its constructor arguments to KsFeedAd, and
 * keeps that class's load, show and FEED source type.
 */
package unnamed;

import android.content.Context;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

/**
 * 快手广告位类型 10：按模板信息流加载并展示
 */
public class KsMirrorLoader extends KsFeedAd {

    public KsMirrorLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
              IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
    }
}
