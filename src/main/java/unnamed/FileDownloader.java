/*
 * A lazily created singleton that hands a URL to the system DownloadManager, which saves the file
 * under the public Downloads directory with the given name. It keeps only the application context,
 * so the context passed on the first call is not held. download returns as soon as the request is
 * queued and reports the queue id to the listener, leaving progress and completion to
 * DownloadManager.
 */
package unnamed;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

/**
 * 用系统下载管理器下载文件到下载目录
 */
public class FileDownloader {

    private static volatile FileDownloader instance;
    private final Context context;

    private FileDownloader(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Double-checked locking on the volatile field creates exactly one instance, and any context
     * passed on later calls is ignored.
     */
    public static FileDownloader getInstance(Context context) {
        if (instance == null) {
            synchronized (FileDownloader.class) {
                if (instance == null) {
                    instance = new FileDownloader(context);
                }
            }
        }
        return instance;
    }

    /**
     * @param listener 下载开始后回调下载 id，可为 null
     * @param hideNotification 是否不在通知栏显示
     */
    public void download(String url, String fileName, DownloadListener listener, boolean hideNotification) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
        request.setNotificationVisibility(hideNotification ? DownloadManager.Request.VISIBILITY_HIDDEN
                : DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // enqueue returns at once with an id for the queued download, while the file is fetched in
        // the background.
        long id = manager.enqueue(request);
        if (listener != null) {
            listener.onStart(id);
        }
    }

    public interface DownloadListener {
        void onStart(long downloadId);
    }
}
