/*
 * Chooses and builds one ad loader for a given source and position. Only when the source type
 * equals a decoded constant does the position's numeric ad type pick a worker class, and that
 * class receives all six arguments unchanged. The result is null when the source type differs,
 * when the ad type has no case, or when a null source or config rules out a match.
 */
package unnamed;

import android.content.Context;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.obraren.step_obraren.StringDecoder;

public class AdLoaderFactory4 {
    public static AdLoader createLoader(final Context context, final AdSource source, final PositionConfigBean.PositionConfigItem positionConfigItem, final IAdListener adListener, final AdWorkerParams adWorkParams, final String sceneAdId) {
        // A null source becomes an empty string so the equals call below cannot throw, and a null
        // config becomes -1, which no case matches.
        final String sourceType = (source != null) ? source.getSourceType() : "";
        final int adType = (positionConfigItem != null) ? positionConfigItem.getAdType() : -1;
        AdLoader adLoader = null;
        if (sourceType.equals(StringDecoder.decrypt(""))) {
                // Types 6 and 8, and any value above 10, fall through and leave adLoader null.
                switch (adType) {
                    case 2:
                        adLoader = new KsFullScreenVideoWorker(context, source, positionConfigItem, adListener, adWorkParams, sceneAdId);
                        break;
                    case 1:
                        adLoader = new KsRewardVideoWorker(context, source, positionConfigItem, adListener, adWorkParams, sceneAdId);
                        break;
                    case 3:
                        adLoader = new KsBannerLoader(context, source, positionConfigItem, adListener, adWorkParams, sceneAdId);
                        break;
                    case 4:
                        adLoader = new KsFeedAd(context, source, positionConfigItem, adListener, adWorkParams, sceneAdId);
                        break;
                    case 5:
                        adLoader = new KsDrawAd(context, source, positionConfigItem, adListener, adWorkParams, sceneAdId);
                        break;
                    case 7:
                        adLoader = new KuaishouSplashAd(context, source, positionConfigItem, adListener, adWorkParams, sceneAdId);
                        break;
                    case 9:
                        adLoader = new KuaishouInterstitialAd(context, source, positionConfigItem, adListener, adWorkParams, sceneAdId);
                        break;
                    case 10:
                        adLoader = new KsMirrorLoader(context, source, positionConfigItem, adListener, adWorkParams, sceneAdId);
                        break;
                }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        // Callers must be ready for a null loader.
        return adLoader;
    }
}
