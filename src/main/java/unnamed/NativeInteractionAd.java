/*
 * An interaction ad loader that inherits loading and listener handling from
 * BaseInteractionAdLoader and changes only how the ad is shown.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

public class NativeInteractionAd extends BaseInteractionAdLoader {
    public NativeInteractionAd(@NonNull Context context, @NonNull AdSource adSource, @NonNull PositionConfigBean.PositionConfigItem positionConfigItem, @Nullable IAdListener adListener, @Nullable AdWorkerParams adWorkerParams, String configPositionId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, configPositionId);
    }

    @Override
    protected void doShow(Activity activity) {
        renderNativeInteraction(activity);
    }
}
