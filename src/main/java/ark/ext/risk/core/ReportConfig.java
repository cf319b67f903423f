/*
 * Supplies ReportHelper with the application context, the product id held by SdkHolder, and a
 * report url built from the commerce host and two decoded path parts.
 */
package ark.ext.risk.core;

import android.content.Context;

import com.xm.ark.base.net.NetSeverUtils;
import com.obraren.step_obraren.StringDecoder;

/**
 * 风控上报的地址与产品信息
 */
public class ReportConfig {

    private final Context context;

    public ReportConfig(Context context) {
        this.context = context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }

    public String getPrdid() {
        // Null until SdkHolder.sdk.configure has run.
        return SdkHolder.sdk.getPrdid();
    }

    public String getReportUrl() {
        return NetSeverUtils.getUrl(NetSeverUtils.getHostCommerceNew(), StringDecoder.decode(""), StringDecoder.decode(""));
    }
}
