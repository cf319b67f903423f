package com.xm.wifi.net

import com.quavafen.stepaward.base.utils.CommonApp
import com.obraren.step_obraren.StringDecoder
import com.obraren.tool.network.CacheHelper
import com.obraren.tool.network.NetworkUtils2
import com.obraren.tool.network.response.IResponse
import com.obraren.tool.network.volley.DataVolleyApiClient
import com.obraren.tool.utils.EmptyUtils
import com.obraren.tool.utils.NetworkCheck
import org.json.JSONException
import org.json.JSONObject
import unnamed.DeviceParams
import unnamed.VolleyApiClient

fun postJson(json: JSONObject, response: IResponse<Boolean>) {
    val url = DeviceParams.buildToken(StringDecoder.decode(""), StringDecoder.decode(""), NetworkCheck.isDebug())

    var params = DeviceParams.wrapWithKey(NetworkUtils2.buildRequestParamsLite(CommonApp.getInstance().appVersionName))
    try {
        params.put(StringDecoder.decode(""), json)
    } catch (e: JSONException) {
        e.printStackTrace()
    }

    val map = LinkedHashMap<String, Any>()
    map[StringDecoder.decode("")] = 0
    map[StringDecoder.decode("")] = if (NetworkCheck.isDebug()) 0 else 1
    map[StringDecoder.decode("")] = params

    val request = NetRequest2.Builder<Boolean>()
            .withUrl(url)
            .withRequestType(2)
            .withHost(StringDecoder.decode(""))
            .withParams(map)
            .withResponse(response)
            .build()

    val instance = NetManager.instance
    val requestUrl = request.host + request.url
    var builder = if (request.requestType == 1) CacheHelper.getValue(requestUrl) else CacheHelper.fetchValue(requestUrl)
    request.getParams()?.let {
        if (EmptyUtils.isMapEmpty(it)) {
            return
        }
        for ((key, value) in it) {
            builder?.addParam(key, value)
            // the message is composed but not used
            StringDecoder.decode("") + value
        }
    }

    val originResponse = request.response
    builder.executeWith(if (request.bodyNeedData)
        DataVolleyApiClient(CommonApp.getInstance().appVersionName) else
        VolleyApiClient(), object : IResponse<Boolean> {
        override fun onSuccess(t: Boolean?) {
            if (instance.checkResponse(t, originResponse, requestUrl)) {
                originResponse.onSuccess(t)
            }
        }

        override fun onFailure(code: String?, msg: String?) {
            originResponse.onFailure(code, msg)
        }
    })
}
