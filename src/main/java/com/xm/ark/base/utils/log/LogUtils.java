/*
 * Holds the SDK log switch and appends lines to a log file in app storage. Logging counts as
 * enabled when it is switched on here or when AdSdkFacade reports debug mode. saveLocal uses the
 * app's external files directory, or the internal one when the external one is null. LocalLog
 * opens the file in append mode for each write and adds a newline after the content.
 */
package com.xm.ark.base.utils.log;

import com.xm.ark.adcore.core.AdSdkFacade;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * SDK 日志开关与本地日志文件
 */
public class LogUtils {

    private static boolean sLogEnable;

    public static void setLogEnable(boolean enable) {
        sLogEnable = enable;
    }

    public static boolean isLogEnable() {
        return sLogEnable || AdSdkFacade.isDebug();
    }

    /**
     * 应用私有目录下的本地日志文件
     */
    public static LocalLog saveLocal(String fileName) {
        File dir = AdSdkFacade.getApplication().getExternalFilesDir(null);
        if (dir == null) {
            dir = AdSdkFacade.getApplication().getFilesDir();
        }
        return new LocalLog(new File(dir, fileName));
    }

    public static class LocalLog {
        private final File mFile;

        LocalLog(File file) {
            mFile = file;
        }

        public void writeContent(String content) {
            try (FileWriter writer = new FileWriter(mFile, true)) {
                writer.write(content);
                writer.write('\n');
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
