/*
 * Delegates a percent check to RandomRange built over 1 to 100.
 */
package com.quavafen.stepaward.base.utils

import unnamed.RandomRange

/**
 * 百分比判定工具。
 */
object PercentageGate {

    fun isInPercentage(percent: Int): Boolean {
        return RandomRange.of(1, 100).isWithin(percent)
    }
}
