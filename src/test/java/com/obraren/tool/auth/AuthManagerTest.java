/*
 * Checks the result code that AuthManager.INSTANCE.request gives its callback for an Alipay login
 * under Robolectric. Each test sets up an activity, sends a request whose lambda adds the code to
 * the codes list, and asserts that exactly one code arrives. The code is -1 when no activity
 * resolves the login intent, and -2 when the shadow package manager holds an activity for it.
 */
package com.obraren.tool.auth;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * Alipay login through AuthManager. The auth key and Alipay's scheme are hidden strings (""): the run's key is "",
 * and "Alipay installed" is an activity that answers the intent that the helper resolves.
 */
@RunWith(RobolectricTestRunner.class)
public class AuthManagerTest {

    /**
     * JUnit builds a new test instance for each method, so this list starts empty in every test,
     * and a size of 1 means one callback.
     */
    private final List<Integer> codes = new ArrayList<>();

    @Test
    public void withoutAlipayInstalledTheLoginEndsWithCodeMinusOne() {
        Robolectric.buildActivity(Activity.class).setup();
        AuthManager.INSTANCE.request("", code -> {
            codes.add(code.getCode());
            // The callback type expects a return value, and null satisfies it.
            return null;
        });
        assertEquals(1, codes.size());
        assertEquals(-1, (int) codes.get(0));
    }

    @Test
    public void whenTheUserCancelsInAlipayTheLoginEndsWithCodeMinusTwo() {
        Robolectric.buildActivity(Activity.class).setup();
        ResolveInfo alipay = new ResolveInfo();
        alipay.activityInfo = new ActivityInfo();
        alipay.activityInfo.packageName = "com.eg.android.AlipayGphone";
        alipay.activityInfo.name = "com.alipay.AuthActivity";
        // Robolectric returns this resolve info only for an intent with the same action and data,
        // so only the helper's intent finds an installed app.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent("", Uri.parse("")), alipay);

        AuthManager.INSTANCE.request("", code -> {
            codes.add(code.getCode());
            return null;
        });
        assertEquals(1, codes.size());
        assertEquals(-2, (int) codes.get(0));
    }
}
