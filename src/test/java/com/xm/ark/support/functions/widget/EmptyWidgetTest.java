/*
 * Checks that EmptyWidget hands its update to the static widget callback and pushes that
 * callback's RemoteViews into the widget. The test sets an IWidgetViewGenerator and calls onUpdate
 * for a widget created in Robolectric's widget manager shadow. It then reads the text that ended
 * up in the rendered widget view. The callback is static state, so it is cleared after each test.
 */
package com.xm.ark.support.functions.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.xm.ark.support.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EmptyWidgetTest {

    /**
     * Counts the calls to the callback's onUpdate, so the test can check that exactly one update
     * reached it.
     */
    private int updates;

    @After
    public void tearDown() {
        // The callback is held statically by EmptyWidget, so without this reset a later test would
        // still see this test's generator.
        EmptyWidget.setWidgetCallback(null);
    }

    @Test
    public void widgetShowsTheViewOfItsGenerator() {
        Application app = RuntimeEnvironment.getApplication();
        AppWidgetManager manager = AppWidgetManager.getInstance(app);
        // Registers a widget id with the shadow manager, which lets getViewFor later return the
        // views applied to that id.
        int widgetId = shadowOf(manager).createWidget(EmptyWidget.class, R.layout.new_app_widget);
        EmptyWidget.setWidgetCallback(new IWidgetViewGenerator() {
            @Override
            public RemoteViews generateWidgetView(Context context) {
                RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.new_app_widget);
                views.setTextViewText(R.id.widget_title, "8848 coins");
                return views;
            }

            @Override
            public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds, int type) {
                updates++;
                // The callback must get the same manager that was passed to EmptyWidget.onUpdate.
                assertSame(manager, appWidgetManager);
            }

            @Override
            public void onReceive(Context context, Intent intent, int type) {
            }

            @Override
            public void onEnable(Context context, int type) {
            }

            @Override
            public void onDisable(Context context, int type) {
            }
        });

        // One id is passed, so the expected result is one callback call and one view applied to
        // that id.
        new EmptyWidget().onUpdate(app, manager, new int[]{widgetId});

        assertEquals(1, updates);
        // The shadow inflates the last RemoteViews applied to the id, so the title holds the
        // generator's text only if EmptyWidget applied it.
        TextView title = shadowOf(manager).getViewFor(widgetId).findViewById(R.id.widget_title);
        assertEquals("8848 coins", title.getText().toString());
    }
}
