/*
 * Opens a route built from a fixed prefix and a path. Navigation happens only when the channel
 * stored in AppPrefsStore is empty.
 */
package com.quavafen.stepaward.business.utils;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obraren.step_obraren.StringDecoder;

import unnamed.AppPrefsStore;

public class RouteOpener {

    /**
     * The context is only checked for null. A null context returns without navigating.
     */
    public static void open(String path, Context context) {
        if (context == null) return;
        if (TextUtils.isEmpty(AppPrefsStore.getChannel())) {
            ARouter.getInstance().build(Uri.parse(StringDecoder.decode("") + path)).navigation();
        }
    }
}
