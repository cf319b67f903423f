/*
 * Receives, when its page is selected, the current scene and whether it differs from the scene
 * stored for that page.
 */
package com.xm.ark.statistics.support;

import com.xm.ark.base.common.ad.SceneAdPath;

/**
 * 页面切换监听器
 */
public interface PageSelectionListener {
    void onSceneChanged(SceneAdPath currentPath, boolean changed);
}
