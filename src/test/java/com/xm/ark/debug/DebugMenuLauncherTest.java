/*
 * Runs the debug menu end to end under Robolectric: DebugMenuLauncher starts
 * DebugToolPageActivity, whose RecyclerView lists five entries. Clicking the fifth entry starts
 * DebugToolSecondPageActivity, whose item container holds four items. The first item's text must
 * name the CSJ check. Each started intent is taken from the shadow application and used to build
 * the next activity, so the pages receive the extras the launcher set. setUp clears the
 * DebugToolRegistry singleton and rebuilds the module service map, so earlier test classes do not
 * leak into this one.
 */
package com.xm.ark.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.xm.ark.base.services.ModuleService;
import com.xm.ark.debugtools.DebugToolPageActivity;
import com.xm.ark.debugtools.DebugToolRegistry;
import com.xm.ark.debugtools.DebugToolSecondPageActivity;
import com.xm.ark.debugtools.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.Map;

/** The debug menu: it opens the tool page with its five entries; the checks entry shows the checks run. */
@RunWith(RobolectricTestRunner.class)
public class DebugMenuLauncherTest {

    @Before
    public void setUp() throws Exception {
        // the registry is a singleton holding the Application it was first asked with: start it with this test's
        Field instance = DebugToolRegistry.class.getDeclaredField("instance");
        // Setting the static field to null makes the next registry lookup create a new instance
        // bound to this test's Application.
        instance.setAccessible(true);
        instance.set(null, null);
        // other test classes leave their stand-in module services in the static map: the SDK's own ones again
        Field services = ModuleService.class.getDeclaredField("sModuleServiceMap");
        services.setAccessible(true);
        ((Map<?, ?>) services.get(null)).clear();
        // Clearing the map alone would leave no services; init registers the SDK's own ones again.
        ModuleService.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void theDebugMenuOpensTheToolPageAndItsChecksEntryShowsTheCheckResults() {
        Application app = RuntimeEnvironment.getApplication();
        // A plain Activity that has completed its lifecycle setup serves only as the context the
        // launcher starts pages from.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new DebugMenuLauncher(activity).showDebugMenu();
        // Whatever the launcher posted to the main looper runs here, before the started intent is
        // read.
        ShadowLooper.idleMainLooper();
        // getNextStartedActivity removes the intent from the shadow's queue, so the later call
        // returns the page's own start; null here would throw on getComponent.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(DebugToolPageActivity.class.getName(), started.getComponent().getClassName());

        // Built from the started intent so the page sees the same extras the launcher put in.
        DebugToolPageActivity page = Robolectric.buildActivity(DebugToolPageActivity.class, started).setup().get();
        ShadowLooper.idleMainLooper();
        RecyclerView entries = page.findViewById(R.id.recyclerView);
        assertEquals(5, entries.getAdapter().getItemCount());

        // Index 4 is the fifth and last entry; this only works because the RecyclerView has laid
        // out all five entries as child views.
        entries.getChildAt(4).performClick();
        started = shadowOf(app).getNextStartedActivity();
        assertEquals(DebugToolSecondPageActivity.class.getName(), started.getComponent().getClassName());
        DebugToolSecondPageActivity checks = Robolectric.buildActivity(DebugToolSecondPageActivity.class, started)
                .setup().get();
        LinearLayout items = checks.findViewById(R.id.ll_item_container);
        // Four items; the first is the one that lists the check entries.
        assertEquals(4, items.getChildCount());
        // the first item lists every check's entries, among them the ad-network check's
        TextView checkEntries = (TextView) ((ViewGroup) items.getChildAt(0)).getChildAt(1);
        // The text is passed as the failure message, so a failing run shows what the item actually
        // listed.
        assertTrue(checkEntries.getText().toString(), checkEntries.getText().toString().contains("CSJ"));
    }
}
