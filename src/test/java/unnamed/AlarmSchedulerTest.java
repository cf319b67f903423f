package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.os.Build;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AlarmSchedulerTest {

    private final List<Integer> fired = new ArrayList<>();

    /** Schedules task 7 in a second and fires it; gives the alarms that are left. */
    private ShadowAlarmManager scheduleAndFire(boolean repeating) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        AlarmScheduler scheduler = new AlarmScheduler(context, "unnamed.test.ALARM");
        // the service name the scheduler asks for is a hidden string, so hand it the alarm manager
        Field field = AlarmScheduler.class.getDeclaredField("alarmManager");
        field.setAccessible(true);
        field.set(scheduler, alarmManager);

        scheduler.schedule(7, 1000L, 1000L, repeating, fired::add);
        ShadowAlarmManager shadow = shadowOf(alarmManager);
        shadow.fireAlarm(shadow.peekNextScheduledAlarm());
        shadowOf(Looper.getMainLooper()).idle();
        return shadow;
    }

    @Test
    public void aOneShotAlarmIsNotScheduledAgainAfterItFires() throws Exception {
        ShadowAlarmManager shadow = scheduleAndFire(false);

        assertEquals(1, fired.size());
        assertEquals(0, shadow.getScheduledAlarms().size());
    }

    /** Before Android 6 the scheduler sets a one-shot window alarm, so the receiver must set the next one. */
    @Test
    public void aRepeatingAlarmBeforeAndroidSixIsScheduledAgainAfterItFires() throws Exception {
        int sdk = Build.VERSION.SDK_INT;
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.LOLLIPOP);
        try {
            ShadowAlarmManager shadow = scheduleAndFire(true);

            assertEquals(1, fired.size());
            assertEquals(1, shadow.getScheduledAlarms().size());
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }
}
