/*
 * Turns a date string into the seven millisecond timestamps of its Monday-to-Sunday week, each
 * keeping the parsed time of day.
 */
package com.zensaza.traffic;

import com.blankj.utilcode.util.LogUtils;
import com.obraren.step_obraren.StringDecoder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 周时间辅助类
 */
public class WeekTimeUtils {


    public static final String FIRST_KEY = StringDecoder.decode("");
    public static final String SECOND_KEY = StringDecoder.decode("");
    public static final String THIRD_KEY = StringDecoder.decode("");
    public static final String FOURTH_KEY = StringDecoder.decode("");
    public static final String FIFTH_KEY = StringDecoder.decode("");
    public static final String SIXTH_KEY = StringDecoder.decode("");


    /**
     * The string is parsed with the given SimpleDateFormat pattern. If parsing fails, timeL stays
     * 0, so the epoch instant's week is returned instead. The seven values are one day (86400000
     * ms) apart, starting from that week's Monday.
     */
    public static List<Long> getWeekTimes(String time, String format) {
        List<Long> weekTime = new ArrayList<>();
        long timeL = 0;
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
            Date date = simpleDateFormat.parse(time);
            timeL = date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeL);
        int week = calendar.get(Calendar.DAY_OF_WEEK);
        LogUtils.e(StringDecoder.decode(""), week+"");
        // 回退到本周一
        timeL -= 86400000 * ((week + 5) % 7);

        for (int i = 0; i < 7; i++) {
            weekTime.add(timeL + 86400000 * i);
        }

        return weekTime;
    }

}
