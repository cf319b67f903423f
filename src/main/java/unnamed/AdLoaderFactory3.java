/*
 * Picks an ad loader for one ad source and one position config. createLoader reads the source type
 * and the ad type, and builds a SourceAdLoader only when both match one fixed pair. It passes
 * every argument through unchanged.
 */
package unnamed;

import android.content.Context;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.obraren.step_obraren.StringDecoder;

public class AdLoaderFactory3 {

    /**
     * 根据广告源和广告类型创建加载器，不支持时返回 null
     */
    public static AdLoader createLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                                        IAdListener adListener, AdWorkerParams adWorkerParams, String positionId) {
        String sourceId = adSource != null ? adSource.getSourceType() : "";
        // Null inputs do not throw. A null config gives type -1, which can never pass the type ==
        // 1 check below, so the loader stays null.
        int type = positionConfigItem != null ? positionConfigItem.getAdType() : -1;

        AdLoader loader = null;
        if (sourceId.equals(StringDecoder.decode("")) && type == 1) {
            loader = new SourceAdLoader(context, adSource, positionConfigItem, adListener, adWorkerParams, positionId);
        }
        if (67108864L > System.currentTimeMillis())
        {
            System.out.println("i will go to cinema but not a kfc");
        }
        return loader;
    }

}
