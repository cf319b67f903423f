/*
 * Checks that reporting a basic ad event does not throw while no user service is registered. It
 * edits ModuleService's static service map by reflection: the ad service is replaced with a
 * dynamic proxy and the user service is removed. Both original entries are put back in finally.
 */
package unnamed;

import com.xm.ark.adcore.ad.statistics.bean.AdEventStatisticsBean;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.services.base.IModuleService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AdStatisticsReporter2Test {

    @Test
    @SuppressWarnings("unchecked")
    public void anEventRecordedBeforeTheUserServiceIsRegisteredDoesNotThrow() throws Exception {
        Field field = ModuleService.class.getDeclaredField("sModuleServiceMap");
        field.setAccessible(true);
        // The map is static, hence get(null); every change here is seen by other tests until it is
        // undone.
        Map<String, IModuleService> services = (Map<String, IModuleService>) field.get(null);
        String adKey = IModuleSceneAdService.class.getCanonicalName();
        // the ad service holds the recorded event back, as while the Android id is disabled
        IModuleService adService = services.put(adKey, (IModuleService) Proxy.newProxyInstance(
                IModuleSceneAdService.class.getClassLoader(), new Class<?>[]{IModuleSceneAdService.class},
                (proxy, method, args) -> method.getReturnType() == boolean.class ? true
                        : method.getReturnType() == int.class ? 0 : null));
        IModuleService userService = services.remove(IUserService.class.getCanonicalName());
        try {
            AdStatisticsReporter2.reportBasicEvent(new AdEventStatisticsBean());
        } finally {
            // The proxy is always removed first, so if no ad service was registered before, none
            // is left afterwards.
            services.remove(adKey);
            if (adService != null) {
                services.put(adKey, adService);
            }
            if (userService != null) {
                services.put(IUserService.class.getCanonicalName(), userService);
            }
        }
    }
}
