/*
 * Hands callers the shared DebugToolRegistry with its model list already emptied, so they can add
 * models afresh before calling open. Models registered by tag are left in place.
 */
package com.xm.ark.debugtools;

import android.content.Context;
import android.os.Build;

public class DebugToolHelper {
    public static DebugToolRegistry getManager(Context context) {
        DebugToolRegistry registry = DebugToolRegistry.getInstance(context).clearModels();
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

        return registry;
    }
}
