/*
 * Checks that the settings page shows or hides its panels according to the SettingBean it
 * receives, and that a back click finishes it. The test turns the notification switch on in one
 * activity instance. It then builds a second instance from the same intent and reads the switch's
 * image there, so the switch state must outlive the instance it was changed in.
 */
package com.xm.ark.support.functions.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.xm.ark.support.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * The setting page shows the panels its SettingBean asks for; the notification switch keeps its state.
 * The bean's extra key is hidden (""), so the run hands the bean under "".
 */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Test
    public void showsThePanelsOfItsBeanAndTogglesTheNotificationSwitch() {
        SettingBean bean = new SettingBean();
        // The rollback panel is turned off so that the test can check it becomes GONE while the
        // privacy panel, left at the bean's default, stays VISIBLE.
        bean.setShowRollback(false);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class);
        intent.putExtra(SettingActivity.SETTING_CONFIG, bean);
        // setup() drives the activity through create, start and resume, so its views exist and are
        // bound before the asserts.
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class, intent).setup().get();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.privacy_panel).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.rollback_panel).getVisibility());
        View notificationSwitch = activity.findViewById(R.id.setting_open_notification);
        notificationSwitch.performClick();
        // The same intent builds a fresh activity, so the switch reads its state again from
        // whatever the first click stored.
        SettingActivity again = Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
        // The shadow of the ImageView's drawable reports which resource the drawable was created
        // from, so the test compares resource ids instead of bitmaps.
        int drawn = Shadows.shadowOf(((android.widget.ImageView) again.findViewById(R.id.setting_open_notification))
                .getDrawable()).getCreatedFromResId();
        assertEquals(R.mipmap.scenesdk_setting_switch_on, drawn);

        // The back button is checked on the first activity, which is still alive after the second
        // one was built.
        activity.findViewById(R.id.setting_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
