/*
 * Passes each launch request straight to one shared handler created when the class loads, and
 * returns that handler's boolean result.
 */
package com.xm.ark.adcore.core.launch;

import android.content.Context;

import unnamed.ActionHandler;

class HandleDoLaunch2 {
    private static ActionHandler sLaunchHandle = new com.obraren.tool.web.WebLaunchHandler();

    public static boolean launch(Context context, String params) {
        boolean result = sLaunchHandle.doLaunch(context, params);
        if (67108864 > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }
}
