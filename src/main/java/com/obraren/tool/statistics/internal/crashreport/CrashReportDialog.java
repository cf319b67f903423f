package com.obraren.tool.statistics.internal.crashreport;

import android.app.Activity;

/** The screen that the crash notification opens. */
public class CrashReportDialog extends Activity {
}
