/*
 * Opens pages through ARouter from a link string or a Uri. The callback variant reports routing
 * results to a NavCallback and passes no context.
 */
package unnamed;

import android.net.Uri;

import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 按路由链接打开页面
 */
public class RouteLinkHandler {

    public static void launchFromLink(String link) {
        ARouter.getInstance().build(Uri.parse(link)).navigation();
    }

    public static void navigateWithCallback(Uri uri, NavCallback callback) {
        ARouter.getInstance().build(uri).navigation(null, callback);
    }
}
