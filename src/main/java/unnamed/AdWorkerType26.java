/*
 * Loader for adType 26 that only passes its arguments on to SourceAdLoader, so all of its loading
 * behaviour is that class's.
 */
package unnamed;

import android.content.Context;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

/**
 * 穿山甲 adType 26（其他）的加载器，由 {@link AdLoaderFactory2} 创建；本工程没有该类型的穿山甲加载代码，按只针对广告源的加载器处理：上报加载失败，交给下一个加载器
 */
public class AdWorkerType26 extends SourceAdLoader {

    /**
     * The arguments go to the super constructor unchanged and in order.
     */
    public AdWorkerType26(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                          IAdListener adListener, AdWorkerParams params, String positionId) {
        super(context, adSource, positionConfigItem, adListener, params, positionId);
    }
}
