/*
 * Builds the AdLoader for one ad position. The ad source's type string and the position config's
 * ad type together choose which AdWorkerType class is constructed. All six inputs go unchanged
 * into the chosen constructor, so every worker gets the same context, source, config, listener,
 * params and position key. If the source type differs from the one value handled here, or the ad
 * type has no case, nothing is built and null is returned, so callers must handle null.
 */
package unnamed;

import android.content.Context;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.obraren.step_obraren.StringDecoder;

public class AdLoaderFactory2 {

    /**
     * 根据代码位配置创建相应的对象
     */
    public static AdLoader createAdLoader(
            Context context, AdSource adSource,
            PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener listener,
            AdWorkerParams params, String positionKey) {
        // A null source becomes an empty string, so the equals call below always has a non-null
        // receiver.
        String sourceType = adSource != null ? adSource.getSourceType() : "";
        // A null config maps to -1, which no case below handles, so it falls to default and the
        // method returns null.
        int style = positionConfigItem != null ? positionConfigItem.getAdType() : -1;

        AdLoader adWorker = null;

        // Only this one source type is handled; for any other source the switch is skipped and
        // adWorker stays null.
        if (sourceType.equals(StringDecoder.decode("bmJz"))) {
            // Ad type numbers are not contiguous. Values 3, 9 to 11, 13, 14, 18, 19, 24 and
            // anything above 27 have no case. For example, style 3 reaches default and the method
            // returns null.
            switch (style) {
                case 1:
                    adWorker = new AdWorkerType1(context, adSource, positionConfigItem, listener, params, positionKey);
                    break;
                case 2:
                    adWorker = new AdWorkerType2(context, adSource, positionConfigItem, listener, params, positionKey);
                    break;
                case 4:
                    adWorker = new AdWorkerType4(context, adSource, positionConfigItem, listener, params, positionKey);
                    break;
                case 5:
                    adWorker = new AdWorkerType5(context, adSource, positionConfigItem, listener, params, positionKey);
                    break;
                case 6:
                    adWorker = new AdWorkerType6(context, adSource, positionConfigItem, listener, params, positionKey);
                    break;
                case 7:
                    adWorker = new AdWorkerType7(context, adSource, positionConfigItem, listener, params, positionKey);
                    break;
                case 8:
                    adWorker = new AdWorkerType8(context, adSource, positionConfigItem, listener, params, positionKey);
                    break;
                case 12:
                    adWorker = new AdWorkerType12(context, adSource, positionConfigItem, listener, params, positionKey);
                    break;
                case 15:
                    adWorker = new AdWorkerType15(context, adSource, positionConfigItem, listener, params, positionKey);
                    break;
                case 16:
                    adWorker = new AdWorkerType16(context, adSource, positionConfigItem, listener, params, positionKey);
                    break;
                case 17:
                    adWorker = new AdWorkerType17(context, adSource, positionConfigItem, listener, params, positionKey);
                    break;
                case 20:
                    adWorker = new AdWorkerType20(context, adSource, positionConfigItem, listener, params, positionKey);
                    break;
                case 21:
                    adWorker = new AdWorkerType21(context, adSource, positionConfigItem, listener, params, positionKey);
                    break;
                case 22:
                    adWorker = new AdWorkerType22(context, adSource, positionConfigItem, listener, params, positionKey);
                    break;
                case 23:
                    adWorker = new AdWorkerType23(context, adSource, positionConfigItem, listener, params, positionKey);
                    break;
                case 25:
                    adWorker = new AdWorkerType25(context, adSource, positionConfigItem, listener, params, positionKey);
                    break;
                case 26:
                    adWorker = new AdWorkerType26(context, adSource, positionConfigItem, listener, params, positionKey);
                    break;
                case 27:
                    adWorker = new AdWorkerType27(context, adSource, positionConfigItem, listener, params, positionKey);
                    break;
                // Unlisted ad types build nothing and leave adWorker null.
                default:
            }
        }
        if (0x4000000 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        // Null whenever no case above assigned a worker.
        return adWorker;
    }
}
