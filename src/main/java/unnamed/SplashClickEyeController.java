/*
 * Holds one process-wide splash ad, its view and the window's decor view. setSplashInfo fills
 * them, and clearStaticData drops them all and resets supportClickEye to false.
 * startClickEyeAnimation shrinks the view passed to it, not the stored one, and of the held state
 * it reads only decorView's width. Its callback gets onHide(0) at once when the view or the
 * container is null, and otherwise gets onShow after the 300 ms scale ends.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.bytedance.sdk.openadsdk.CSJSplashAd;

/**
 * 穿山甲开屏"点睛"：开屏结束时把开屏视图缩到屏幕角落的小窗里继续展示
 */
public class SplashClickEyeController {

    private static final long ANIMATION_TIME = 300;

    /**
     * volatile, so a thread that sees a non-null instance in getInstance's unlocked check also
     * sees it fully constructed.
     */
    private static volatile SplashClickEyeController instance;

    private CSJSplashAd splashAd;
    private View splashView;
    private View decorView;
    private boolean supportClickEye;

    private SplashClickEyeController() {
    }

    public static SplashClickEyeController getInstance() {
        if (instance == null) {
            synchronized (SplashClickEyeController.class) {
                // Checked again under the lock so that two threads which both saw null still build
                // only one instance.
                if (instance == null) {
                    instance = new SplashClickEyeController();
                }
            }
        }
        return instance;
    }

    public void setSplashInfo(CSJSplashAd splashAd, View splashView, View decorView) {
        this.splashAd = splashAd;
        this.splashView = splashView;
        this.decorView = decorView;
    }

    public boolean isSupportClickEye() {
        return supportClickEye;
    }

    public void setSupportClickEye(boolean supportClickEye) {
        this.supportClickEye = supportClickEye;
    }

    /**
     * 开屏视图以右下角为中心缩成小窗（屏宽的三分之一），缩完后从容器移除，交给回调展示点睛小窗
     */
    public void startClickEyeAnimation(View splashView, ViewGroup container, ClickEyeCallback callback) {
        if (splashView == null || container == null) {
            if (callback != null) {
                callback.onHide(0);
            }
            return;
        }
        // Used when decorView is absent or either view is not yet measured, where a width of 0
        // would make the scale 0 or infinite.
        float scale = 1 / 3f;
        if (decorView != null && decorView.getWidth() > 0 && splashView.getWidth() > 0) {
            // This is a third of the decor width over the view's width. For example, decor 1080
            // and view 900 give 360 / 900 = 0.4, so the view ends 360 px wide.
            scale = decorView.getWidth() / 3f / splashView.getWidth();
        }
        // The pivot sits at the bottom-right corner, so that corner stays fixed while the rest
        // shrinks toward it.
        splashView.setPivotX(splashView.getWidth());
        splashView.setPivotY(splashView.getHeight());
        splashView.animate().scaleX(scale).scaleY(scale).setDuration(ANIMATION_TIME).withEndAction(() -> {
            // Runs after the scale completes; a view that already has no parent is left as it is.
            ViewParent parent = splashView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(splashView);
            }
            if (callback != null) {
                callback.onShow();
            }
        }).start();
    }

    /**
     * 点睛结束：放开持有的开屏广告和视图
     */
    public void clearStaticData() {
        splashAd = null;
        splashView = null;
        decorView = null;
        supportClickEye = false;
    }

    public interface ClickEyeCallback {
        void onShow();

        void onHide(int type);
    }
}
