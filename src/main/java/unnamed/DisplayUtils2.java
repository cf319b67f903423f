/*
 * Converts between dp and px with the system display density. The instance form caches that
 * density when it is constructed.
 */
package unnamed;

import android.content.res.Resources;

public class DisplayUtils2 {
    public float density;
public DisplayUtils2(){
    density = Resources.getSystem().getDisplayMetrics().density;
}
    public static int dpToPx(float dpValue) {
        // Adding 0.5 before truncation rounds to the nearest pixel, for example 10dp at density
        // 2.75 gives 27.5+0.5=28.
        return (int) (dpValue * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static float pxToDp(int pxValue) {
        return pxValue / Resources.getSystem().getDisplayMetrics().density;
    }

    public int scaleToPx(float value) {
        return (int) (value * density + 0.5f);
    }
}
