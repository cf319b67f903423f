/*
 * Builds a PreLoadAdWorker for an Activity, reporting through the given PreLoadCallback.
 */
package unnamed;

import android.app.Activity;

import com.xm.wifi.web.adView.PreLoadAdWorker;

public interface PreLoadWorkerFactory {

    PreLoadAdWorker createPreLoadWorker(Activity activity, PreLoadCallback callback);
}
