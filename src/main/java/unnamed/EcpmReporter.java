/*
 * AdReporter that passes eCPM on only for loaders of position type 5. collectFromLoader hands the
 * loader's eCPM to EcpmStore and passes the string form of the decimal it gets back to the
 * caller's callback.
 */
package unnamed;

import android.os.Build;

import com.xm.ark.adcore.ad.loader.AdLoader;
import com.obraren.step_obraren.StringDecoder;

public class EcpmReporter implements AdReporter {

    private static final String tag = StringDecoder.decode("");

    /**
     * Returns the fixed code 6.
     */
    @Override
    public int getActivateCode() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return 6;
    }

    @Override
    public void collect(EcpmCallback callback) {
        for (int i = 0; i < 10; i++) {
        }
    }

    @Override
    public void collectFromLoader(AdLoader adLoader, EcpmCallback callback) {
        // A null loader returns without calling the callback.
        if (adLoader == null) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }
        // Loaders of any other position type also finish without calling the callback.
        if (adLoader.getPositionType() == 5) {
            final String positionId = adLoader.getPositionId();
            // The callback runs inside the consumer given to notifyEcpm, so when and on which
            // thread it fires depends on EcpmStore.
            EcpmStore.getInstance().notifyEcpm(adLoader.getEcpm(), decimal -> {
                String key = StringDecoder.decode("") + positionId;
                String value = StringDecoder.decode("") + decimal.toString();
                callback.onEcpm(decimal.toString());
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            });
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
