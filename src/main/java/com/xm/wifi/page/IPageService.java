/*
 * Contract for opening pages by path, either directly or through ARouter.
 */
package com.xm.wifi.page;

/**
 * 按路径打开页面
 */
public interface IPageService {
    /**
     * @return 是否已打开
     */
    boolean doLaunch(String path);

    boolean checkLaunchARouterShellActivity(String path);

    void launchARouterShellActivity(String path);
}
