/*
 * Drives PermissionGuideActivity's two entry points from a plain host activity. When the
 * permission is already held, launch calls the callback at once with granted true and starts no
 * activity. When it is missing, requestWithGuide starts the guide screen. The answer the guide
 * then gets under request code 1001 reaches the callback as a denial, and the guide finishes. The
 * callback receives a granted flag plus the granted and denied permission lists.
 */
package com.obraren.tool.utils.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PermissionGuideActivityTest {

    @Test
    public void aGrantedPermissionAnswersAtOnceWithoutTheGuide() {
        Application app = RuntimeEnvironment.getApplication();
        // The grant is made on the application, and the host activity's permission check sees it.
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        List<Boolean> results = new ArrayList<>();
        PermissionGuideActivity.launch(host, "tips", (granted, grantedList, deniedList) -> results.add(granted),
                Manifest.permission.READ_PHONE_STATE);
        assertEquals(1, results.size());
        assertTrue(results.get(0));
        // No recorded start means the guide screen never opened.
        assertNull(Shadows.shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void aMissingPermissionOpensTheGuideAndReportsTheDenial() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        List<List<String>> denied = new ArrayList<>();
        PermissionGuideActivity.requestWithGuide(host, "tips", (granted, grantedList, deniedList) -> {
            assertFalse(granted);
            denied.add(deniedList);
        }, Manifest.permission.READ_PHONE_STATE);
        Intent guide = Shadows.shadowOf(host).getNextStartedActivity();
        assertNotNull(guide);
        // The guide is built from the exact intent the host started, so it receives the
        // permissions and tips the host passed in.
        PermissionGuideActivity activity = Robolectric.buildActivity(PermissionGuideActivity.class, guide).setup().get();
        // The denial is fed in as the system would answer the guide's request under code 1001; the
        // single permission must arrive in the callback's denied list.
        activity.onRequestPermissionsResult(1001, new String[]{Manifest.permission.READ_PHONE_STATE},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(1, denied.size());
        assertEquals(Manifest.permission.READ_PHONE_STATE, denied.get(0).get(0));
        assertTrue(activity.isFinishing());
    }
}
