/*
 * Checks DailyShowRecord's same-day test. A show time stored one calendar month ago must not count
 * as today, and after saveToday it must. The hooks set AdSdkFacade's static application to the
 * Robolectric application for the test, then restore the previous value.
 */
package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.obraren.step_obraren.StringDecoder;
import com.xm.ark.adcore.core.AdSdkFacade;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class DailyShowRecordTest {

    private Field application;
    private Object previousApplication;

    @Before
    public void setApplication() throws Exception {
        application = AdSdkFacade.class.getDeclaredField("sApplication");
        application.setAccessible(true);
        previousApplication = application.get(null);
        application.set(null, RuntimeEnvironment.getApplication());
    }

    @After
    public void restoreApplication() throws Exception {
        application.set(null, previousApplication);
    }

    @Test
    public void aShowOnTheSameDayOfLastMonthIsNotToday() {
        Application app = RuntimeEnvironment.getApplication();
        Calendar lastMonth = Calendar.getInstance();
        // Calendar.add keeps the day of month where that month has it, so the stored time differs
        // from now in its month.
        lastMonth.add(Calendar.MONTH, -1);
        app.getSharedPreferences(StringDecoder.decode(""), Context.MODE_PRIVATE).edit()
                .putLong(StringDecoder.decode(""), lastMonth.getTimeInMillis()).apply();

        assertFalse(DailyShowRecord.isToday());
        DailyShowRecord.saveToday();
        assertTrue(DailyShowRecord.isToday());
    }
}
