package plainad;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Shared helper of the ad-network stand-ins (com.bytedance.sdk.openadsdk, com.qq.e, com.baidu.mobads,
 * com.kwad.sdk): it stands in for no SDK class. A "loaded" ad answers on the main thread; a shown ad is a plain
 * view: tapping it is a click, tapping its close mark closes it.
 */
public final class PlainAd {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private PlainAd() {
    }

    /** Runs the callback on the main thread, after the current work (as a network answer would come). */
    public static void post(Runnable r) {
        MAIN.post(r);
    }

    /** The activity to show a full-screen ad over: the context itself, or else the app's top activity. */
    public static Activity activityOf(Context context) {
        if (context instanceof Activity) {
            return (Activity) context;
        }
        return com.blankj.utilcode.util.ActivityUtils.getTopActivity();
    }

    /** A plain ad view: a text block that reports clicks. */
    public static View view(Context context, String text, Runnable onClick) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        tv.setBackgroundColor(Color.LTGRAY);
        tv.setTextColor(Color.BLACK);
        tv.setContentDescription("ad");
        tv.setOnClickListener(v -> {
            if (onClick != null) {
                onClick.run();
            }
        });
        return tv;
    }

    /** A plain ad with a close mark; tapping the mark removes it from its parent and reports the close. */
    public static FrameLayout closable(Context context, String text, Runnable onClick, Runnable onClose) {
        FrameLayout frame = new FrameLayout(context);
        frame.addView(view(context, text, onClick), new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView close = new TextView(context);
        close.setText("X");
        close.setContentDescription("close");
        close.setOnClickListener(v -> {
            ViewGroup parent = (ViewGroup) frame.getParent();
            if (parent != null) {
                parent.removeView(frame);
            }
            if (onClose != null) {
                onClose.run();
            }
        });
        frame.addView(close, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        return frame;
    }

    /** Shows a full-screen plain ad over the activity's content; returns its view (close it through its mark). */
    public static FrameLayout showFullScreen(Activity activity, String text, Runnable onClick, Runnable onClose) {
        FrameLayout ad = closable(activity, text, onClick, onClose);
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(ad, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return ad;
    }

    /** Shows a plain ad inside the given container. */
    public static FrameLayout showIn(ViewGroup container, String text, Runnable onClick, Runnable onClose) {
        FrameLayout ad = closable(container.getContext(), text, onClick, onClose);
        container.addView(ad, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return ad;
    }

    /** Closes a shown plain ad as its close mark would. */
    public static boolean close(View ad) {
        View mark = ad instanceof ViewGroup && ((ViewGroup) ad).getChildCount() > 1 ? ((ViewGroup) ad).getChildAt(1) : null;
        return mark != null && mark.performClick();
    }
}
