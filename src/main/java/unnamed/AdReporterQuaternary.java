/*
 * Reporter that answers only for interstitial-type loaders. It sends the loader's eCPM to the
 * shared EcpmStore and passes the average price that the store returns back to the caller as a
 * string.
 */
package unnamed;

import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.global.AdSourceType;

import java.math.BigDecimal;

/**
 * 第四个按广告位类型上报eCPM的上报器（同 {@link EcpmReporter}、{@link AdEcpmProcessor}）：插屏广告位
 */
public class AdReporterQuaternary implements AdReporter {

    @Override
    public int getActivateCode() {
        return 8;
    }

    @Override
    public void collect(EcpmCallback callback) {
    }

    @Override
    public void collectFromLoader(AdLoader loader, EcpmCallback callback) {
        if (loader == null) {
            return;
        }
        // Loaders of any other position type are ignored, so the callback never fires for them.
        if (loader.getPositionType() == AdSourceType.INTERACTION.getType()) {
            EcpmStore.getInstance().notifyEcpm(loader.getEcpm(), new EcpmStore.PriceCallback() {
                @Override
                public void onPrice(BigDecimal avgEcpm) {
                    callback.onEcpm(avgEcpm.toString());
                }
            });
        }
    }
}
