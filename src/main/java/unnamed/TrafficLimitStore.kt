/*
 * Keeps both limits as longs in one private SharedPreferences file. Setters write with apply, so
 * the disk write is asynchronous, but reads in the same process see the new value at once. A limit
 * never set reads as 0.
 */
package unnamed

import android.content.Context

/**
 * 用户设定的移动网络每月、每日流量上限（字节）
 */
object TrafficLimitStore {
    private const val PREFS = "traffic_limit"
    private const val KEY_MONTH = "month_limit"
    private const val KEY_DAY = "day_limit"

    fun setMonthLimit(context: Context, limit: Long) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putLong(KEY_MONTH, limit).apply()
    }

    fun setDayLimit(context: Context, limit: Long) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putLong(KEY_DAY, limit).apply()
    }

    fun getMonthLimit(context: Context): Long =
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getLong(KEY_MONTH, 0L)

    fun getDayLimit(context: Context): Long =
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getLong(KEY_DAY, 0L)
}
