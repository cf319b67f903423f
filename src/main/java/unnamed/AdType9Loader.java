/*
 * Loader for ad type 9 with no body of its own: all of its behaviour comes from
 * BaseSourceAdLoader.
 */
package unnamed;

import android.content.Context;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.BaseSourceAdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

/**
 * 广告类型 9 的加载器：不对接广告平台，按 {@link BaseSourceAdLoader} 记为加载失败并交给下一个加载器
 */
public class AdType9Loader extends BaseSourceAdLoader {

    /**
     * Forwards all six arguments to the base constructor in the same order.
     */
    public AdType9Loader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem item,
                         IAdListener adListener, AdWorkerParams adWorkerParams, String positionId) {
        super(context, adSource, item, adListener, adWorkerParams, positionId);
    }
}
