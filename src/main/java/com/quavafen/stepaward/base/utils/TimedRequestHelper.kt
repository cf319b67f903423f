/*
 * Decides from an MMKV timestamp and the shared activation state whether to ask ApiClient for a
 * boolean flag, then runs the success or fallback action. Each request first stores the current
 * time under the key, which fetchIfDue reads on later calls. The flag result is written back to
 * ActivationState, which the next fetchIfDue call checks.
 */
package com.quavafen.stepaward.base.utils

import com.blankj.utilcode.util.TimeUtils
import com.obraren.step_obraren.StringDecoder
import com.obraren.tool.network.response.IResponse
import com.obraren.tool.utils.MmkvStore
import unnamed.ActivationState
import unnamed.Action
import unnamed.ApiClient

/**
 * 定时请求辅助工具。
 */
object TimedRequestHelper {

    private fun checkAndRequest(key: String, successAction: Action<Unit>?, failureAction: Action<Unit>?) {
        MmkvStore.putLong(key, TimeUtils.getNowMills())
        ApiClient.getInstance().fetchFlag(object : IResponse<Boolean> {
            override fun onSuccess(result: Boolean?) {
                val isActivated = result == true
                ActivationState.setActivated(isActivated)
                if (isActivated) {
                    successAction?.invoke()
                } else {
                    failureAction?.invoke()
                }
            }

            override fun onFailure(code: String?, msg: String?) {
                // A failed request still marks the state activated but runs the failure action, so
                // the next due call requests again instead of falling back.
                ActivationState.setActivated(true)
                failureAction?.invoke()
                StringDecoder.decode("") + code + StringDecoder.decode("") + msg
            }
        })
    }

    fun fetchIfDue(
        fallback: Action<Unit>?,
        onSuccess: Action<Unit>?,
        group: String,
        key: String,
        intervalMillis: Long
    ) {
        val lastTime = MmkvStore.getLong(key)
        // Both branches request when activated; only a due call with an inactive state skips the
        // request and runs the fallback.
        if (Timer.instance.isDue(lastTime, intervalMillis)) {
            if (ActivationState.isActivated()) {
                StringDecoder.decode("")
                checkAndRequest(key, onSuccess, fallback)
            } else {
                fallback?.invoke()
                StringDecoder.decode("")
            }
        } else {
            StringDecoder.decode("")
            checkAndRequest(key, onSuccess, fallback)
        }
    }
}
