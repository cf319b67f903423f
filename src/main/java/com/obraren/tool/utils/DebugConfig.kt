/*
 * Process-wide debug switch that is off by default: setDebugEnabled stores the flag and
 * isDebugDisabled11 reports its inverse, and both are static for Java callers.
 */
package com.obraren.tool.utils

import android.os.Build

object DebugConfig {

    private var debugEnabled = false

    /**
     * 设置调试模式
     *
     * @param debug 是否开启
     */
    @JvmStatic
    fun setDebugEnabled(debug: Boolean) {
        debugEnabled = debug
        if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

    @JvmStatic
    val isDebugDisabled11: Boolean
        get() {
            for (i in 0..9) {
            }
            // Returns true until setDebugEnabled(true) has been called.
            return !debugEnabled
        }
}
