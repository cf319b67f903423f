/*
 * Loader for a single ad source that passes context, source, position item, listener, params and
 * position id straight to BaseSourceAdLoader, adding no behavior of its own.
 */
package unnamed;

import android.content.Context;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.BaseSourceAdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

/**
 * 只针对一个广告源的加载器（同 {@link BaseSourceAdLoader}），供工厂按广告源直接创建
 */
public class SourceAdLoader extends BaseSourceAdLoader {

    public SourceAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem item,
                          IAdListener adListener, AdWorkerParams adWorkerParams, String positionId) {
        super(context, adSource, item, adListener, adWorkerParams, positionId);
    }
}
