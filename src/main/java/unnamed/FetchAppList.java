/*
 * Collects the package names of installed apps through the activity's PackageManager and saves
 * them as a single comma-separated string under packages in the app_list SharedPreferences file.
 */
package unnamed;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.SPUtils;

import java.util.List;

/**
 * 读取已安装的应用列表并缓存
 */
public class FetchAppList {

    private static final String SP_NAME = "app_list";
    private static final String KEY_PACKAGES = "packages";

    public static void fetchPackageConfig(AppCompatActivity activity) {
        PackageManager packageManager = activity.getPackageManager();
        List<PackageInfo> packages = packageManager.getInstalledPackages(0);
        StringBuilder sb = new StringBuilder();
        for (PackageInfo info : packages) {
            // A comma goes before every name but the first, so a, b and c become "a,b,c", and an
            // empty list stores "".
            if (sb.length() > 0) {
                sb.append(',');
            }
            sb.append(info.packageName);
        }
        SPUtils.getInstance(SP_NAME).put(KEY_PACKAGES, sb.toString());
    }
}
