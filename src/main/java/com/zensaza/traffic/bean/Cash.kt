/*
 * Holds a cash amount in ten-thousandths of a yuan and formats it as yuan.
 */
package com.zensaza.traffic.bean

import java.math.RoundingMode
import unnamed.NumberFormatUtils

class Cash {
    /**
     * 现金，除以 10000 后为元
     */
    var userCash = 0


    fun getMoney(): String {
        // For example, 12345 becomes 1.2345 before it is formatted.
        val result = userCash.toDouble() * 1.0f / 10000
        return NumberFormatUtils.format(result, 2, RoundingMode.HALF_UP, false)
    }
}
