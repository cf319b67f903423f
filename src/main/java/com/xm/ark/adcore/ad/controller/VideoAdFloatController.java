/*
 * Deprecated singleton whose methods do nothing: getIns lazily creates one instance with
 * double-checked locking, the context is not kept, and showTip and hideTip are empty.
 */
package com.xm.ark.adcore.ad.controller;

import android.content.Context;

/**
 * 视频广告悬浮窗控制器
 */
@Deprecated
public class VideoAdFloatController {

    private static volatile VideoAdFloatController sIns;

    private VideoAdFloatController(Context context) {
        //构造器
    }

    /**
     * The context is used only on the first call, and the empty constructor then discards it.
     */
    public static VideoAdFloatController getIns(Context context) {
        if (sIns == null) {
            synchronized (VideoAdFloatController.class) {
                if (sIns == null) {
                    sIns = new VideoAdFloatController(context);
                }
            }
        }
        return sIns;
    }

    /**
     * 显示提示语（空实现）
     *
     * @param text 提示内容
     */
    public void showTip(String text) {
        //已废弃，不做处理
    }

    public void hideTip() {
        //已废弃，不做处理
    }
}
