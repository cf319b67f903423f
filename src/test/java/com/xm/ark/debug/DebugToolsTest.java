/*
 * Checks two ways of opening debug pages: ADLogPageDebug.showDebugModel starts
 * DebugToolSecondPageActivity with fifteen items, and a DebugToolHelper manager with two added
 * models starts DebugToolPageActivity when opened. Each started intent is taken from the shadow
 * application, and the first is used to build the second page. setUp resets the DebugToolRegistry
 * singleton before every test.
 */
package com.xm.ark.debug;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.LinearLayout;

import com.xm.ark.debugtools.DebugToolHelper;
import com.xm.ark.debugtools.DebugToolPageActivity;
import com.xm.ark.debugtools.DebugToolRegistry;
import com.xm.ark.debugtools.DebugToolSecondPageActivity;
import com.xm.ark.debugtools.R;
import com.xm.ark.debugtools.model.DebugModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class DebugToolsTest {

    /** The registry is a singleton holding the Application it was first asked with: start it with this test's. */
    @Before
    public void setUp() throws Exception {
        Field instance = DebugToolRegistry.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Test
    public void debugPagesOpenFromTheirModels() {
        // A set-up plain Activity serves as the context the debug model starts its page from.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new ADLogPageDebug(activity).showDebugModel();
        Application app = RuntimeEnvironment.getApplication();
        // This call removes the first intent from the queue, so the later call sees only the one
        // started by open().
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(DebugToolSecondPageActivity.class.getName(), started.getComponent().getClassName());

        // Built from the started intent so the page gets the extras showDebugModel put in.
        DebugToolSecondPageActivity page = Robolectric.buildActivity(DebugToolSecondPageActivity.class, started)
                .setup().get();
        LinearLayout items = page.findViewById(R.id.ll_item_container);
        // The container holds fifteen child views; a change to the log page's item list shows up
        // here.
        assertEquals(15, items.getChildCount());

        // addModel returns the manager, so the two models are chained before open() starts the
        // page.
        DebugToolHelper.getManager(app)
                .addModel(DebugModel.newDebugModel(app, "a"))
                .addModel(DebugModel.newDebugModel(app, "b"))
                .open();
        started = shadowOf(app).getNextStartedActivity();
        assertEquals(DebugToolPageActivity.class.getName(), started.getComponent().getClassName());
    }
}
