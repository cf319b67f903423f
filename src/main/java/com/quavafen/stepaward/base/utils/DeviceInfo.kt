/*
 * Holds fifteen decoded brand strings and compares the device's reported brand against targetBrand
 * only; the other fourteen are plain exposed fields.
 */
package com.quavafen.stepaward.base.utils

import android.os.Build
import com.obraren.step_obraren.StringDecoder

/**
 * 设备信息工具。
 */
object DeviceInfo {

    /**
     * JvmField makes each value a static field on the object class, so Java reads
     * DeviceInfo.firstBrand without a getter.
     */
    @JvmField val firstBrand = StringDecoder.decode("")
    @JvmField val targetBrand = StringDecoder.decode("")
    @JvmField val thirdBrand = StringDecoder.decode("")
    @JvmField val fourthBrand = StringDecoder.decode("")
    @JvmField val fifthBrand = StringDecoder.decode("")
    @JvmField val sixthBrand = StringDecoder.decode("")
    @JvmField val seventhBrand = StringDecoder.decode("")
    @JvmField val eighthBrand = StringDecoder.decode("")
    @JvmField val ninthBrand = StringDecoder.decode("")
    @JvmField val tenthBrand = StringDecoder.decode("")
    @JvmField val eleventhBrand = StringDecoder.decode("")
    @JvmField val twelfthBrand = StringDecoder.decode("")
    @JvmField val thirteenthBrand = StringDecoder.decode("")
    @JvmField val fourteenthBrand = StringDecoder.decode("")
    @JvmField val fifteenthBrand = StringDecoder.decode("")

    /**
     * 判断是否为目标品牌
     */
    fun matchesTargetBrand(): Boolean {
        // Compares ignoring case; a null Build.BRAND makes this equals return false.
        return targetBrand.equals(getBrand(), true)
    }

    fun getBrand(): String? {
        return Build.BRAND
    }
}
