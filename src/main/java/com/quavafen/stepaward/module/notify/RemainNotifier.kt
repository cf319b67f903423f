/*
 * Shows one ongoing custom notification with a remaining-balance figure, built from two chained
 * network requests. Entry points reach loadRemainData, directly or through throttledShow, which
 * stores the last show time per key in MmkvStore. loadRemainData fetches a RemainBean through
 * RemainCallback, which triggers a GuideRewardInfo fetch through GuideRewardCallback. That
 * callback picks a layout type, cancels the old notification, builds RemoteViews and posts them.
 * getLayoutForType writes currentLayoutName and postNotification reads it back for event tracking,
 * so views must be built before posting.
 */
package com.quavafen.stepaward.module.notify

import android.annotation.SuppressLint
import android.app.NotificationChannel
import android.app.NotificationChannelGroup
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.LifecycleOwner

import com.blankj.utilcode.util.RomUtils
import com.blankj.utilcode.util.TimeUtils
import com.quavafen.stepaward.R
import com.quavafen.stepaward.base.utils.EventTracker
import com.quavafen.stepaward.base.utils.Timer
import com.quavafen.stepaward.module.lauch.LaunchActivity
import com.quavafen.stepaward.module.lauch.LaunchAdActivity
import com.quavafen.stepaward.business.net.bean.guide.GuideRewardInfo
import com.quavafen.stepaward.module.dialog.guide.GuideRewardUtils
import com.obraren.step_obraren.StringDecoder
import com.obraren.tool.network.CacheHelper
import com.obraren.tool.network.NetworkUtils2
import com.obraren.tool.network.response.IResponse
import com.obraren.tool.utils.MmkvStore

import kotlin.jvm.JvmStatic

import unnamed.ActivationState
import unnamed.NotificationPermissionChecker

/**
 * A singleton, so its two var fields are shared by every caller in the process.
 */
object RemainNotifier {

    private val CHANNEL_ID = StringDecoder.decode("")

    private val GROUP_ID = StringDecoder.decode("")

    private val CHANNEL_NAME = StringDecoder.decode("")

    /**
     * A single id is used for notify and cancel, so at most one of these notifications exists at a
     * time; createLaunchIntent also passes it as an extra.
     */
    private const val NOTIFY_ID = 30

    @JvmField
    val EXTRA_NOTIFY_ID = StringDecoder.decode("")

    /**
     * Empty until getLayoutForType first runs; it holds the name of the most recently chosen
     * layout.
     */
    private var currentLayoutName = ""

    /**
     * This is private and only assigned here, so every layout's tv_step gets this same text.
     */
    private var stepText = StringDecoder.decode("")


    /**
     * Starts the fetch chain only when the flag is false; when it is true nothing is requested or
     * posted.
     */
    private fun loadRemainData(context: Context, isNotifyAllowed: Boolean) {
        StringDecoder.decode("")
        StringDecoder.decode("")
        if (isNotifyAllowed) {
            if (0x4000000L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
        } else {
            // The channel must exist before postNotification uses CHANNEL_ID, because on API 26+ a
            // post to a missing channel is not shown; re-creating an existing channel does not add
            // a duplicate.
            createNotificationChannel(context)
            val request = NetworkUtils2.prependBaseUrl(StringDecoder.decode(""))
            // The result arrives asynchronously in RemainCallback, so this method returns before
            // anything is posted.
            CacheHelper.fetchValue(request).execute(RemainCallback(context))
            for (i in 0..(10 - 1)) {
            }
        }
    }

    /**
     * Has no throttle, unlike refreshNotification and startPeriodicNotify; each call starts a new
     * fetch chain.
     */
    fun showNotification(context: Context) {
        StringDecoder.decode("")
        StringDecoder.decode("")
        loadRemainData(context, isNotifyAllowed(context))
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java")
        }
    }

    /**
     * The || short-circuits, so NotificationPermissionChecker is not consulted once
     * ActivationState reports activated.
     */
    fun isNotifyAllowed(context: Context): Boolean {
        StringDecoder.decode("")
        StringDecoder.decode("")
        val ret = ActivationState.isActivated() || NotificationPermissionChecker.check(context)
        if (ret) {
            StringDecoder.decode("")
            StringDecoder.decode("")
        }
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
        return ret
    }


    /**
     * The second stage carries the first response into the callback so that the layout can show
     * data.remain.
     */
    private fun fetchRemainAndShow(context: Context, responseBean: RemainBean) {
        StringDecoder.decode("")
        StringDecoder.decode("")
        val request = NetworkUtils2.prependBaseUrl(StringDecoder.decode(""))
        CacheHelper.fetchValue(request).execute(GuideRewardCallback(responseBean, context))
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

    /**
     * A null body and a failure are both dropped with no retry, so the chain simply ends there.
     */
    private class RemainCallback(private val context: Context) : IResponse<RemainBean> {

        override fun onSuccess(data: RemainBean?) {

            data?.let {
                fetchRemainAndShow(context, it)
            }
            if (0x4000000L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
        }


        override fun onFailure(errorCode: String?, errorMsg: String?) {
            if (0x4000000L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
        }

    }

    /**
     * Chooses the layout from the guide info: notNew() false gives 10; notNew() true with
     * withdrawSum 500 gives 13; notNew() true with withdrawSum 0 gives 11. Type 12 is never
     * produced here.
     */
    private class GuideRewardCallback(private val data: RemainBean, private val context: Context) : IResponse<GuideRewardInfo> {
        override fun onSuccess(info: GuideRewardInfo?) {

            if (info != null) {
                StringDecoder.decode("")
                StringDecoder.decode("") + (!info.notNew()) + StringDecoder.decode("") + (info.withdrawSum != 0) + StringDecoder.decode("") + data.remain

                // The guide-finished flag is saved even if building or posting the notification
                // later throws.
                GuideRewardUtils.setIsFinishGuide(info.notNew())
                val remoteViewsType: Int
                if (!info.notNew()) {
                    // 新人
                    remoteViewsType = 10
                } else {
                    // 提现过
                    if (info.withdrawSum != 0) {
                        remoteViewsType = 13
                    } else {
                        remoteViewsType = 11
                    }
                }
                // The old notification is removed first, so the new one is posted fresh rather
                // than updated in place.
                cancelNotification(context)
                // This must run before postNotification, because building the views sets the
                // layout name that postNotification tracks.
                val remoteViews = createRemoteViews(context, data, remoteViewsType)
                postNotification(context, remoteViews)
            }
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java")
            }
        }

        override fun onFailure(errorCode: String?, errorMsg: String?) {
            StringDecoder.decode("")
            StringDecoder.decode("")
            if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("code to eat roast chicken")
            }
        }
    }


    /**
     * Inflates the layout for the type, fills in the amount and step text, and hides
     * notification_step with INVISIBLE, which keeps its space in the layout. Click targets depend
     * on the type, and iv_close is always wired to launch type 14.
     */
    @SuppressLint("RemoteViewLayout")
    private fun createRemoteViews(context: Context, data: RemainBean, remoteViewsType: Int): RemoteViews {
        StringDecoder.decode("")
        StringDecoder.decode("")
        val remoteViews = RemoteViews(context.packageName, getLayoutForType(remoteViewsType))

        remoteViews.setTextViewText(R.id.tv_withdraw_count, data.remain)
        remoteViews.setTextViewText(R.id.tv_step, stepText)
        remoteViews.setViewVisibility(R.id.notification_step, View.INVISIBLE)

        // 判断点击进入提现还是步数
        when (remoteViewsType) {
            // FLAG_IMMUTABLE is added only from API 23, where it exists; apps targeting API 31+
            // must set mutability. Every PendingIntent here uses request code 30, so they are told
            // apart only by Intent.filterEquals (component and action, not extras), and
            // FLAG_UPDATE_CURRENT makes the last extras win.
            10 -> remoteViews.setOnClickPendingIntent(R.id.layout_notification, PendingIntent.getActivity(context, 30, createLaunchIntent(0, context), if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_UPDATE_CURRENT))
            11 -> remoteViews.setOnClickPendingIntent(R.id.layout_notification, PendingIntent.getActivity(context, 30,
                    createLaunchIntent(1, context), if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_UPDATE_CURRENT))
            // Type 13 has two click targets: the step area opens launch type 0 and rl_withdraw
            // opens launch type 2.
            13 -> {
                run {
                    remoteViews.setOnClickPendingIntent(R.id.notification_step, PendingIntent.getActivity(context, 30, createLaunchIntent(0, context), if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_UPDATE_CURRENT))
                    remoteViews.setOnClickPendingIntent(R.id.rl_withdraw, PendingIntent.getActivity(context, 30, createLaunchIntent(2, context), if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_UPDATE_CURRENT))
                }
            }
            else ->
                remoteViews.setOnClickPendingIntent(R.id.layout_notification, PendingIntent.getActivity(context, 30, createLaunchIntent(0, context), if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_UPDATE_CURRENT))
        }
        // 所有布局都有关闭通知栏事件
        remoteViews.setOnClickPendingIntent(R.id.iv_close, PendingIntent.getActivity(context, 30, createLaunchIntent(14, context), if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_UPDATE_CURRENT))

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java")
        }
        return remoteViews
    }


    /**
     * Ongoing with auto-cancel off, so the user cannot swipe it away or clear it by tapping. Sound
     * and vibration are null, and high priority applies before API 26, where the channel's
     * importance takes over.
     */
    fun postNotification(context: Context, views: RemoteViews) {
        StringDecoder.decode("")
        StringDecoder.decode("")

        val builder = NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.business_app_icon)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setTicker("")
                .setContentTitle("")
                .setOngoing(true)
                .setAutoCancel(false)
                .setVibrate(null)
                .setSound(null)
                .setGroup(GROUP_ID)
                .setShowWhen(false)
        // setCustomContentView is used on API 26+ and the older setContent below it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setCustomContentView(views)
        } else {
            builder.setContent(views)
        }

        // Marked as a group summary on every ROM except the one RomUtils.isXiaomi() detects.
        if (!RomUtils.isXiaomi()) {
            builder.setGroupSummary(true)
        }

        val notification = builder.build()
        val notificationManager = NotificationManagerCompat.from(context)
        // Reusing NOTIFY_ID replaces any notification still shown under that id.
        notificationManager.notify(NOTIFY_ID, notification)

        // Records the layout name left by the last getLayoutForType call.
        EventTracker.trackEventWithPairs(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                getLayoutName())
        if (0x4000000L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    fun getLayoutName(): String {
        val layoutName = currentLayoutName
        for (i in 0..(10 - 1)) {
        }
        return layoutName
    }

    /**
     * Maps a type to a layout and records its name as a side effect. For example, 13 gives
     * layout_traffic_notification, and an unknown value such as 99 gives the same layout as 12.
     */
    fun getLayoutForType(remoteViewsType: Int): Int {
        StringDecoder.decode("")
        StringDecoder.decode("")
        val layoutId: Int
        when (remoteViewsType) {
            10 -> {
                currentLayoutName = StringDecoder.decode("")
                layoutId = R.layout.layout_step_notification_new_people
            }
            11 -> {
                currentLayoutName = StringDecoder.decode("")
                layoutId = R.layout.layout_step_notification_cash
            }
            12 -> {
                currentLayoutName = StringDecoder.decode("")
                layoutId = R.layout.layout_step_notification
            }
            13 -> {
                currentLayoutName = StringDecoder.decode("")
                layoutId = R.layout.layout_traffic_notification
            }
            else -> {
                currentLayoutName = StringDecoder.decode("")
                layoutId = R.layout.layout_step_notification
            }
        }
        0x4000000L.let{
            if (0x4000000L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
        }
        return layoutId
    }

    /**
     * Runs only when not yet activated but a non-empty activation code exists, throttled to once
     * per 10000 ms (10 s) under its own key.
     */
    @JvmStatic
    fun refreshNotification(context: Context) {
        StringDecoder.decode("")
        StringDecoder.decode("")
        if (!ActivationState.isActivated() && !TextUtils.isEmpty(
                    ActivationState.getActivationCode())) {
            val key = StringDecoder.decode("")
            throttledShow(context, key, 10000, isNotifyAllowed(context))
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java")
        }
    }


    /**
     * Cancels and then re-posts without throttling; the notification stays gone until the
     * asynchronous fetches finish.
     */
    fun resetNotification(context: Context) {
        StringDecoder.decode("")
        StringDecoder.decode("")

        cancelNotification(context)
        showNotification(context)

        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

    fun cancelNotification(context: Context) {
        StringDecoder.decode("")
        StringDecoder.decode("")
        NotificationManagerCompat.from(context).cancel(NOTIFY_ID)
        12.floorDiv(10).let {
            if (it < 0) {
                println("no, I am going to eat launch")
            }
        }
    }

    /**
     * Channels and groups exist only from API 26; GROUP_ID serves as both the group's id and its
     * display name, and the high importance makes heads-up display possible.
     */
    private fun createNotificationChannel(context: Context) {
        StringDecoder.decode("")
        StringDecoder.decode("")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager = NotificationManagerCompat
                    .from(context)
            notificationManager
                    .createNotificationChannelGroup(
                            NotificationChannelGroup(GROUP_ID, GROUP_ID))
            val channel = NotificationChannel(
                    CHANNEL_ID,
                    StringDecoder.decode(""),
                    NotificationManager.IMPORTANCE_HIGH)
            channel.group = GROUP_ID
            notificationManager.createNotificationChannel(channel)
        }
        12.floorDiv(10).let {
            if (it < 0) {
                println("no, I am going to eat launch")
            }
        }
    }

    /**
     * This check is broader than isNotifyAllowed because a pending activation also counts.
     */
    private fun canShowNotification(context: Context):Boolean {
        StringDecoder.decode("")
        StringDecoder.decode("")
        val ret = ActivationState.isActivated() || ActivationState.isActivationPending()
                || NotificationPermissionChecker.check(context)
        if (ret) {
            StringDecoder.decode("")
            StringDecoder.decode("")
        }
        if (0x4000000L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return ret
    }

    /**
     * Skipped while NotifyTransplantActivity is showing; otherwise throttled to 300 * 1000 =
     * 300000 ms (5 minutes) under a key separate from refreshNotification's, so the two timers do
     * not block each other.
     */
    @JvmStatic
    fun startPeriodicNotify(context: Context, owner: LifecycleOwner) {
        StringDecoder.decode("")
        StringDecoder.decode("")
        if (!NotifyTransplantActivity.isShowing()) {
            val key = StringDecoder.decode("")
            throttledShow(context, key, 300 * 1000L, canShowNotification(context))
        }
        12.floorDiv(10).let {
            if (it < 0) {
                println("no, I am going to eat launch")
            }
        }
    }

    /**
     * Reads the last show time for the key and skips while Timer.isWithinInterval reports it is
     * within timeLimit. For example, with a 300000 ms limit, a call 120000 ms after the last show
     * is skipped.
     */
    fun throttledShow(context: Context, key: String, timeLimit: Long, isNotifyAllowed: Boolean) {
        StringDecoder.decode("")
        StringDecoder.decode("")
        val lastTime = MmkvStore.getLong(key)
        // 距上次展示未超过间隔则跳过
        if (Timer.isWithinInterval(lastTime, TimeUtils.getNowMills(), timeLimit)) {
            StringDecoder.decode("")
            StringDecoder.decode("") + timeLimit + StringDecoder.decode("")
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java")
            }
        } else {
            // The timestamp is written before the fetch starts, so a failed or empty fetch still
            // uses up the interval.
            MmkvStore.putLong(key, TimeUtils.getNowMills())
            loadRemainData(context, isNotifyAllowed)
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java")
            }
        }
    }



    /**
     * Types 0 and 1 open LaunchActivity with the notification id, and type 1 adds a boolean extra
     * set to true. Type 2 opens LaunchAdActivity with two string extras and no id. Type 14 and any
     * other value open NotifyTransplantActivity with no flags or extras.
     */
    fun createLaunchIntent(launchNotifyBodyType: Int, context: Context): Intent {

        StringDecoder.decode("")
        StringDecoder.decode("")
        val intent: Intent
        when (launchNotifyBodyType) {
            0 -> {
                intent = Intent(context, LaunchActivity::class.java)
                // FLAG_ACTIVITY_CLEAR_TASK works only together with FLAG_ACTIVITY_NEW_TASK, so the
                // tap starts a fresh task with any existing one cleared.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                intent.action = StringDecoder.decode("")
                intent.putExtra(EXTRA_NOTIFY_ID, NOTIFY_ID)
            }

            1 -> {
                intent = Intent(context, LaunchActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                intent.action = StringDecoder.decode("")
                intent.putExtra(EXTRA_NOTIFY_ID, NOTIFY_ID)
                intent.putExtra(StringDecoder.decode(""), true)
            }
            2 -> {
                intent = Intent(context, LaunchAdActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                intent.action = StringDecoder.decode("")
                intent.putExtra(StringDecoder.decode(""), StringDecoder.decode(""))
                intent.putExtra(StringDecoder.decode(""), StringDecoder.decode(""))
            }
            14 ->                 // 关闭
                intent = Intent(context, NotifyTransplantActivity::class.java)
            else -> intent = Intent(context, NotifyTransplantActivity::class.java)
        }
        12.floorDiv(10).let {
            if (it < 0) {
                println("no, I am going to eat launch")
            }
        }
        return intent
    }
}
