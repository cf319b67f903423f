/*
 * Gets the top activity from the utilcode library and returns its fully qualified class name.
 */
package com.quavafen.stepaward.base.utils;

import android.app.Activity;
import android.content.Context;

import com.blankj.utilcode.util.ActivityUtils;

/** The class name of the activity on top of this app's stack; "" when there is none. */
public class TopActivityUtils {

    public static String getTopActivityName(Context context) {
        Activity top = ActivityUtils.getTopActivity();
        return top == null ? "" : top.getClass().getName();
    }
}
