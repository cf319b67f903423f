/*
 * Sends analytics events through SensorsDataAPI, either from a ready JSONObject or from
 * alternating key and value strings packed into one first.
 */
package com.quavafen.stepaward.base.utils

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.obraren.step_obraren.StringDecoder
import kotlin.jvm.JvmStatic
import org.json.JSONObject

/**
 * 行为上报工具。
 */
object EventTracker {

    @JvmField
    val defaultTag = StringDecoder.decode("")
    private var cachedName: String = StringDecoder.decode("")

    @JvmStatic
    fun trackEventWithPairs(eventName: String, vararg propertiesKeyValues: String?) {
        val pairs = propertiesKeyValues.toMutableList()
        // An odd count leaves the last key without a value, so an empty string is appended: (a, 1,
        // b) becomes {a:"1", b:""}.
        if (pairs.size % 2 != 0) {
            pairs.add("")
        }
        // Any exception while building or sending the object drops the event silently.
        try {
            val jsonObject = JSONObject()
            for (index in pairs.indices step 2) {
                jsonObject.put(pairs[index], pairs[index + 1])
            }
            trackEvent(eventName, jsonObject)
        } catch (e: Exception) {
        }
    }

    @JvmStatic
    fun trackEvent(eventName: String, properties: JSONObject?) {
        StringDecoder.decode("")
        eventName + StringDecoder.decode("") + properties?.toString()
        // A null properties object uses the name-only track overload.
        if (properties == null) {
            SensorsDataAPI.sharedInstance().track(eventName)
        } else {
            SensorsDataAPI.sharedInstance().track(eventName, properties)
        }
    }
}
