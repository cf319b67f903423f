/*
 * Reads and writes one MMKV string entry, storing an amount as a decoded marker followed by the
 * Double's text.
 */
package com.quavafen.stepaward.base.utils

import com.obraren.step_obraren.StringDecoder
import com.obraren.tool.utils.MmkvStore

/**
 * MMKV 存储工具。
 */
object PrefsStore {

    fun isEnabled(): Boolean {
        return true
    }

    private val amountMarker = StringDecoder.decode("")
    private val reservedValue = StringDecoder.decode("")

    fun getStoredValue(): String = MmkvStore.getString(StringDecoder.decode(""))

    fun saveValue(value: String) {
        MmkvStore.putString(StringDecoder.decode(""), value)
    }

    fun saveAmount(amount: Double) {
        // Concatenation uses the Double's string form, so 5.0 is stored as the marker plus "5.0".
        saveValue(amountMarker + amount)
    }
}
