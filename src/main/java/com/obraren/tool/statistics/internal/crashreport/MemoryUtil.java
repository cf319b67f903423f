/*
 * Asks ActivityManager for the memory figures and formats the available and total amounts in whole
 * megabytes.
 */
package com.obraren.tool.statistics.internal.crashreport;

import android.app.ActivityManager;
import android.content.Context;

/** The device's memory state for a crash report. */
public class MemoryUtil {

    private final Context context;

    public MemoryUtil(Context context) {
        this.context = context;
    }

    /** Available and total memory in MB, or null when the system does not say. */
    public String getMemoryInfo() {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return null;
        }
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(info);
        // Integer division by 1048576 (1024 × 1024) truncates; for example, 3221225472 total bytes
        // gives 3072, producing text like 1500/3072MB.
        return (info.availMem / 1048576L) + "/" + (info.totalMem / 1048576L) + "MB";
    }
}
