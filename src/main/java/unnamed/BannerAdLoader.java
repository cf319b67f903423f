/*
 * Deprecated ad loader that never fetches a banner: initialization reports a failure and passes
 * control on, while showing only reveals the banner container from the worker params.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.obraren.step_obraren.StringDecoder;

import java.util.concurrent.atomic.AtomicBoolean;

@Deprecated
public class BannerAdLoader extends AdLoader {

    private final AtomicBoolean destroyed = new AtomicBoolean(false);

    public BannerAdLoader(Context ctx,
                          AdSource source,
                          PositionConfigBean.PositionConfigItem item,
                          IAdListener listener,
                          AdWorkerParams adWorkerParams,
                          String tag) {
        super(ctx, source, item, listener, adWorkerParams, tag);
    }

    @Override
    protected void loadAfterInit() {
        // Logs load failure code -100, then loadNext lets the next source in the chain try.
        loadFailStat(-100, StringDecoder.decode(""));
        loadNext();
    }

    @Override
    protected void doShow(Activity activity) {
        params.getBannerContainer().setVisibility(View.VISIBLE);
    }

    @Override
    public boolean isSupportCache() {
        // Reports to the base loader that caching is not supported.
        return false;
    }

    @Override
    public void destroy() {
        super.destroy();
    }
}
