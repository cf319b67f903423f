/*
 * Robolectric tests of two device-id readers in Machine. The first clears Machine's cached id and
 * removes the ad service from ModuleService's static map through reflection, then restores the
 * service so later tests still see it. The second makes the shadow telephony manager refuse the
 * subscriber id and checks that getIMSI returns an empty string instead of throwing.
 */
package com.xm.ark.base.utils.device;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.base.IModuleService;
import com.xm.ark.base.services.ModuleService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContextImpl;

import java.lang.reflect.Field;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MachineTest {

    @Test
    @SuppressWarnings("unchecked")
    public void getAndroidIdWithoutTheAdServiceReadsTheDeviceId() throws Exception {
        // Clears the static cache so getAndroidId reads the id again and does not return a value
        // left by an earlier test.
        Field cached = Machine.class.getDeclaredField("sAndroidId");
        cached.setAccessible(true);
        cached.set(null, null);
        // The service map is static and shared by every test in the JVM, so the removed entry is
        // put back in the finally block.
        Field field = ModuleService.class.getDeclaredField("sModuleServiceMap");
        field.setAccessible(true);
        Map<String, IModuleService> services = (Map<String, IModuleService>) field.get(null);
        IModuleService service = services.remove(IModuleSceneAdService.class.getCanonicalName());
        try {
            // no ad service: the device's own id, as when the service does not disable it
            assertEquals(Settings.Secure.getString(RuntimeEnvironment.getApplication().getContentResolver(), ""),
                    Machine.getAndroidId(RuntimeEnvironment.getApplication()));
        } finally {
            // A null here means no ad service was registered, and then there is nothing to put
            // back.
            if (service != null) {
                services.put(IModuleSceneAdService.class.getCanonicalName(), service);
            }
        }
    }

    @Test
    public void getIMSIOnAndroidTenOrNewerGivesTheDefaultInsteadOfThrowing() {
        Application app = RuntimeEnvironment.getApplication();
        // setReadPhoneStatePermission(false) makes the shadow's subscriber-id query throw a
        // SecurityException.
        TelephonyManager telephony = app.getSystemService(TelephonyManager.class);
        // from Android 10 a normal app is refused the subscriber id even with the phone state permission
        shadowOf(telephony).setReadPhoneStatePermission(false);
        // the service and permission names are hidden ("")
        ((ShadowContextImpl) Shadow.extract(app.getBaseContext())).setSystemService("", telephony);
        // Granting the permission lets Machine get past its own permission check and reach the
        // call that throws.
        shadowOf(app).grantPermissions("");

        assertEquals("", Machine.getIMSI(app));
    }
}
