/*
 * Intercepts ARouter navigations aimed at marked routes. When the top activity's name does not
 * contain this app's package name, it first sends the user to a fixed route, then replays the
 * original navigation once that route arrives. A route is marked by a string in its URI, or, for
 * postcards without a URI, by a boolean extra. Every other postcard passes through unchanged.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Interceptor;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.alibaba.android.arouter.launcher.ARouter;
import com.quavafen.stepaward.base.utils.TopActivityUtils;
import com.obraren.step_obraren.StringDecoder;

/**
 * 命中的路由在栈顶不是本应用页面时，先跳转到指定页面，到达后再跳转原路由
 */
@Interceptor(priority = 10, name = "启动主界面拦截器")
public class HomeInterceptor implements IInterceptor {

    private Context appContext;

    @Override
    public void init(Context context) {
        // Set in init and used by process, so process needs init to have run first.
        appContext = context;
    }

    @Override
    public void process(Postcard postcard, final InterceptorCallback callback) {
        Uri paramUri = postcard.getUri();
        boolean isHomeUri;

        // Postcards built from a path have no URI, so the marker is read from the extras instead.
        if (paramUri == null) {
            isHomeUri = postcard.getExtras().getBoolean(StringDecoder.decode(""));
        } else {
            isHomeUri = postcard.getUri().toString().contains(StringDecoder.decode(""));
        }


        if (isHomeUri) {
            String topClassName = TopActivityUtils.getTopActivityName(appContext);
            String packageName = appContext.getPackageName();
            // A null top activity name lets navigation continue, so the detour happens only when
            // the top page is known to belong to another package.
            if (topClassName != null && !topClassName.contains(packageName)) {
                ARouter.getInstance().build(StringDecoder.decode("")).navigation(null, new NavCallback() {
                    @Override
                    public void onArrival(Postcard ignored) {
                        // Replays by URI when there was one, and otherwise by path with the
                        // original extras, so the second navigation carries the same data.
                        if (paramUri != null) {
                            ARouter.getInstance().build(paramUri).navigation();
                        } else {
                            ARouter.getInstance().build(postcard.getPath()).with(postcard.getExtras()).navigation();
                        }

                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                    }
                });

                // Stops the original navigation so it does not run as well as the replay in
                // onArrival.
                callback.onInterrupt(null);

                if (0x4000000 > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }

                return;
            }
        }

        callback.onContinue(postcard);

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

    }
}
