/*
 * A single shared instance guards one socket field. The synchronized check binds the socket once
 * and then returns at once on every later call, so the callback can fire only from an attempt
 * whose bind fails.
 */
package com.xm.ark.ext;

import android.net.LocalServerSocket;

import com.xm.ark.adcore.core.AdSdkFacade;

import java.io.IOException;

/**
 * 多开（虚拟 App）检测：每个运行中的实例占用一个以包名命名的本地 socket，
 * 占用失败说明同一应用已有另一个实例在运行
 */
public final class VirtualApkCheckUtil {

    private static final VirtualApkCheckUtil INSTANCE = new VirtualApkCheckUtil();

    private LocalServerSocket localServerSocket;

    private VirtualApkCheckUtil() {
    }

    public static VirtualApkCheckUtil getSingleInstance() {
        return INSTANCE;
    }

    public synchronized void checkByCreateLocalServerSocket(VirtualCheckCallback callback) {
        if (localServerSocket != null) {
            return;
        }
        try {
            // The socket is kept in the field and never closed here, so the name stays held while
            // this process lives.
            localServerSocket = new LocalServerSocket(AdSdkFacade.getApplication().getPackageName());
        } catch (IOException e) {
            // A failed bind leaves the field null, so a later call tries again and can report
            // again; a null callback simply skips the report.
            if (callback != null) {
                callback.onDetected();
            }
        }
    }

    public interface VirtualCheckCallback {
        void onDetected();
    }
}
