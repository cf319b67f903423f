/*
 * Opens the app's about, privacy-security and feedback pages through ARouter, each by a path from
 * StringDecoder. Feedback also carries its source as a string extra under a decoded key.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obraren.step_obraren.StringDecoder;

/**
 * Opens the app's own pages (about us, privacy and security, feedback) by their router paths.
 */
public class PageRouter {

    public static void launchAboutUs() {
        navigate(null, StringDecoder.decode(""), null);
    }

    public static void launchPrivacySecurityPage(Context context) {
        navigate(context, StringDecoder.decode(""), null);
    }

    public static void launchFeedback(Context context, String source) {
        navigate(context, StringDecoder.decode(""), source);
    }

    private static void navigate(Context context, String path, String source) {
        // An empty decoded path skips navigation instead of building a route.
        if (TextUtils.isEmpty(path)) {
            return;
        }
        // The source extra is added even when it is null, as it is for pages that pass none.
        ARouter.getInstance().build(path)
                .withString(StringDecoder.decode(""), source)
                .navigation(context);
    }
}
