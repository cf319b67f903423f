/*
 * Builds, reads and reports the launch intents behind notification and widget shortcuts. A
 * ShortcutParcel reaches one activity, loaded by class name, in one of two forms. It goes whole as
 * a parcelable extra through createLaunchIntent, which createPendingIntent wraps. Or it is split
 * into string extras by createExtrasIntent. On arrival, getParcelFromIntent tries the parcelable
 * first, falls back to readParcelExtras, then passes the result to handleShortcutClick for
 * analytics.
 */
package com.quavafen.stepaward.business.shortcut

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.text.TextUtils

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import com.quavafen.stepaward.base.utils.EventTracker
import com.quavafen.stepaward.base.utils.ext.FragmentExt
import com.obraren.step_obraren.StringDecoder

import unnamed.DataStatisticsApi
import unnamed.NotifyImageTracker

object ShortcutLauncher {
    /**
     * Public key for the whole parcel; the toast passes the parcel under the same key.
     */
    @JvmField
    val EXTRA_PARCEL = StringDecoder.decode("")
    /**
     * Keys for the split string form, written by createExtrasIntent and read back by
     * readParcelExtras, so both must use the same four keys.
     */
    private val EXTRA_TYPE = StringDecoder.decode("")
    private val EXTRA_TITLE = StringDecoder.decode("")
    private val EXTRA_TEXT = StringDecoder.decode("")
    private val EXTRA_DATA = StringDecoder.decode("")

    private val ACTIVITY_CLASS_NAME = StringDecoder.decode("")
    private val ACTION = StringDecoder.decode("")

    @JvmStatic
    fun showShortcutToast(parcel: ShortcutParcel) {
        // Null or empty text falls back to a fixed default message.
        FragmentExt.showToast(if (!TextUtils.isEmpty(parcel.text))
            parcel.text else StringDecoder.decode(""), EXTRA_PARCEL to parcel)
    }

    @JvmStatic
    fun createPendingIntent(context: Context, parcel: ShortcutParcel): PendingIntent? {
        // No pending intent is built when the activity class cannot be loaded.
        val intent = createLaunchIntent(context, parcel)
        return intent?.let {
            val requestCode = getRequestCode(parcel)
            // The hook calls surround the real getActivity so the tracking helper sees both the
            // request and the resulting pending intent.
            PushAutoTrackHelper.hookIntentGetActivity(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT)
            // With FLAG_UPDATE_CURRENT, a later call for the same type reuses the existing pending
            // intent but swaps in the new parcel extra.
            val pendingIntent = PendingIntent.getActivity(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            PushAutoTrackHelper.hookPendingIntentGetActivity(pendingIntent, context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT)
            pendingIntent
        }
    }

    // Reports the click event that matches the shortcut type.
    @JvmStatic
    fun handleShortcutClick(intent: Intent?, parcel: ShortcutParcel?) {
        // A null parcel reports nothing, and types without a branch fall to else and are ignored.
        parcel?.run {
            when (type) {
                ShortcutType.NOTIFY_IMAGE -> NotifyImageTracker.trackImageEvent(StringDecoder.decode(""), parcel.id.toString())
                ShortcutType.WIDGET_SCANNER, ShortcutType.WIDGET_WIFI,
                ShortcutType.WIDGET_SCANNER_RED_PACKET, ShortcutType.WIDGET_TRAFFIC_RED_PACKET,
                ShortcutType.WIDGET_WIFI_LINK -> EventTracker.trackEventWithPairs(StringDecoder.decode(""),
                        StringDecoder.decode(""), title,
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode(""), "")

                ShortcutType.SHORTCUT_RED_PACKET -> DataStatisticsApi.notifyEventWithMap(StringDecoder.decode(""), StringDecoder.decode(""))
                ShortcutType.SHORTCUT_WIFI, ShortcutType.SHORTCUT_SCANNER -> DataStatisticsApi.notifyEventWithMap(StringDecoder.decode(""), title)
                else -> Unit
            }
        }
    }

    @JvmStatic
    fun createLaunchIntent(context: Context, parcel: ShortcutParcel): Intent? {
        return try {
            // Any failure here, including a missing class, is logged and yields null.
            val clazz = Class.forName(ACTIVITY_CLASS_NAME)
            Intent(context, clazz).apply {
                action = StringDecoder.decode("")
                // CLEAR_TASK with NEW_TASK starts the activity at the root of a fresh task, which
                // a non-activity context such as a widget or notification needs.
                flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                putExtra(EXTRA_PARCEL, parcel)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    @JvmStatic
    fun getParcelFromIntent(intent: Intent?): ShortcutParcel? {
        var parcel = intent?.getParcelableExtra<ShortcutParcel>(EXTRA_PARCEL)
        if (parcel == null) {
            parcel = readParcelExtras(intent)
        }
        // This runs on every call, so reading the same intent twice reports the click twice.
        handleShortcutClick(intent, parcel)
        return parcel
    }

    @JvmStatic
    fun readParcelExtras(intent: Intent?): ShortcutParcel? {
        var parcel: ShortcutParcel? = null
        if (intent != null) {
            val type = intent.getStringExtra(EXTRA_TYPE)
            val title = intent.getStringExtra(EXTRA_TITLE)
            val text = intent.getStringExtra(EXTRA_TEXT) ?: ""
            val data = intent.getStringExtra(EXTRA_DATA) ?: ""

            // Type and title are required, while missing text or data become empty strings. An
            // unknown type name makes valueOf throw IllegalArgumentException, which is not caught
            // here.
            if (type != null && title != null) {
                parcel = ShortcutParcel(ShortcutType.valueOf(type), title, text, data)
            }
        }

        return parcel
    }

    @JvmStatic
    fun createExtrasIntent(context: Context, parcel: ShortcutParcel): Intent? {
        return try {
            val clazz = Class.forName(ACTIVITY_CLASS_NAME)
            Intent(context, clazz).apply {
                action = StringDecoder.decode("")
                flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                // The enum is stored by name so readParcelExtras can restore it with valueOf.
                putExtra(EXTRA_TYPE, parcel.type.name)
                putExtra(EXTRA_TITLE, parcel.title)
                putExtra(EXTRA_TEXT, parcel.text)
                putExtra(EXTRA_DATA, parcel.data)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    // Each shortcut type gets its own request code so pending intents do not replace each other.
    private fun getRequestCode(parcel: ShortcutParcel): Int {
        // Only these six types are accepted; any other type, such as SHORTCUT_WIFI, throws, so
        // createPendingIntent fails for it.
        return when(parcel.type) {
            ShortcutType.NOTIFY_IMAGE -> 1999
            ShortcutType.WIDGET_SCANNER -> 2003
            ShortcutType.WIDGET_WIFI -> 2009
            ShortcutType.WIDGET_SCANNER_RED_PACKET -> 2010
            ShortcutType.WIDGET_TRAFFIC_RED_PACKET -> 2011
            ShortcutType.WIDGET_WIFI_LINK -> 2012
            else -> throw IllegalArgumentException(StringDecoder.decode(""))
        }
    }
}
