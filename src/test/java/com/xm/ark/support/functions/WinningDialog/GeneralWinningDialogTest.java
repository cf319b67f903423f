package com.xm.ark.support.functions.WinningDialog;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.xm.ark.base.beans.GeneralWinningDialogBean;
import com.xm.ark.base.beans.sign.SignInShowAdBean;
import com.xm.ark.support.functions.signInDialog.event.SignInShowAdEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GeneralWinningDialogTest {

    /** A config without a close-ad position has no close ad to show, so the sign-in "show ad" answer closes the dialog. */
    @Test
    public void showAdAnswerWithoutCloseAdPositionFinishes() {
        GeneralWinningDialogBean config = new GeneralWinningDialogBean();
        config.setReward(10);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GeneralWinningDialog.class)
                .putExtra(GeneralWinningDialog.CONFIG_JSON_OBJECT, config);
        GeneralWinningDialog dialog = Robolectric.buildActivity(GeneralWinningDialog.class, intent).setup().get();
        SignInShowAdBean answer = new SignInShowAdBean();
        answer.setIsShow(1);
        EventBus.getDefault().post(new SignInShowAdEvent(1, answer));
        assertTrue(dialog.isFinishing());
    }
}
