/*
 * Process-wide single factory that builds a PreLoadAdWorker from a PreLoadCallback's placement,
 * params and listener. The listener is wrapped so the worker shows itself as soon as its ad loads.
 */
package unnamed;

import android.app.Activity;

import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.wifi.web.adView.PreLoadAdWorker;
import com.xm.wifi.web.adView.SafeAdWorker;

/** Makes the page's ad workers: each loads its placement and shows itself once loaded, telling the callback's listener. */
public class PreLoadAdWorkerFactory implements PreLoadWorkerFactory {

    private static final PreLoadAdWorkerFactory INSTANCE = new PreLoadAdWorkerFactory();

    public static PreLoadAdWorkerFactory getInstance() {
        return INSTANCE;
    }

    @Override
    public PreLoadAdWorker createPreLoadWorker(Activity activity, PreLoadCallback callback) {
        // The one-element array lets the listener reach the worker, which is only assigned after
        // its constructor returns.
        PreLoadAdWorker[] worker = new PreLoadAdWorker[1];
        worker[0] = new PreLoadAdWorker(activity, new SceneAdRequest(callback.getPlacementId()), callback.getAdWorkerParams(),
                new SafeAdWorker.AdListenerProxy(callback.getAdListener(), null) {
                    @Override
                    public void onAdLoaded() {
                        // Calling super first keeps the proxy's own handling ahead of showing the
                        // ad.
                        super.onAdLoaded();
                        worker[0].showAd(activity);
                    }
                });
        return worker[0];
    }
}
