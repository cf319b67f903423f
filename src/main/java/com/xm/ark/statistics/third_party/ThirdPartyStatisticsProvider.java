/*
 * Lazily builds one process-wide IThirdPartyStatistics. The class configured in the scene-ad
 * service is created reflectively when the scene-ad parameters are present. DefaultStatistics is
 * used when they are absent, no class is configured, or creating the configured class throws.
 */
package com.xm.ark.statistics.third_party;

import android.os.Build;

import com.xm.ark.base.common.statistics.IThirdPartyStatistics;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;

public class ThirdPartyStatisticsProvider {

    /**
     * volatile so a thread reading it outside the lock sees a fully built instance.
     */
    private static volatile IThirdPartyStatistics instance;

    public static IThirdPartyStatistics getInstance() {
        if (instance == null) {
            synchronized (IThirdPartyStatistics.class) {
                // The second null check under the lock keeps two threads that both passed the
                // first check from creating two instances.
                if (instance == null) {
                    createInstance();
                }
            }
        }

        IThirdPartyStatistics result = instance;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return result;
    }

    private static void createInstance() {
        IModuleSceneAdService service = ModuleService.getService(IModuleSceneAdService.class);
        // Both a non-empty parameter set and a configured class are needed before reflection is
        // attempted.
        if (!service.isSceneAdParamEmpty() && service.getThirdPartyStatisticsClass() != null) {

            Class<? extends IThirdPartyStatistics> thirdPartyStatisticsClass = service.getThirdPartyStatisticsClass();
            try {
                // newInstance needs an accessible no-argument constructor; any exception falls
                // through to the default below.
                instance = thirdPartyStatisticsClass.newInstance();
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return;
            } catch (Exception e) {
            }
        }
        // Reached when no class is configured or creating it failed, so instance is never left
        // null.
        instance = new DefaultStatistics();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
