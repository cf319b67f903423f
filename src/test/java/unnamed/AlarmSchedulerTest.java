package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AlarmSchedulerTest {

    @Test
    public void aOneShotAlarmIsNotScheduledAgainAfterItFires() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        AlarmScheduler scheduler = new AlarmScheduler(context, "unnamed.test.ALARM");
        // the service name the scheduler asks for is a hidden string, so hand it the alarm manager
        Field field = AlarmScheduler.class.getDeclaredField("alarmManager");
        field.setAccessible(true);
        field.set(scheduler, alarmManager);
        List<Integer> fired = new ArrayList<>();

        scheduler.schedule(7, 1000L, 1000L, false, fired::add);
        ShadowAlarmManager shadow = shadowOf(alarmManager);
        shadow.fireAlarm(shadow.peekNextScheduledAlarm());
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, fired.size());
        assertEquals(0, shadow.getScheduledAlarms().size());
    }
}
