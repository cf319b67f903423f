/*
 * Holds one application Context, set by init, that every other method needs. The version,
 * package-name and signature checks read either the running app or an archive file through
 * PackageManager. downloadApk streams a URL into a fixed file in the cache directory on a
 * background thread, reporting whole-percent progress and then success or the error. The archive
 * checks take a file or its path, so they can be applied to the file downloadApk delivers.
 * downloadProgress is a separate volatile slot written only by reportProgress.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import com.obraren.tool.utils.ThreadUtils2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;

/**
 * 升级安装包工具：下载安装包，读安装包的版本、包名与签名
 */
public class ApkUtils {

    /**
     * Every download writes to this one name, and FileOutputStream truncates it, so a new download
     * replaces the previous file.
     */
    private static final String APK_NAME = "upgrade.apk";

    /**
     * Every method dereferences this, so init must run before any of them or they throw
     * NullPointerException.
     */
    private static Context appContext;

    /**
     * 最近一次上报的下载进度（0-100）
     */
    private static volatile int downloadProgress;

    /**
     * Storing the application context keeps no Activity reachable from this static field.
     */
    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    /**
     * 当前应用的版本号
     */
    public static int getVersionCode() {
        try {
            return appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // The app's own package not being found is mapped to -1, the same value
            // getFileVersionCode uses for an unreadable archive.
            return -1;
        }
    }

    /**
     * 安装包的版本号，解析不了时为 -1
     */
    public static int getFileVersionCode(String path) {
        PackageInfo info = appContext.getPackageManager().getPackageArchiveInfo(path, 0);
        return info == null ? -1 : info.versionCode;
    }

    /**
     * 安装包的包名，解析不了时为 null
     */
    public static String getPackageName(String path) {
        PackageInfo info = appContext.getPackageManager().getPackageArchiveInfo(path, 0);
        return info == null ? null : info.packageName;
    }

    /**
     * 安装包与当前应用的签名是否一致
     */
    @SuppressWarnings("deprecation")
    public static boolean verifySignature(File file) {
        PackageManager pm = appContext.getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        // An archive that cannot be parsed, or that carries no signatures, never matches.
        if (archive == null || archive.signatures == null) {
            return false;
        }
        try {
            Signature[] installed = pm.getPackageInfo(appContext.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
            // Arrays.equals needs the same count and order of signatures with each pair equal, so
            // one differing or extra signer gives false.
            return Arrays.equals(archive.signatures, installed);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Only stores the value; volatile makes the latest write visible to readers on other threads.
     */
    public static void reportProgress(int progress) {
        downloadProgress = progress;
    }

    /**
     * 在后台下载安装包到缓存目录，回调在下载线程上
     */
    public static void downloadApk(String url, DownloadCallback callback) {
        ThreadUtils2.runOnBackground(() -> {
            File file = new File(appContext.getCacheDir(), APK_NAME);
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(url).openConnection();
                // HttpURLConnection returns -1 when the length is unknown, and the total > 0 check
                // below then skips all progress calls.
                int total = connection.getContentLength();
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    long read = 0;
                    int count;
                    int lastProgress = -1;
                    while ((count = in.read(buffer)) != -1) {
                        out.write(buffer, 0, count);
                        read += count;
                        if (total > 0) {
                            // read is a long, so read * 100 cannot overflow; e.g. 1,000,000 of
                            // 2,000,000 bytes gives 50, and the lastProgress check means each
                            // percent is reported once, at most 101 calls.
                            int progress = (int) (read * 100 / total);
                            if (progress != lastProgress) {
                                lastProgress = progress;
                                callback.onProgress(progress);
                            }
                        }
                    }
                }
                // Runs after try-with-resources has closed both streams, so the file is complete
                // when the callback receives it.
                callback.onSuccess(file);
            } catch (Exception e) {
                // Any exception lands here, including a malformed URL, an I/O failure or one
                // thrown from onProgress or onSuccess; a partly written file stays in the cache.
                callback.onError(e);
            } finally {
                // Runs on both success and failure, releasing the connection after the callbacks.
                if (connection != null) {
                    connection.disconnect();
                }
            }
        });
    }

    /**
     * All three methods are invoked on the background thread that runs the download.
     */
    public interface DownloadCallback {
        void onProgress(int progress);

        void onSuccess(File file);

        void onError(Throwable t);
    }
}
