/*
 * Passes its context, ad source, position item, listener, params and position id straight to
 * FullScreenVideoWorker; with no fields or overrides of its own, loading and showing behave
 * exactly as that superclass defines.
 */
package unnamed;

import android.content.Context;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

/**
 * 穿山甲 adType 5（全屏视频）的加载器，由 {@link AdLoaderFactory2} 创建
 */
public class AdWorkerType5 extends FullScreenVideoWorker {

    public AdWorkerType5(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                          IAdListener adListener, AdWorkerParams params, String positionId) {
        super(context, adSource, positionConfigItem, adListener, params, positionId);
    }
}
