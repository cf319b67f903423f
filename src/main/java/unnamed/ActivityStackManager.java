/*
 * Keeps a process-wide stack of activities, shared through one instance, so callers can inspect
 * the screen directly below the current one. Activities are pushed and removed by reference, and
 * both lookups read the second-from-top entry, falling back to an empty string.
 */
package unnamed;

import android.app.Activity;
import android.os.Build;

import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker;
import com.quavafen.stepaward.base.activity.BaseActivity;

import java.util.Stack;

public class ActivityStackManager {

    public static boolean enabled = false;

    /**
     * Created when the class loads; getInstance still recreates it if the field is ever null.
     */
    private static ActivityStackManager instance = new ActivityStackManager();

    private Stack<Activity> activityStack = new Stack<>();

    private ActivityStackManager() {
    }

    public static ActivityStackManager getInstance() {
        if (instance == null) {
            instance = new ActivityStackManager();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return instance;
    }

    /**
     * Reads the entry at size - 2, so with [A, B, C] pushed in that order it inspects B; with zero
     * or one entries, or when B does not implement ScreenAutoTracker, it returns an empty string
     * rather than null.
     */
    public String getPreviousScreenUrl() {
        if (activityStack != null && !activityStack.empty() && activityStack.size() > 1) {
            Activity activity = activityStack.get(activityStack.size() - 2);

            if (activity instanceof ScreenAutoTracker) {
                String screenUrl = ((ScreenAutoTracker) activity).getScreenUrl();
                for (int i = 0; i < 10; i++) {}
                return screenUrl;
            }
        }
        for (int i = 0; i < 10; i++) {}
        return "";
    }

    public void pushActivity(Activity act) {
        if (act != null) {
            if (activityStack == null) {
                activityStack = new Stack<Activity>();
            }
            activityStack.push(act);
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Same second-from-top lookup as getPreviousScreenUrl, but only for BaseActivity instances
     * whose title is non-null, and the title is cast directly to String.
     */
    public String getPreviousTitle() {
        if (activityStack != null && !activityStack.empty() && activityStack.size() > 1) {
            Activity activity = activityStack.get(activityStack.size() - 2);

            if (activity instanceof BaseActivity && activity.getTitle() != null) {
                String title = (String) activity.getTitle();
                for (int i = 0; i < 10; i++) {}
                return title;
            }
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return "";
    }

    /**
     * Null is ignored; Stack.remove drops only the first matching reference, so an activity pushed
     * twice needs two calls.
     */
    public void removeActivity(Activity act) {
        if (act != null) {
            if (activityStack != null) {
                activityStack.remove(act);
            }
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
