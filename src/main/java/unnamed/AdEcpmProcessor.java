package unnamed;

import com.xm.ark.adcore.ad.loader.AdLoader;
import com.obraren.step_obraren.StringDecoder;

import java.math.BigDecimal;

public class AdEcpmProcessor implements AdReporter {

    private static final String TAG = StringDecoder.decode("");

    @Override
    public int getPriority() {
        return 7;
    }

    @Override
    public void prepare(EcpmCallback callback) {

    }

    @Override
    public void reportEcpm(AdLoader loader, EcpmCallback callback) {
        if (loader == null) {
            return;
        }

        int type = loader.getPositionType();
        if (type == 6 || type == 4) {
            EcpmStore.getInstance().queryAvgEcpm(loader.getEcpm(), new EndDataEcpmCallback() {
                @Override
                public void onAvgEcpm(BigDecimal avgEcpm) {
                    String positionId = loader.getPositionId();
                    String positionMessage = StringDecoder.decode("") + positionId;
                    String ecpmMessage = StringDecoder.decode("") + avgEcpm.toString();

                    callback.onResult(avgEcpm.toString());
                }
            });
        }
    }
}
