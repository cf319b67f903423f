/*
 * Builds RemainNotifier's nested GuideRewardCallback by reflection and calls onSuccess with a
 * new-user answer, then inspects the notification posted under id 30. It must be ongoing, use the
 * new-user layout, show the remain value and hide the step view. Its RemoteViews are applied into
 * a plain FrameLayout and clicked. The body must start LaunchActivity. The close button must start
 * NotifyTransplantActivity, which cancels notification 30 once it is created.
 */
package com.quavafen.stepaward.module.notify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.quavafen.stepaward.R;
import com.quavafen.stepaward.business.net.bean.guide.GuideRewardInfo;
import com.quavafen.stepaward.module.lauch.LaunchActivity;
import com.obraren.tool.network.response.IResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.lang.reflect.Constructor;

/**
 * The resident notification. Its two requests need the base URL (a hidden string), so the test hands the
 * guide-reward answer to the notifier's own callback, as the second request would.
 */
@RunWith(RobolectricTestRunner.class)
public class RemainNotifierTest {

    @SuppressWarnings("unchecked")
    private static IResponse<GuideRewardInfo> guideRewardCallback(RemainBean remain, Context context) throws Exception {
        // The nested class is found by its binary name, the outer name plus $ and the simple name.
        // Renaming it or changing its (RemainBean, Context) constructor breaks this lookup at run
        // time, not at compile time.
        Constructor<?> constructor = Class.forName(RemainNotifier.class.getName() + "$GuideRewardCallback")
                .getDeclaredConstructor(RemainBean.class, Context.class);
        // setAccessible lets the test call a constructor that is not public.
        constructor.setAccessible(true);
        return (IResponse<GuideRewardInfo>) constructor.newInstance(remain, context);
    }

    @Test
    public void aNewUsersAnswerPostsTheNotificationWhoseBodyOpensTheLaunchScreenAndCloseCancelsIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        RemainBean remain = new RemainBean();
        // The remain value is a string and must be shown exactly as given, so 0.30 keeps its
        // trailing zero.
        remain.setRemain("0.30");
        GuideRewardInfo info = new GuideRewardInfo();
        info.setNewUser(true);

        guideRewardCallback(remain, app).onSuccess(info);

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // 30 is the id the notifier posts under; the close flow must cancel that same id.
        Notification notification = shadowOf(manager).getNotification(30);
        assertNotNull(notification);
        assertTrue((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        assertEquals(R.layout.layout_step_notification_new_people, notification.contentView.getLayoutId());

        // Applying the RemoteViews inflates real views. The test relies on performClick sending
        // the pending intents set on them, which Robolectric records as started activities.
        View views = notification.contentView.apply(app, new FrameLayout(app));
        assertEquals("0.30", ((TextView) views.findViewById(R.id.tv_withdraw_count)).getText().toString());
        assertEquals(View.INVISIBLE, views.findViewById(R.id.notification_step).getVisibility());

        ShadowApplication shadowApp = shadowOf(app);
        views.findViewById(R.id.layout_notification).performClick();
        // Each getNextStartedActivity call removes the intent it returns, so the close check below
        // sees only the close button's intent.
        Intent body = shadowApp.getNextStartedActivity();
        assertEquals(LaunchActivity.class.getName(), body.getComponent().getClassName());

        views.findViewById(R.id.iv_close).performClick();
        Intent close = shadowApp.getNextStartedActivity();
        assertEquals(NotifyTransplantActivity.class.getName(), close.getComponent().getClassName());
        // The cancel must happen during setup itself, because the check follows with no looper
        // idle.
        Robolectric.buildActivity(NotifyTransplantActivity.class, close).setup();
        assertNull(shadowOf(manager).getNotification(30));
    }
}
