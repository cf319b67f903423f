/*
 * Holds one network request's URL, type, parameter map, host, body flag and callback. These are
 * filled in through the nested Builder's chained with-methods and copied field by field when build
 * runs. Callers such as postJson then read them to choose a cache lookup, a client and the
 * callback.
 */
package com.xm.wifi.net

import com.obraren.step_obraren.StringDecoder
import com.obraren.tool.network.NetworkUtils2
import com.obraren.tool.network.response.IResponse
import com.obraren.tool.utils.NetworkCheck

class NetRequest2<T> {
    val url: String
    val requestType: Int
    private val params: Map<String, Any>?
    var host: String
        private set
    var bodyNeedData: Boolean = false
        private set
    val response: IResponse<T>

    private constructor(
        mUrl: String, mRequestType: Int, mParam: Map<String, Any>?,
        mHost: String, mBodyNeedData: Boolean, mResponse: IResponse<T>
    ) {
        this.host = mHost
        this.requestType = mRequestType
        this.params = mParam
        this.url = mUrl
        this.bodyNeedData = mBodyNeedData
        this.response = mResponse
    }

    private constructor(builder: Builder<T>) : this(
        builder.url, builder.requestType, builder.params,
        builder.host, builder.bodyNeedData, builder.response
    )

    class Builder<T> {

        // The default host is computed when the Builder is created, using the enabled state at
        // that moment, and withHost replaces it.
        var host: String = NetworkUtils2.getBaseUrl(
            NetworkCheck.getEnabled()
        )
        // Type 1 stays the default unless withRequestType sets another value.
        var requestType = 1
        var params: Map<String, Any>? = null
        var url = ""
        // No Builder method sets this, so built requests carry false.
        var bodyNeedData: Boolean = false
            private set

        // This must be set through withResponse before build; otherwise the secondary
        // constructor's read of it throws UninitializedPropertyAccessException.
        lateinit var response: IResponse<T>

        fun withParams(params: Map<String, Any>): Builder<T> {
            this@Builder.params = params
            return this
        }

        fun withUrl(url: String): Builder<T> {
            this@Builder.url = url
            return this
        }

        fun withRequestType(requestType: Int): Builder<T> {
            this@Builder.requestType = requestType
            return this
        }

        fun build(): NetRequest2<T> {
            return NetRequest2(this)
        }

        fun withHost(host: String): Builder<T> {
            this@Builder.host = host
            return this
        }

        fun withResponse(response: IResponse<T>): Builder<T> {
            this@Builder.response = response
            return this
        }
    }

    /**
     * Returns the map exactly as given to withParams, or null when withParams was never called.
     */
    fun getParams(): Map<String, Any>? {
        return params
    }

    override fun toString(): String {
        return StringDecoder.decode("") + url + StringDecoder.decode("") + requestType +
                StringDecoder.decode("") + params +
                StringDecoder.decode("") + host +
                StringDecoder.decode("") + response + ")"
    }

    companion object {
    }

}
