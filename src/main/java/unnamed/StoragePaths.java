/*
 * BASE_DIR is computed once, at class load, and ends in a separator, so file names append
 * directly.
 */
package unnamed;

import android.os.Environment;

import java.io.File;

/** Where the app's local files are kept. */
public class StoragePaths {

    public static final String BASE_DIR = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;
}
