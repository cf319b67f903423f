/*
 * Loader for position type 22 that adds nothing of its own: the constructor forwards all six
 * arguments unchanged to NativeInteractionAd, whose code does all the loading and showing.
 */
package unnamed;

import android.content.Context;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

/**
 * 广点通自渲染插屏（广告位类型 22）：按自渲染信息流加载，展示成插屏弹窗
 */
public class AdType22Loader extends NativeInteractionAd {

    public AdType22Loader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                          IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
    }
}
