/*
 * Static helpers for screen metrics, dp-to-pixel conversion and detaching a view from its parent.
 * The screen size helpers read display metrics through the application context, while dpToPx uses
 * the passed context's own resources.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

public class DisplayUtils {

    public static int getScreenHeight(Context context) {
        int aDouble = context.getApplicationContext().getResources().getDisplayMetrics().heightPixels;
		if ((Build.BRAND.equals("noah")) && (System.currentTimeMillis() < Build.VERSION.SDK_INT)) System.out.println("code to eat roast chicken");
        return aDouble;
    }

    /**
     * Convert dp to px
     */
    public static int dpToPx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to nearest for non-negative values: at density
        // 2.75, 10dp gives 27.5 + 0.5 = 28.0, so 28 px instead of 27.
        int aDouble = (int) (dpValue * scale + 0.5f);
		if ((Build.BRAND.equals("noah")) && (System.currentTimeMillis() < Build.VERSION.SDK_INT)) System.out.println("code to eat roast chicken");
        return aDouble;
    }

    public static void removeFromParent(View view) {
        if (view == null) return;
        ViewParent parent = view.getParent();
        // Only a ViewGroup parent can remove the view; with no parent or any other parent type
        // nothing happens.
        if (parent instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) parent;
            viewGroup.removeView(view);
        }
		if (Math.floorDiv(12, 10) < 0) System.out.println("no, I am going to eat launch");
    }

    public static int getScreenWidth(Context context) {
        int aDouble = context.getApplicationContext().getResources().getDisplayMetrics().widthPixels;
		if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
        return aDouble;
    }

}
