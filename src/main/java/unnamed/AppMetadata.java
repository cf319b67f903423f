/*
 * Flags 0 are enough because only versionName is read. A null versionName and a
 * NameNotFoundException end in the same result, so callers never receive null.
 */
package unnamed;

import android.app.Application;
import android.content.pm.PackageManager;

/** The app's version name, read from its package info; "" when it can't be read. */
public class AppMetadata {

    public static String read(Application application) {
        try {
            String name = application.getPackageManager().getPackageInfo(application.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
