/*
 * Keeps one optional callback in process-wide state, so one caller can register it and another can
 * fire it later.
 */
package com.quavafen.stepaward.business.web

import unnamed.Action

object WebCallbackHolder {
    private var callback: Action<Unit>? = null

    fun invokeCallback() {
        callback?.invoke()
    }

    fun clearCallback() {
        callback = null
    }

    fun setCallback(callback: Action<Unit>) {
        WebCallbackHolder.callback = callback
    }

}
