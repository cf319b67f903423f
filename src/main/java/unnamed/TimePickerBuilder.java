/*
 * Builds a platform DatePickerDialog that opens on the date at build time. When the user confirms
 * a date, the dialog hands the listener that date as a Date, together with the DatePicker view.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.content.Context;

import java.util.Calendar;

/**
 * 日期选择：选定后把日期交给 OnTimeSelectListener
 */
public class TimePickerBuilder {

    private final Context context;
    private final OnTimeSelectListener listener;
    private boolean[] type = {true, true, true, false, false, false};

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * @param type 年、月、日、时、分、秒 各自是否显示
     */
    public TimePickerBuilder setType(boolean[] type) {
        this.type = type;
        return this;
    }

    public DatePickerDialog build() {
        // Read when build runs, not when the dialog is shown, so a dialog built before midnight
        // opens on the previous day.
        Calendar now = Calendar.getInstance();
        return new DatePickerDialog(context, (view, year, month, dayOfMonth) -> {
            Calendar selected = Calendar.getInstance();
            // The picker's month is 0-based like Calendar.MONTH, so it passes straight through.
            // The Calendar was taken when the date was set, so its hour, minute and second are
            // that moment's, not midnight.
            selected.set(year, month, dayOfMonth);
            listener.onTimeSelect(selected.getTime(), view);
        }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
    }
}
