/*
 * Tests AppLaunchManager's privacy consent flow under Robolectric. setUp initialises AdSdkFacade
 * with a test channel and builds a plain Activity, which registerCallback uses to show its
 * dialogs. The click helper presses a button in the latest dialog and drains the main looper. The
 * PrivacyCallback records calls in order, so each test compares the whole call sequence. Other
 * tests drive the state setters directly: a changed versionName brings back the pending consent, a
 * non-nature answer ends the prejudge, and updateLaunchState(false, false) resets consent.
 */
package com.xm.ark.deviceActivate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;

import com.xm.ark.R;
import com.xm.ark.adcore.core.AdSdkFacade;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.privacyAgreement.PrivacyCallback;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** First start: the privacy dialog, agreeing, refusing (second dialog, then the app ends), second start. */
@RunWith(RobolectricTestRunner.class)
public class AppLaunchManagerTest {

    /**
     * Callback calls in order; the tests compare the list's toString, such as "[status 1, agree]".
     */
    private final List<String> calls = new ArrayList<>();
    private final PrivacyCallback callback = new PrivacyCallback() {
        @Override
        public void onAgree() {
            calls.add("agree");
        }

        @Override
        public void onStatus(int currentStatus) {
            // The status number goes into the text, so "status 1" and "status 2" tell the two
            // dialogs' reports apart.
            calls.add("status " + currentStatus);
        }
    };
    private Activity activity;

    @Before
    public void setUp() {
        try {
            AdSdkFacade.init(RuntimeEnvironment.getApplication(), SceneAdParams.builder().channel("test").build());
        } catch (IllegalStateException moduleServicesNotAllInTheBuildYet) {
            // the application and params are set before the module services start; SceneAdModuleService is not in yet
        }
        // A fully set-up Activity, so dialogs can be shown on it and isFinishing can be checked.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Clicks the view with the given id in the newest dialog, then runs posted main-looper work so
     * the click's effects are visible. It returns that dialog so callers can check whether it
     * closed.
     */
    private Dialog click(int id) {
        // getLatestDialog returns null if no dialog was shown, and the next line would then throw.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void firstStartShowsThePrivacyDialogAndAgreeingStoresTheConsent() {
        AppLaunchManager manager = AppLaunchManager.getInstance();
        // Before any consent is stored the launch is pending.
        assertTrue(manager.isLaunchPending());

        manager.registerCallback(activity, callback);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Showing the dialog reports status 1 before any button is pressed.
        assertEquals("[status 1]", calls.toString());

        Dialog dialog = click(R.id.agree);
        assertFalse(dialog.isShowing());
        assertEquals("[status 1, agree]", calls.toString());
        // Agreeing clears the pending state and leaves Android ID reading enabled.
        assertFalse(manager.isLaunchPending());
        assertFalse(manager.isDisableAndroidId());

        // a second start goes on without a dialog
        calls.clear();
        manager.registerCallback(activity, callback);
        // With consent stored, registering again calls onAgree at once and reports no status.
        assertEquals("[agree]", calls.toString());
        // The latest dialog is still the first start's one, which proves no new dialog was shown.
        assertEquals(dialog, ShadowDialog.getLatestDialog());
    }

    @Test
    public void refusingShowsTheSecondDialogAndRefusingAgainEndsTheApp() {
        AppLaunchManager.getInstance().registerCallback(activity, callback);
        Dialog first = click(R.id.disagree);
        Dialog second = ShadowDialog.getLatestDialog();
        assertNotNull(second);
        // Refusing once does not end anything: a different dialog must now be showing.
        assertTrue(second != first && second.isShowing());

        click(R.id.disagree);
        // Status 2 appears only after the second refusal; the next test shows that agreeing in the
        // second dialog records no status 2.
        assertEquals("[status 1, status 2]", calls.toString());
        assertTrue(activity.isFinishing());
        // Refusing stores no consent, so the next start is pending again.
        assertTrue(AppLaunchManager.getInstance().isLaunchPending());
    }

    @Test
    public void agreeingInTheSecondDialogGoesOn() {
        AppLaunchManager.getInstance().registerCallback(activity, callback);
        click(R.id.disagree);
        click(R.id.agree);
        // The sequence matches agreeing in the first dialog: the second dialog's status 2 is
        // reported only when it is refused.
        assertEquals("[status 1, agree]", calls.toString());
        assertFalse(AppLaunchManager.getInstance().isLaunchPending());
    }

    @Test
    public void aNewVersionAsksForConsentAgainBeforeTheAndroidIdIsRead() {
        AppLaunchManager manager = AppLaunchManager.getInstance();
        // Consent stored for the current version: reading the Android ID is allowed.
        manager.updateLaunchState(true, true);
        assertFalse(manager.isDisableAndroidId());

        String packageName = activity.getPackageName();
        // Changing the installed versionName to "2.0" is enough to make the stored consent count
        // as missing, so the launch is pending and the Android ID is blocked again.
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(packageName).versionName = "2.0";
        assertTrue(manager.isLaunchPending());
        assertTrue(manager.isDisableAndroidId());
    }

    @Test
    public void aNonNatureAnswerEndsThePrejudgeAndALogoutResetsTheConsent() {
        AppLaunchManager manager = AppLaunchManager.getInstance();
        // Prejudging is on by default and ends after updateNatureState(false, true), which also
        // makes the manager ready.
        assertTrue(manager.shouldPrejudge());
        manager.updateNatureState(false, true);
        assertFalse(manager.shouldPrejudge());
        assertTrue(manager.isReady());

        manager.updateLaunchState(true, true);
        // updateLaunchState(true, true) gives agreement state 1; (false, false) then makes the
        // launch pending and the manager not ready.
        assertEquals(1, manager.getAgreementState());
        manager.updateLaunchState(false, false);
        assertTrue(manager.isLaunchPending());
        assertFalse(manager.isReady());
    }
}
