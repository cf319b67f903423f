/*
 * Reuses NativeUnifiedAdWrapper unchanged apart from getAdSourceType, so loading follows the
 * superclass while the ad is classified as INTERACTION.
 */
package unnamed;

import android.content.Context;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;

/**
 * 广点通自渲染插屏的加载：按自渲染信息流加载广告数据，子类把它展示成插屏
 */
public class BaseInteractionAdLoader extends NativeUnifiedAdWrapper {

    public BaseInteractionAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                                   IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
    }

    @Override
    protected AdSourceType getAdSourceType() {
        // Fixed for every instance; this override is the only difference from the superclass.
        return AdSourceType.INTERACTION;
    }
}
