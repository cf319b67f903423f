/*
 * Fans ad eCPM collection out to a fixed set of reporters and forwards each reported value to
 * device activation. A lazily created singleton holds six reporters built once in the constructor.
 * dispatchAll asks each reporter to collect on its own, while dispatch hands them an AdLoader.
 * Each reporter runs on its own background task. Its callback passes the value, with that
 * reporter's activation code, to DeviceActivateManager.requestPrejudgeByCode.
 */
package unnamed;

import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.base.utils.thread.CommonCachedExecutors;
import com.xm.ark.deviceActivate.DeviceActivateManager;

import java.util.ArrayList;
import java.util.List;

public class AdReportDispatcher {

    private final List<AdReporter> reporters = new ArrayList<>();

    private AdReportDispatcher() {
        // EcpmStore comes from its singleton, unlike the other five reporters, which are created
        // fresh here.
        reporters.add(EcpmStore.getInstance());

        reporters.add(new EcpmStatsStore());

        reporters.add(new EcpmReporter());

        reporters.add(new AdEcpmProcessor());

        reporters.add(new AdReporterQuaternary());

        reporters.add(new AttributionCounter());
    }

    public static AdReportDispatcher getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * 未持有 {@link AdLoader} 实例
     */
    public void dispatchAll() {
        for (final AdReporter reporter : reporters) {
            // One task per reporter, so a slow reporter does not hold up the others; completion
            // order is not fixed.
            CommonCachedExecutors.runInThread(() -> bindActivateListener(reporter));
        }
    }

    private void bindActivateListener(final AdReporter reporter) {
        reporter.collect(new AdReporter.EcpmCallback() {
            @Override
            public void onEcpm(String ecpm) {
                DeviceActivateManager.getInstance().requestPrejudgeByCode(reporter.getActivateCode(), ecpm);
            }
        });
    }

    /**
     * 按 {@link AdLoader} 分发
     */
    public void dispatch(AdLoader adLoader) {
        if (adLoader == null) {
            return;
        }
        for (final AdReporter reporter : reporters) {
            CommonCachedExecutors.runInThread(() -> bindLoaderListener(reporter, adLoader));
        }
    }

    private void bindLoaderListener(final AdReporter reporter, AdLoader adLoader) {
        reporter.collectFromLoader(adLoader, new AdReporter.EcpmCallback() {
            @Override
            public void onEcpm(String ecpm) {
                DeviceActivateManager.getInstance().requestPrejudgeByCode(reporter.getActivateCode(), ecpm);
            }
        });
    }

    private static class InstanceHolder {
        private static final AdReportDispatcher instance = new AdReportDispatcher();
    }
}
