/*
 * Holds one application context and one key in public static fields, shared process-wide.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;

public class AppHolder {
    @SuppressLint("StaticFieldLeak")
    public static Context appContext;
    public static String appKey;
}
