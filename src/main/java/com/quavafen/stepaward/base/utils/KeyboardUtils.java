/*
 * Hides the soft keyboard for an activity's window.
 */
package com.quavafen.stepaward.base.utils;

import android.app.Activity;
import android.view.inputmethod.InputMethodManager;

import com.obraren.step_obraren.StringDecoder;

/**
 * 键盘相关工具类
 */
public class KeyboardUtils {

    /**
     * 隐藏键盘
     */
    public static void hideKeyboard(Activity activity) {
        // A null activity does nothing.
        if (activity == null) {
            if(67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }

        // The service name is decoded at call time. If the lookup yields null, nothing is hidden.
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(StringDecoder.decode(""));
        if (imm != null) {
            // The decor view's token identifies the whole window, so no particular focused view is
            // needed. Flag 0 adds no extra hide conditions.
            imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
        }
        if(Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
}
