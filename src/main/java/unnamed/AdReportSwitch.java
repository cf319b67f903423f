/*
 * Holds a process-wide switch in a static flag; setting the switch also posts an event through the
 * ad SDK facade while a report is marked as pending.
 */
package unnamed;

import com.xm.ark.adcore.core.AdSdkFacade;
import com.obraren.step_obraren.StringDecoder;

public class AdReportSwitch {
    private static boolean enabled;
    private static boolean pendingReport;

    public static void setEnabled(boolean b) {
        enabled = b;
        if (pendingReport) {
            AdSdkFacade.postEvent(StringDecoder.decode(""), StringDecoder.decode(""));
        }

        for (int i=0; i<10; ++i) {}
    }
}
