/*
 * Stores the widget guide's flags and day stamps in one SharedPreferences-backed store, reached
 * through a lazily created singleton. Day stamps come from Calendar.DAY_OF_YEAR, so the "today"
 * checks compare only a day number from 1 to 366 and ignore the year. Boolean reads default to
 * false, except isEnabledByDefault, which defaults to true.
 */
package com.xm.ark.support.functions.widget;

import android.content.Context;

import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.obraren.step_obraren.StringDecoder;

import java.util.Calendar;

class WidgetSpUtil {

    private static WidgetSpUtil instance;

    /**
     * The first caller's context creates the store; later calls ignore their context argument and
     * return the same instance.
     */
    public static WidgetSpUtil getInstance(Context context) {
        if (instance == null) {
            instance = new WidgetSpUtil(context);
        }
        return instance;
    }

    private SharePrefenceUtils prefs;

    private WidgetSpUtil(Context context) {
        prefs = new SharePrefenceUtils(context, StringDecoder.decode(""));
    }

    void saveDayOfYear() {
        // For example, 1 February is stored as 32.
        int day = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        prefs.putInt(StringDecoder.decode(""), day);
    }

    boolean isDismissedToday() {
        return prefs.getBoolean(StringDecoder.decode(""), false);
    }

    void setNeverShow(boolean neverShow) {
        prefs.putBoolean(StringDecoder.decode(""), neverShow);
    }

    void setShownFlag(boolean dismissedToday) {
        prefs.putBoolean(StringDecoder.decode(""), dismissedToday);
    }

    void clearNeverShow() {
        prefs.putBoolean(StringDecoder.decode(""), false);
    }

    void markNeverShow() {
        prefs.putBoolean(StringDecoder.decode(""), true);
    }

    void markShown() {
        prefs.putBoolean(StringDecoder.decode(""), true);
    }

    void saveDayOfYearLogged() {
        int day = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        prefs.putInt(StringDecoder.decode(""), day);
    }


    boolean isSavedToday() {
        int day = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        // Only the day number is compared, so a value of 32 saved last year still counts as today
        // on 1 February this year.
        return prefs.getInt(StringDecoder.decode("")) == day;
    }

    boolean isShown() {
        return prefs.getBoolean(StringDecoder.decode(""), false);
    }

    boolean isEnabledByDefault() {
        return prefs.getBoolean(StringDecoder.decode(""), true);
    }

    boolean wasShownToday() {
        int day = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        return prefs.getInt(StringDecoder.decode("")) == day;
    }

    boolean isNeverShow() {
        return prefs.getBoolean(StringDecoder.decode(""), false);
    }
}
