/*
 * Static factory that builds an AdWorkerExt from an activity, a scene request and worker params.
 */
package unnamed;

import android.app.Activity;

import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.ext.AdWorkerExt;

/**
 * 网页要的广告
 */
public class AdWorkerFactory {
    public static AdWorkerExt create(Activity activity, SceneAdRequest adRequest, AdWorkerParams params) {
        return new AdWorkerExt(activity, adRequest, params);
    }
}
