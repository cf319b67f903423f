package unnamed;

import static com.obraren.step_obraren.StringDecoder.decode;

import android.content.Context;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

/**
 * Each ad type from 2 through 14 selects one loader class; a type outside that range, or the -1
 * fallback for a null item, leaves loader null. Example: adType 6 builds a RewardVideoWorker,
 * while 11 builds a RewardVideoAdSource.
 */
public class AdLoaderFactory {

    /**
     * Returns a loader only when the source type equals the one decoded string compared below and
     * the item's ad type has a case. Every constructor receives the same six arguments unchanged.
     * Callers must handle a null result.
     */
    public static AdLoader createLoader(Context context,
                                        AdSource adSource,
                                        PositionConfigBean.PositionConfigItem item,
                                        IAdListener iAdListener,
                                        AdWorkerParams params,
                                        String positionId) {
        AdLoader loader = null;

        // A null adSource becomes an empty type string, so the equals call below still runs.
        String sourceType = adSource != null ? adSource.getSourceType() : "";
        // -1 stands for a missing item and matches no case below.
        int adType = item != null ? item.getAdType() : -1;

        // 只为对应的广告源创建加载器，其他来源返回null
        if (sourceType.equals(decode(""))) {
            // Example: adType 4 builds a BaiduFeedAdLoader2, while 5 builds a BaiduFeedAdLoader.
            // The values 1 and 15 have no case, so the loader stays null.
            switch (adType) {
                case 2:
                    loader = new SplashAdWorker2(context, adSource, item, iAdListener, params, positionId);
                    break;
                case 3:
                    loader = new BaiduNativeFeedAd2(context, adSource, item, iAdListener, params, positionId);
                    break;
                case 4:
                    loader = new BaiduFeedAdLoader2(context, adSource, item, iAdListener, params, positionId);
                    break;
                case 5:
                    loader = new BaiduFeedAdLoader(context, adSource, item, iAdListener, params, positionId);
                    break;
                case 6:
                    loader = new RewardVideoWorker(context, adSource, item, iAdListener, params, positionId);
                    break;
                case 7:
                    loader = new BannerAdLoader(context, adSource, item, iAdListener, params, positionId);
                    break;
                case 8:
                    loader = new AdType8Loader(context, adSource, item, iAdListener, params, positionId);
                    break;
                case 9:
                    loader = new AdType9Loader(context, adSource, item, iAdListener, params, positionId);
                    break;
                case 10:
                    loader = new BaiduInterstitialLoader(context, adSource, item, iAdListener, params, positionId);
                    break;
                case 11:
                    loader = new RewardVideoAdSource(context, adSource, item, iAdListener, params, positionId);
                    break;
                case 12:
                    loader = new BaiduNativeFeedAd(context, adSource, item, iAdListener, params, positionId);
                    break;
                case 13:
                    loader = new BaiduFeedAd(context, adSource, item, iAdListener, params, positionId);
                    break;
                case 14:
                    loader = new AdType14Loader(context, adSource, item, iAdListener, params, positionId);
                    break;
            }
        }

        // Still null when the source type did not match or the ad type had no case.
        return loader;
    }
}
