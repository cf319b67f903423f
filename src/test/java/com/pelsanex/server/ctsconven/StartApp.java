/*
 * Runs the app's own launcher screen in Robolectric and prints what it shows, without a device. It
 * finds the launcher activity through the package manager, builds it with the launcher intent and
 * lets the main looper run queued work. It then walks the window's view tree and prints each
 * visible non-empty text, and does the same for a dialog still showing on top. A missing launcher
 * entry or class ends the run with a message, not a failure.
 */
package com.pelsanex.server.ctsconven;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.List;

/** The README's start command: the app in Robolectric, from its Application and launcher Activity; prints its screen. */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + app.getClass().getName() + " running");
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // Limiting the intent to the app's own package keeps other packages' launchers out of the
        // list; only the first match is started.
        List<ResolveInfo> launchers = app.getPackageManager().queryIntentActivities(main, 0);
        if (launchers.isEmpty()) {
            System.out.println("No launcher Activity in the manifest yet.");
            return;
        }
        String name = launchers.get(0).activityInfo.name;
        Class<? extends Activity> type;
        try {
            // A class that is not an Activity fails with an uncaught ClassCastException. A class
            // named in the manifest but absent from the classpath ends the run quietly.
            type = Class.forName(name).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            System.out.println("Launcher Activity " + name + " is not in the build yet (pom.xml's out-of-build list).");
            return;
        }
        Activity activity = Robolectric.buildActivity(type, main).setup().get();
        // Idling runs posted work, such as delayed dialogs or navigation, before the screen is
        // read.
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        Activity shown = activity;
        // Only the next started intent is reported; the printed tree is still the launcher's own
        // window, not the started screen's.
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        System.out.println("Launcher: " + type.getName() + (next == null ? "" : ", then starts " + next.getComponent()));
        print(shown.getWindow().getDecorView(), "  ");
        // getLatestDialog returns the most recently created dialog of the run, so a dismissed one
        // is filtered out by isShowing.
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog over it:");
            print(dialog.getWindow().getDecorView(), "  ");
        }
    }

    /**
     * Depth-first walk that prints every TextView subclass with text. A view that is not VISIBLE
     * is skipped together with all its children. The indent is passed on unchanged, so the output
     * stays flat.
     */
    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
