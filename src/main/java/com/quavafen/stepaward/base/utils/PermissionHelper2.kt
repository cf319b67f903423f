/*
 * Requests a fixed pair of runtime permissions, skipping the request when all are already granted.
 * An MMKV boolean under the caller's key records whether prompting is still allowed. A denial sets
 * it to false, and later calls then only show a toast unless NetworkUtils2 reports availability.
 * requestPermissions stores the key and a denial message on the callback before PermissionUtils
 * calls back.
 */
package com.quavafen.stepaward.base.utils

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ToastUtils
import com.quavafen.stepaward.base.utils.ext.NetworkUtils2
import com.obraren.step_obraren.StringDecoder
import com.obraren.tool.utils.MmkvStore

/**
 * 权限请求工具。
 */
object PermissionHelper2 {

    private val permissionsRequested = arrayOf(
        StringDecoder.decode(""),
        StringDecoder.decode("")
    )

    private val permissionsSingle = arrayOf(
        StringDecoder.decode("")
    )

    /**
     * Rejects an empty key before any check; with an empty clearKey, onDenied would skip resetting
     * the flag.
     */
    private fun requireNonEmpty(value: String) {
        if (value.isEmpty()) {
            throw Exception(StringDecoder.decode(""))
        }
    }

    /**
     * Returns false at the first permission not granted; an empty array returns true.
     */
    private fun hasAllPermissions(context: Context, permissions: Array<String>): Boolean {
        for (permission in permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false
            }
        }
        return true
    }

    abstract class PermissionCallback : PermissionUtils.SimpleCallback {
        private var clearKey: String = ""
        private var deniedMessage: String = ""

        fun setClearKey(key: String) {
            clearKey = key
        }

        fun setDeniedMessage(message: String) {
            deniedMessage = message
        }

        /**
         * Each step runs only once requestPermissions has filled its field, so an unprepared
         * callback does nothing here.
         */
        override fun onDenied() {
            if (clearKey.isNotEmpty()) {
                MmkvStore.putBoolean(clearKey, false)
            }
            if (deniedMessage.isNotEmpty()) {
                ToastUtils.showLong(deniedMessage)
            }
        }
    }

    fun requestPermissions(context: Context, key: String, callback: PermissionCallback) {
        requireNonEmpty(key)
        val permissions = permissionsRequested
        if (hasAllPermissions(context, permissions)) {
            callback.onGranted()
        } else {
            // A missing flag defaults to true, so the first request for a key always prompts.
            val shouldPrompt = MmkvStore.getBoolean(key, true)
            if (shouldPrompt || NetworkUtils2.isAvailable()) {
                callback.setClearKey(key)
                callback.setDeniedMessage(StringDecoder.decode(""))
                PermissionUtils.permission(*permissions)
                    .callback(callback)
                    .request()
            } else {
                ToastUtils.showLong(StringDecoder.decode(""))
            }
        }
    }

}
