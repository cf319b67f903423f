/*
 * Opens a web page route through ARouter, passing a path, a title and a back-button flag as
 * extras.
 */
package com.quavafen.stepaward.business.web;

import android.os.Build;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obraren.step_obraren.StringDecoder;

public class WebRouteLauncher {

    /**
     * The path is empty, the back button is shown, and the title is a fixed string.
     */
    public static void openDefaultPage() {
        navigateToPage("", true, StringDecoder.decode(""));
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public static void navigateToPage(String outPath, boolean isShowBack, String title) {

        // Extras are keyed by decoded names. The target page reads these same keys.
        ARouter.getInstance()
                .build(StringDecoder.decode(""))
                .withString(StringDecoder.decode(""), outPath)
                .withString(StringDecoder.decode(""), title)
                .withBoolean(StringDecoder.decode(""), isShowBack)
                .navigation();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
