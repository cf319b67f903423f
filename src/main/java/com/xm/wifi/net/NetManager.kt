package com.xm.wifi.net

import com.obraren.step_obraren.StringDecoder
import com.obraren.tool.network.response.IResponse
import com.obraren.tool.utils.EmptyUtils
import kotlin.LazyThreadSafetyMode

class NetManager private constructor() {
    /**
     * Checks that the response data is neither null nor empty; otherwise reports a failure to [response].
     */
    fun <T> checkResponse(t: T?, response: IResponse<T>, uri: String): Boolean {
        if (t is MutableList<*>) {
            if (EmptyUtils.isListEmpty(t)) {
                // the message is composed but not used
                uri + StringDecoder.decode("")
                response.onFailure(StringDecoder.decode(""), StringDecoder.decode(""))
                return false
            }
        } else {
            if (t == null || EmptyUtils.isObjectEmpty(t)) {
                // the message is composed but not used
                uri + StringDecoder.decode("")
                response.onFailure(StringDecoder.decode(""), StringDecoder.decode(""))
                return false
            }
        }
        return true
    }

    companion object {
        val instance: NetManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            NetManager()
        }

    }
}
