/*
 * Looks up the system's navigation_bar_height dimension by name and converts it to pixels.
 */
package com.quavafen.stepaward.base.utils;

import android.app.Activity;
import android.content.res.Resources;

/** Screen measures. */
public class ScreenUtils2 {

    /** The height of the navigation bar in px; 0 when the system has none. */
    public static int getNavigationBarHeight(Activity activity) {
        Resources res = activity.getResources();
        // getIdentifier returns 0 when no such resource exists, which is where the 0 result comes
        // from.
        int id = res.getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
