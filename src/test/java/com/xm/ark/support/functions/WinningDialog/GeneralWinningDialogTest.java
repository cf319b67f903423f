/*
 * Robolectric tests of GeneralWinningDialog's answer to the sign-in "show ad" event. Each test
 * starts the dialog from an intent that carries a serialized config and posts a SignInShowAdEvent
 * on the default EventBus. Because the asserts come right after post, both tests rely on the
 * dialog handling the event on the posting thread. The second test gets the close-ad worker by
 * reflection and makes its listener report a show failure.
 */
package com.xm.ark.support.functions.WinningDialog;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.bean.ErrorInfo;
import com.xm.ark.base.beans.GeneralWinningDialogBean;
import com.xm.ark.base.beans.sign.SignInShowAdBean;
import com.xm.ark.support.R;
import com.xm.ark.support.functions.signInDialog.event.SignInShowAdEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class GeneralWinningDialogTest {

    /** A config without a close-ad position has no close ad to show, so the sign-in "show ad" answer closes the dialog. */
    @Test
    public void showAdAnswerWithoutCloseAdPositionFinishes() {
        GeneralWinningDialogBean config = new GeneralWinningDialogBean();
        config.setReward(10);
        // The config goes in as an intent extra, because the dialog reads it from its starting
        // intent.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GeneralWinningDialog.class)
                .putExtra(GeneralWinningDialog.CONFIG_JSON_OBJECT, config);
        GeneralWinningDialog dialog = Robolectric.buildActivity(GeneralWinningDialog.class, intent).setup().get();
        SignInShowAdBean answer = new SignInShowAdBean();
        answer.setIsShow(1);
        EventBus.getDefault().post(new SignInShowAdEvent(1, answer));
        assertTrue(dialog.isFinishing());
    }

    /** A close ad that fails to show after the dialog hid its content closes the dialog instead of leaving it blank. */
    @Test
    public void closeAdShowFailureAfterContentHiddenFinishes() throws Exception {
        GeneralWinningDialogBean config = new GeneralWinningDialogBean();
        config.setReward(10);
        // With a close-ad position set, the dialog has a close ad worker to show, so it hides its
        // content rather than finishing.
        config.setCloseDialogPosition("8001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GeneralWinningDialog.class)
                .putExtra(GeneralWinningDialog.CONFIG_JSON_OBJECT, config);
        GeneralWinningDialog dialog = Robolectric.buildActivity(GeneralWinningDialog.class, intent).setup().get();
        SignInShowAdBean answer = new SignInShowAdBean();
        answer.setIsShow(1);
        EventBus.getDefault().post(new SignInShowAdEvent(1, answer));
        assertTrue(dialog.findViewById(R.id.sceneadsdk_generalWinningDialogContent).getVisibility() != View.VISIBLE);

        // The ad never loads under Robolectric, so the test fires the worker listener's failure
        // callback itself.
        Field closeAdWorker = GeneralWinningDialog.class.getDeclaredField("closeAdWorker");
        closeAdWorker.setAccessible(true);
        ((AdWorker) closeAdWorker.get(dialog)).getAdListener().onAdShowFailed(new ErrorInfo(-1, "show failed"));
        assertTrue(dialog.isFinishing());
    }
}
