/*
 * Makes an activity's status bar transparent, then passes the light flag on to StatusBarUtils.
 */
package com.quavafen.stepaward.base.utils;

import android.app.Activity;
import android.graphics.Color;

/** Sets up a screen's status bar: transparent, light or dark. */
public class LoginHelper {

    public static void setStatusBar(Activity activity, boolean light) {
        activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        StatusBarUtils.setLightStatusBar(activity, light);
    }
}
