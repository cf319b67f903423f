/*
 * Loader for reporting-style sources that relies on BaseSourceAdLoader for loading. On failure it
 * picks a platform name and builds a formatted event string from the class name, scene id,
 * position id and that platform.
 */
package com.xm.ark.adcore.ad.loader;

import android.content.Context;
import android.text.TextUtils;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.obraren.step_obraren.StringDecoder;

import java.util.Locale;

public class ReportingAdLoader extends BaseSourceAdLoader {

    protected ReportingAdLoader(
            Context context,
            AdSource source,
            PositionConfigBean.PositionConfigItem positionConfigItem,
            IAdListener adListener,
            AdWorkerParams adWorkerParams,
            String sceneAdId
    ) {
        super(context, source, positionConfigItem, adListener, adWorkerParams, sceneAdId);
        StringDecoder.decode("");
        String LOG_TYPE = StringDecoder.decode("") + sourceType;
    }

    @Override
    public void loadAfterInit() {
        // Only delegates; no extra loading steps are added.
        super.loadAfterInit();


    }

    @Override
    protected void onLoadAdFailed(String errorMsg) {
        String LOG_EVENT;
        // Uses sourceType unless it is empty or equals the decoded constant, in which case the
        // adPlatform field is used.
        String platform = TextUtils.isEmpty(sourceType) || StringDecoder.decode("").equals(sourceType) ?
                adPlatform
                : sourceType;
        // Locale.CHINA fixes locale-dependent formatting regardless of the device setting.
        LOG_EVENT = String.format(Locale.CHINA,
                StringDecoder.decode(""),
                ReportingAdLoader.class.getSimpleName(),
                sceneAdId,
                positionId,
                platform
        );


    }
}
