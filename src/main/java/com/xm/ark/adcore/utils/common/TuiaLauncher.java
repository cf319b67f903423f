/*
 * Forwards a launch request, with its context, scene, operation and ad path, to the module
 * registered for ITuiaAdService, which ModuleService looks up on each call.
 */
package com.xm.ark.adcore.utils.common;

import android.content.Context;

import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.services.ITuiaAdService;
import com.xm.ark.base.services.ModuleService;

public class TuiaLauncher {

    public static void launch(Context context, String scene, int operation, SceneAdPath path) {
        ModuleService.getService(ITuiaAdService.class).launchTuia(context, scene, operation, path);
    }
}
