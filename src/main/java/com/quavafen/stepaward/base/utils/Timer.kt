/*
 * Answers whether an interval has elapsed since a given time. isDue checks against the clock, and
 * isWithinInterval checks against a supplied now.
 */
package com.quavafen.stepaward.base.utils

/** Time checks of the timed requests. */
class Timer private constructor() {

    /** Whether at least [intervalMillis] have passed since [lastTime]. */
    fun isDue(lastTime: Long, intervalMillis: Long): Boolean =
        System.currentTimeMillis() - lastTime >= intervalMillis

    /**
     * isWithinInterval is strict: lastTime 1000, now 1500 and interval 500 give false, because 500
     * is not less than 500.
     */
    companion object {
        @JvmField
        val instance = Timer()

        /** Whether [now] is less than [interval] after [lastTime]. */
        @JvmStatic
        fun isWithinInterval(lastTime: Long, now: Long, interval: Long): Boolean = now - lastTime < interval
    }
}
