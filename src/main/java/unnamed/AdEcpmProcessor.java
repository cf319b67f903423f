/*
 * Reports the eCPM of ad loaders whose position type is 4 or 6. Their eCPM goes to the shared
 * EcpmStore, and the averaged price it hands back reaches the caller's callback as a string.
 */
package unnamed;

import com.xm.ark.adcore.ad.loader.AdLoader;
import com.obraren.step_obraren.StringDecoder;

import java.math.BigDecimal;

public class AdEcpmProcessor implements AdReporter {

    private static final String TAG = StringDecoder.decode("");

    @Override
    public int getActivateCode() {
        return 7;
    }

    @Override
    public void collect(EcpmCallback callback) {

    }

    @Override
    public void collectFromLoader(AdLoader loader, EcpmCallback callback) {
        // A null loader returns silently, so the callback is never called.
        if (loader == null) {
            return;
        }

        int type = loader.getPositionType();
        // Other position types also end without calling the callback.
        if (type == 6 || type == 4) {
            EcpmStore.getInstance().notifyEcpm(loader.getEcpm(), new EcpmStore.PriceCallback() {
                @Override
                public void onPrice(BigDecimal avgEcpm) {
                    String positionId = loader.getPositionId();
                    String positionMessage = StringDecoder.decode("") + positionId;
                    String ecpmMessage = StringDecoder.decode("") + avgEcpm.toString();

                    callback.onEcpm(avgEcpm.toString());
                }
            });
        }
    }
}
