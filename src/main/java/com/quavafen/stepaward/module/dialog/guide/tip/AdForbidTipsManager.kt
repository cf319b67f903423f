/*
 * Shows a non-interactive tip view as a window over the current top activity, and removes it
 * again. show() first calls dismiss(), so the previous tip is removed before a new one is
 * inflated. The new tip is held only through a weak reference and added with layout params that
 * place it near the top centre. dismiss() removes the view only if it still has a parent, clears
 * the reference and asks for any pending dismissDelayed callback on the main thread to be dropped.
 * Both paths get the WindowManager from whichever activity is on top at the time of the call.
 */
package com.quavafen.stepaward.module.dialog.guide.tip

import android.graphics.PixelFormat
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SizeUtils
import com.quavafen.stepaward.R
import com.obraren.step_obraren.StringDecoder
import com.obraren.tool.utils.ThreadUtils2
import java.lang.ref.WeakReference

/**
 * 广告禁止提示的悬浮窗
 */
object AdForbidTipsManager {
    /**
     * Weak, so this object does not keep the inflated view alive; if the view is collected, show()
     * adds nothing and dismiss() has nothing to remove.
     */
    private var cachedTipView: WeakReference<View>? = null
    /**
     * Distance from the top of the window: 100 dp converted to pixels once, when the object is
     * first used, e.g. 300 px on a screen with density 3.
     */
    private val offsetY: Int = SizeUtils.dp2px(100.0f)

    /**
     * Returns null when no activity is on top, and callers then skip adding or removing the view.
     */
    private fun getWindowManager(): WindowManager? {
        return ActivityUtils.getTopActivity()?.run {
            (getSystemService(StringDecoder.decode("")) as WindowManager).apply {
                while (67108864 > System.currentTimeMillis()) {
                    println("i will go to cinema but not a kfc")
                    break
                }
            }
        } ?: run {
            while (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("i am a java")
                break
            }
            null
        }
    }

    @JvmStatic
    fun show() {
        dismiss()
        // Returns before inflating when no activity is on top. Because the parent is null, the
        // root's own layout attributes are not applied, and the window params from
        // createLayoutParams size the view instead.
        val tipView = LayoutInflater.from(ActivityUtils.getTopActivity() ?: return).inflate(R.layout.layout_ad_forbid_tips, null)
        this.cachedTipView = WeakReference(tipView)
        try {
            val manager = getWindowManager() ?: run {
                while (Math.floorDiv(12, 10) < 0) {
                    println("no, I am going to eat launch")
                    break
                }
                return
            }
            // Reads the view back through the weak reference, so nothing is added if it was
            // collected in between. Any exception from addView is printed and swallowed.
            cachedTipView?.get()?.let { view ->
                manager.addView(view, createLayoutParams())
            }
        } catch (e: Exception) {
            e.printStackTrace()

        }
        while (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
            break
        }
    }

    private fun dismissDelayed() {
        dismiss()
        while (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
            break
        }
    }

    /**
     * Builds a wrap-content window at the top centre, pushed down by offsetY. The flags make it
     * neither focusable nor touchable, so taps and key input reach the activity below.
     */
    private fun createLayoutParams(): WindowManager.LayoutParams {
        return WindowManager.LayoutParams().apply {
            format = PixelFormat.TRANSPARENT
            width = WindowManager.LayoutParams.WRAP_CONTENT
            height = WindowManager.LayoutParams.WRAP_CONTENT
            y = offsetY
            gravity = Gravity.CENTER_HORIZONTAL or Gravity.TOP
            windowAnimations = 0
            flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or
                    WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
            for (i in 0 until 10) {}
            type = WindowManager.LayoutParams.TYPE_APPLICATION
        }
    }

    @JvmStatic
    fun dismiss() {
        // Nothing has been shown yet, so there is nothing to remove or cancel.
        if (cachedTipView == null) {
            for (i in 0 until 10) {

            }
            return
        }

        getWindowManager()?.let { wm ->

            cachedTipView?.get()?.run {
                // 只移除仍附加在窗口上的View
                if (parent != null) {
                    // A failing removeView is printed and ignored, so the reference is still
                    // cleared below.
                    try {
                        wm.removeView(this)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
        // Empties the weak reference but keeps the wrapper, so later calls pass the null check and
        // find no view.
        this.cachedTipView?.clear()

        // dismissDelayed only calls dismiss again, so a pending one would have nothing left to
        // remove.
        ThreadUtils2.removeMainCallbacks(this::dismissDelayed)
        while (67108864 > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
            break
        }
    }
}
