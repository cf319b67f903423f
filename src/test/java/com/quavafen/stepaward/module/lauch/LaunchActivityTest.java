/*
 * Runs LaunchActivity on a first start and works its consent dialog by clicking its buttons. After
 * each click the main looper is idled, so posted work such as showing the next dialog or finishing
 * has happened before the checks. The agree path is expected to end in a NullPointerException
 * thrown from NetworkUtils2. By that point agreement state 1 must already be stored in
 * AppLaunchManager.
 */
package com.quavafen.stepaward.module.lauch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.obraren.tool.network.NetworkUtils2;
import com.xm.ark.R;
import com.xm.ark.deviceActivate.AppLaunchManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** From the launcher: a first start asks for the privacy consent; refusing it twice ends the app. */
@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {

    @Test
    public void firstStartAsksForConsentAndRefusingTwiceEndsTheApp() {
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        // The consent dialog appears only after posted work has run.
        ShadowLooper.idleMainLooper();
        Dialog first = ShadowDialog.getLatestDialog();
        assertTrue(first.isShowing());

        first.findViewById(R.id.disagree).performClick();
        ShadowLooper.idleMainLooper();
        Dialog second = ShadowDialog.getLatestDialog();
        // The second dialog must be a new object, not the first one shown again.
        assertTrue(second != first && second.isShowing());

        second.findViewById(R.id.disagree).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
    }

    /**
     * The SDK has the app's channel, so Agree records the consent and the start goes on to the first-run
     * query, which stops where the product service's base URL is read (a hidden ARouter path; README).
     */
    @Test
    public void agreeRecordsTheConsentAndGoesOnToTheFirstRunQuery() {
        Robolectric.buildActivity(LaunchActivity.class).setup();
        ShadowLooper.idleMainLooper();
        Dialog consent = ShadowDialog.getLatestDialog();

        // assertThrows catches the exception from the click so the state checks below still run.
        NullPointerException stop = assertThrows(NullPointerException.class,
                () -> consent.findViewById(R.id.agree).performClick());
        // The top frame must belong to NetworkUtils2, which tells this expected stop apart from
        // any other null dereference.
        assertEquals(NetworkUtils2.class.getName(), stop.getStackTrace()[0].getClassName());
        // Agreement is stored before the failing request, so state 1 survives the exception.
        assertEquals(1, AppLaunchManager.getInstance().getAgreementState());
    }
}
