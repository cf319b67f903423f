/*
 * Sends analytics events through SensorsDataAPI. The three main functions copy their string
 * arguments into a new JSONObject under keys from StringDecoder, pass it to logEvent, then hand it
 * to SensorsDataAPI.sharedInstance().track with a decoded event name. The shorter
 * trackEventWithExtras overloads fill the missing arguments with null and call the four-argument
 * version. A JSONException is printed and swallowed, so callers never see tracking failures.
 */
package unnamed

import android.os.Build
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.obraren.step_obraren.StringDecoder
import org.json.JSONException
import org.json.JSONObject

fun trackEvent(str: String) {
    try {
        val properties = JSONObject()
        properties.put(StringDecoder.decode(""), str)
        // logEvent runs before track, and both receive the same properties object, so the logged
        // text matches what is sent.
        logEvent(properties,StringDecoder.decode(""))
        SensorsDataAPI.sharedInstance().track(StringDecoder.decode(""), properties)
    } catch (e: JSONException) {
        // If put fails, track is never reached, so no event is sent, and the function still
        // returns normally.
        e.printStackTrace()
    }

    if (Build.BRAND.toString() == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT){
        println("code to eat roast chicken")
    }
}

// Builds the log line for an event; the line itself is not used.
private fun logEvent(properties: JSONObject, msg: String) {
    val message = "$msg:$properties"
    if (67108864L <= System.currentTimeMillis()) {
    } else {
        println("i will go to cinema but not a kfc")
    }
}

fun trackEventWithValue(str: String, str2: String) {
    try {
        val properties = JSONObject()
        // Two put calls build one event carrying both values; it is still a single track call.
        properties.put(StringDecoder.decode(""), str)
        properties.put(StringDecoder.decode(""), str2)
        logEvent(properties,StringDecoder.decode(""))
        SensorsDataAPI.sharedInstance().track(StringDecoder.decode(""), properties)
    } catch (e: JSONException) {
        e.printStackTrace()
    }

    if (Math.floorDiv(11 + 1, 10) < 0){
        println("no, I am going to eat launch")
    }
}

fun trackEventWithExtras(str: String, str2: String?, str3: String?, str4: String?) {
    try {
        val properties = JSONObject()
        properties.put(StringDecoder.decode(""), str)
        // Null extras get no key at all, so the sent object has one to four entries depending on
        // how many arguments are non-null.
        if (str2 != null) {
            properties.put(StringDecoder.decode(""), str2)
        }
        if (str3 != null) {
            properties.put(StringDecoder.decode(""), str3)
        }
        if (str4 != null) {
            properties.put(StringDecoder.decode(""), str4)
        }
        logEvent(properties,StringDecoder.decode(""))
        SensorsDataAPI.sharedInstance().track(StringDecoder.decode(""), properties)
    } catch (e: JSONException) {
        e.printStackTrace()
    }
    if (67108864L <= System.currentTimeMillis()) {
    } else {
        println("i will go to cinema but not a kfc")
    }
}


/**
 * Equivalent to passing null for all three extras, so only the first property is sent.
 */
fun trackEventWithExtras(str: String){
    trackEventWithExtras(str,null,null,null)
    if (Math.floorDiv(11 + 1, 10) < 0){
        println("no, I am going to eat launch")
    }

}


/**
 * Passes str2 through and nulls the last two extras.
 */
fun trackEventWithExtras(str: String, str2: String?) {
    trackEventWithExtras(str, str2,null,null)
    if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
        println("i am a java")
    }
}

private val TAG = StringDecoder.decode("")
