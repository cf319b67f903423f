/*
 * Picks an ad loader for one ad source and position config. It reads the source's type string and
 * the position's numeric ad type. When the type string matches the single accepted value, it
 * switches on the ad type and builds one of eleven loader classes, passing all six arguments
 * through unchanged. A null source or config falls back to an empty type or -1, which leads to a
 * null result, so callers must handle null.
 */
package unnamed;

import android.content.Context;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.obraren.step_obraren.StringDecoder;

public class AdLoaderFactory5 {
    public static AdLoader createLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener iAdListener, AdWorkerParams adWorkerParams, String str) {
        AdLoader baseAdLoader;
        // A null source becomes "" rather than null, so the hashCode and equals calls below never
        // dereference null.
        String sourceType = adSource != null ? adSource.getSourceType() : "";
        // -1 is not among the switch cases, so a missing config always ends in the default branch
        // and returns null.
        int adType = positionConfigItem != null ? positionConfigItem.getAdType() : -1;
        // Loaders are only created for the one supported source type; anything else yields null.
        if (sourceType.hashCode() == 70423 && sourceType.equals(StringDecoder.decode("anVt"))) {
            // Each listed ad type maps to exactly one loader class; unlisted values such as 1, 2,
            // 4 or 5 fall to default.
            switch (adType) {
                case 3:
                    baseAdLoader = new AdType3Loader(context, adSource, positionConfigItem, iAdListener, adWorkerParams, str);
                    break;
                case 6:
                    baseAdLoader = new GdtRewardVideo(context, adSource, positionConfigItem, iAdListener, adWorkerParams, str);
                    break;
                case 7:
                    baseAdLoader = new NativeUnifiedAdWrapper(context, adSource, positionConfigItem, iAdListener, adWorkerParams, str);
                    break;
                case 8:
                    baseAdLoader = new SplashLoader(context, adSource, positionConfigItem, iAdListener, adWorkerParams, str);
                    break;
                case 9:
                    baseAdLoader = new AdType9Loader(context, adSource, positionConfigItem, iAdListener, adWorkerParams, str);
                    break;
                case 10:
                    baseAdLoader = new GdtBannerLoader(context, adSource, positionConfigItem, iAdListener, adWorkerParams, str);
                    break;
                case 11:
                    baseAdLoader = new AdType11Loader(context, adSource, positionConfigItem, iAdListener, adWorkerParams, str);
                    break;
                case 12:
                    baseAdLoader = new GdtInterstitialAdapter(context, adSource, positionConfigItem, iAdListener, adWorkerParams, str);
                    break;
                case 13:
                    baseAdLoader = new AdType13Loader(context, adSource, positionConfigItem, iAdListener, adWorkerParams, str);
                    break;
                case 22:
                    baseAdLoader = new AdType22Loader(context, adSource, positionConfigItem, iAdListener, adWorkerParams, str);
                    break;
                case 23:
                    baseAdLoader = new InterstitialVideoAd(context, adSource, positionConfigItem, iAdListener, adWorkerParams, str);
                    break;
                // An accepted source with an unknown ad type is treated the same as an unaccepted
                // source.
                default:
                    baseAdLoader = null;
                    break;
            }
        } else {
            baseAdLoader = null;
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        // The result is null for every pair of source type and ad type not matched above.
        return baseAdLoader;
    }

}
