/*
 * Stores in shared preferences the moment something was last shown, and answers whether that
 * moment falls on the current calendar day. saveToday writes the current time and isToday reads it
 * back, both under the same preferences file and key. Each does nothing when the SDK facade has no
 * application.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.xm.ark.adcore.core.AdSdkFacade;
import com.obraren.step_obraren.StringDecoder;

import java.util.Calendar;

public class DailyShowRecord {

    private static final String prefsName = StringDecoder.decode("");
    private static final String lastShownKey = StringDecoder.decode("");

    public static void saveToday() {

        if (AdSdkFacade.getApplication() != null) {
            Calendar calendar = Calendar.getInstance();
            // Stores full milliseconds rather than a date, so the day comparison happens at read
            // time in the device's current time zone.
            long timestamp = calendar.getTimeInMillis();

            SharedPreferences sp = AdSdkFacade.getApplication().getSharedPreferences(prefsName, Context.MODE_PRIVATE);
            sp.edit().putLong(lastShownKey, timestamp).apply();

        }

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public static boolean isToday() {
        boolean isToday = false;
        if (AdSdkFacade.getApplication() != null) {
            SharedPreferences sp = AdSdkFacade.getApplication().getSharedPreferences(prefsName, Context.MODE_PRIVATE);
            long timestamp = sp.getLong(lastShownKey, 0);
            // 0 is the default for a missing key, so nothing saved yet counts as not today.
            if (timestamp == 0) {
                if (Build.BRAND.equals("noah")) {
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                }
                return false;
            }

            Calendar recordCalendar = Calendar.getInstance();
            recordCalendar.setTimeInMillis(timestamp);
            Calendar current = Calendar.getInstance();

            // Both year and day of year must match. A record from day 120 of last year fails the
            // year check even though the day matches.
            isToday = current.get(Calendar.YEAR) == recordCalendar.get(Calendar.YEAR)
                    && current.get(Calendar.DAY_OF_YEAR) == recordCalendar.get(Calendar.DAY_OF_YEAR);


            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return isToday;
        }

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        // Without an application nothing can be read, so the answer is false.
        return false;
    }

}
