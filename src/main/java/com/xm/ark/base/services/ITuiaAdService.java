/*
 * Tuia ad module service that creates an ad source object and launches a scene. EmptyService
 * returns no source and launches nothing.
 */
package com.xm.ark.base.services;

import android.content.Context;

import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.services.base.BaseModuleService;
import com.xm.ark.base.services.base.IModuleService;

/**
 * 推啊广告模块服务
 */
public interface ITuiaAdService extends IModuleService {

    Object generateTuiaFoxAdSource();

    void launchTuia(Context context, String scene, int operation, SceneAdPath path);

    /**
     * 未接入推啊模块时的默认实现
     */
    class EmptyService extends BaseModuleService implements ITuiaAdService {

        @Override
        public Object generateTuiaFoxAdSource() {
            // Always null, so callers must check the result before using it.
            return null;
        }

        @Override
        public void launchTuia(Context context, String scene, int operation, SceneAdPath path) {
        }
    }
}
