/*
 * Checks that SignActivity.showSignReward starts SignInDialogActivity and passes the reward as a
 * string extra under EXTRA_DATA. The bean gets a sign count, a coin award and the double flag, but
 * only the extra's presence is asserted, not its content.
 */
package com.quavafen.stepaward.module.sign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.quavafen.stepaward.business.net.bean.sign.SignDialogRewardResData;
import com.quavafen.stepaward.module.dialog.sign.SignInDialogActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SignActivityTest {

    @Test
    public void signRewardOpensTheSignDialogWithItsJson() {
        SignActivity activity = Robolectric.buildActivity(SignActivity.class).setup().get();
        SignDialogRewardResData data = new SignDialogRewardResData();
        data.setSignCount(3);
        data.setSignInAwardCoin(50);
        data.setDoubleQualification(true);

        activity.showSignReward(data);

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SignInDialogActivity.class.getName(), started.getComponent().getClassName());
        // getStringExtra returns null if the data was put under another key or as a non-string
        // type, so this also pins down the extra's type.
        assertNotNull(started.getStringExtra(SignInDialogActivity.EXTRA_DATA));
    }
}
