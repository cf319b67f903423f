/*
 * Static, non-instantiable access point that forwards param reads and OAID updates to AdSdkFacade.
 */
package com.xm.ark.adcore.core;

/**
 * SDK 核心参数的访问入口
 */
public final class SceneAdCore {

    private SceneAdCore() {
    }

    public static SceneAdParams getSceneParams() {
        return AdSdkFacade.getSceneParams();
    }

    public static void setOaid(String oaid) {
        AdSdkFacade.setOaid(oaid);
    }
}
