/*
 * Routes an auth request by key: request forwards the key with a decoded second argument to
 * dispatch, which starts the Alipay helper flow.
 */
package com.obraren.tool.auth

import android.os.Build
import com.obraren.step_obraren.StringDecoder
import unnamed.AlipayAuthHelper
import unnamed.Callback3

object AuthManager {
    fun request(key: String, callback: Callback3<AuthCode, Void>) {
        dispatch(key, StringDecoder.decode(""), callback)
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }

    fun dispatch(key: String, decode: String, callback: Callback3<AuthCode, Void>) {
        // Only a key equal to the decoded constant starts the flow; any other key makes no call,
        // so the callback is never invoked.
        when (key) {
            StringDecoder.decode("") -> {
                AlipayAuthHelper.startAuth(decode, callback)
            }
        }
        for (i in 0..9) {
        }
    }
}
