package do_.do_.do_.do_;

import android.content.Context;

/**
 * 风控信息上报（与 ark.ext.risk.core 中的为同一实现）
 */
public class ReportHelper extends ark.ext.risk.core.ReportHelper {

    public ReportHelper(Context context) {
        super(context);
    }
}
