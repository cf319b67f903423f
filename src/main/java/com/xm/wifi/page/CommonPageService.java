/*
 * Implements IPageService on top of ARouter; doLaunch never opens anything and always returns
 * false.
 */
package com.xm.wifi.page;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 通用的页面服务：以 / 开头的路径是 ARouter 页面
 */
public class CommonPageService implements IPageService {

    @Override
    public boolean doLaunch(String path) {
        return false;
    }

    @Override
    public boolean checkLaunchARouterShellActivity(String path) {
        // Needs a second slash after a non-empty first segment: "/app/home" passes, while "/home"
        // (no second slash) and "//home" (slash at index 1) fail.
        return path != null && path.startsWith("/") && path.indexOf('/', 1) > 1;
    }

    @Override
    public void launchARouterShellActivity(String path) {
        ARouter.getInstance().build(path).navigation();
    }
}
