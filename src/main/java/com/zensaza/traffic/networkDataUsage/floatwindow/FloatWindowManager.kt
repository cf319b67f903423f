/*
 * Shows at most one FloatWindowView through FloatWindowHost and tracks whether it is showing.
 * showFloatWindow returns early when disabled or already showing. dismiss hides the host window,
 * resets both flags and notifies the registered listener.
 */
package com.zensaza.traffic.networkDataUsage.floatwindow

import android.view.View
import com.blankj.utilcode.util.Utils
import com.quavafen.charge.module.networkDataUsage.floatwindow.FloatWindowHost
import com.zensaza.traffic.bean.FloatViewBean
import com.zensaza.traffic.networkDataUsage.widgets.FloatWindowView
import com.obraren.step_obraren.StringDecoder
import unnamed.DismissListener

/**
 * 负责对自定义悬浮球视图进行添加及删除
 */
object FloatWindowManager {
    @JvmField
    val tag = StringDecoder.decode("")
    private val dataKey = StringDecoder.decode("")
    private val cashKey = StringDecoder.decode("")
    private val pendingKey = StringDecoder.decode("")
    private var isDismissed: Boolean = true
    private var isShowing: Boolean = false
    /**
     * Not cleared by dismiss, so getFloatView keeps returning the last shown view after it is
     * hidden.
     */
    private var floatView: View? = null
    private var dismissListener: DismissListener? = null
    private val viewBean = FloatViewBean()
    private var isEnabled: Boolean = true

    fun showFloatWindow() {
        if (!isEnabled || isShowing) return
        // The view is built with the application context, so it holds no activity.
        val view = FloatWindowView(Utils.getApp())
        FloatWindowHost.showWindow(view)
        floatView = view
        isDismissed = false
        isShowing = true
    }

    /**
     * Has no guard, so the host is told to dismiss and the listener is notified even when nothing
     * is showing.
     */
    fun dismiss() {
        FloatWindowHost.dismissWindow()
        isDismissed = true
        isShowing = false
        dismissListener?.onDismiss()
    }

    /**
     * Only one listener is kept, and each call replaces the previous one.
     */
    fun setDismissListener(listener: DismissListener) {
        dismissListener = listener
    }

    fun getFloatView(): View? {
        return floatView
    }

}
