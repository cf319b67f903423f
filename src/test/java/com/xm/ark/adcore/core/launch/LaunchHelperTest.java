/*
 * Drives LaunchHelper.handleLaunch with JSON strings, then reads the activities the application
 * started from Robolectric's shadow. setUp initialises AdSdkFacade with a main activity class
 * before each test. The @After method clears the static sInited flag, so every init starts from an
 * uninitialised SDK.
 */
package com.xm.ark.adcore.core.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.xm.ark.adcore.core.AdSdkFacade;
import com.xm.ark.adcore.core.SceneAdParams;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * LaunchHelper.handleLaunch reads the launch JSON and hands it to the handler chain. The JSON's keys and the
 * launch types the handlers compare with are hidden strings (""): here a type can never equal its hidden name,
 * so every handler declines and the chain's default handler ends it.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchHelperTest {

    /** The SDK's init state is static: the next test class starts with the SDK not initialised. */
    @After
    public void resetSdkInit() throws Exception {
        java.lang.reflect.Field inited = AdSdkFacade.class.getDeclaredField("sInited");
        inited.setAccessible(true);
        inited.setBoolean(null, false);
    }

    /**
     * An empty activity, used only as the main activity class in the SDK params, so a started
     * intent's component can be matched against it.
     */
    public static class MainPage extends Activity {
    }

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        try {
            AdSdkFacade.init(app, SceneAdParams.builder().mainActivityClass(MainPage.class).build());
        } catch (IllegalStateException moduleServicesNotAllInTheBuild) {
            // the application and params are set before the module services start
        }
    }

    @Test
    public void aLaunchWithTheStartupFlagOpensTheMainPageFirst() {
        // The nested flag is the JSON boolean true.
        LaunchHelper.handleLaunch(app, "{\"\":{\"\":true}}");

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(MainPage.class.getName(), started.getComponent().getClassName());
        // The nested flag comes back from getExtraParam as the string "true".
        assertEquals("true", AdSdkFacade.getExtraParam());
        // After the main page the started-activity queue must be empty; anything more would mean a
        // further handler opened a page.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void anUnknownLaunchTypeEndsInTheDefaultHandlerAndOpensNothing() {
        // A named type with a URL parameter that no handler takes, so nothing is started.
        LaunchHelper.handleLaunch(app, "{\"launch\":\"no-such-type\",\"params\":{\"url\":\"https://example.com\"}}");

        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
