/*
 * Sets up crash reporting behind an on/off switch stored in the default shared preferences.
 * install creates an instance, which keeps the context, registers itself as a preference listener
 * and reads the switch. When the switch is on, configureCrashReport gives the CrashReporter
 * singleton a report URI, the NOTIFICATION interaction mode and a Bundle of notification and
 * dialog resource ids, then registers it with the application context and sends pending reports.
 * Later changes to the switch either run that configuration again or restore the default handler.
 */
package com.obraren.tool.statistics;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.statistics.internal.crashreport.CrashLog;
import com.obraren.tool.statistics.internal.crashreport.CrashReporter;
import com.obraren.tool.statistics.internal.crashreport.ReportingInteractionMode;

/**
 * 崩溃上报工具初始化类
 */
public class CrashReportInitializer implements SharedPreferences.OnSharedPreferenceChangeListener {
    public static final String logTag = StringDecoder.decode("");
    public static final String smallIconKey = StringDecoder.decode("");
    public static final String tickerKey = StringDecoder.decode("");
    public static final String titleKey = StringDecoder.decode("");
    public static final String textKey = StringDecoder.decode("");
    public static final String largeIconKey = StringDecoder.decode("");
    public static final String dialogTitleKey = StringDecoder.decode("");
    public static final String dialogTextKey = StringDecoder.decode("");
    public static final String uploadUrlKey = StringDecoder.decode("");
    public static final String userIdKey = StringDecoder.decode("");
    public static final String versionKey = StringDecoder.decode("");
    private static final String enableReportingKey = StringDecoder.decode("");
    /**
     * Both fields are set only by initialize, and the listener is registered only after
     * preferences is assigned, so onSharedPreferenceChanged never sees them null.
     */
    private Context context = null;
    SharedPreferences preferences = null;

    private void initialize(Context ctx) {
        context = ctx;
        preferences = PreferenceManager.getDefaultSharedPreferences(ctx);
        // Registering before the flag is read means any later change to the switch reaches
        // onSharedPreferenceChanged, whatever its first value was.
        preferences.registerOnSharedPreferenceChangeListener(this);

        boolean enableReporting = false; // 是否启用上报，读取失败时不启用
        try {
            // A missing key gives the default true, so reporting is on unless it has been switched
            // off; a stored value that is not a boolean throws, and the flag then stays false.
            enableReporting = preferences.getBoolean(enableReportingKey, true);
        } catch (Exception e) {
        }
        if (enableReporting) {
            configureCrashReport();
        } else {
            CrashLog.logDebug(logTag, StringDecoder.decode("") + context.getPackageName() + StringDecoder.decode(""));
        }
    }

    /**
     * 配置上报工具
     */
    private void configureCrashReport() {
        CrashLog.logDebug(logTag, StringDecoder.decode("") + context.getPackageName() + StringDecoder.decode(""));

        // All settings are applied to the singleton before register and sendPendingReports; each
        // switch back to on runs this whole sequence again.
        CrashReporter reporter = CrashReporter.getInstance();
        reporter.setReportUri(getReportUri());
        reporter.setReportingMode(getInteractionMode());
        reporter.setSettings(getNotificationConfig());
        reporter.register(context.getApplicationContext());
        reporter.sendPendingReports();
    }

    /**
     * 安装到系统中
     * @param ctx
     */
    public static void install(Context ctx) {
        // The instance is not kept in a field; it is referenced only through the preference
        // listener registration.
        CrashReportInitializer instance = new CrashReportInitializer();
        instance.initialize(ctx);
    }

    /**
     * @return 上传地址中的路径部分
     */
    public String getUrlPath() {
        return StringDecoder.decode("");
    }

    /**
     * 配置通知信息
     * @return 通知配置
     */
    public Bundle getNotificationConfig() {
        // Each key constant maps to an int resource id: framework drawables for the two icons, and
        // this module's strings for the notification and dialog texts.
        Bundle conf = new Bundle();
        conf.putInt(smallIconKey, android.R.drawable.stat_notify_error);
        conf.putInt(tickerKey, R.string.crash_notif_ticker_text);
        conf.putInt(titleKey, R.string.crash_notif_title);
        conf.putInt(textKey, R.string.crash_notif_text);
        conf.putInt(largeIconKey, android.R.drawable.ic_dialog_info);
        conf.putInt(dialogTitleKey, R.string.crash_dialog_title);
        conf.putInt(dialogTextKey, R.string.crash_dialog_text);
        return conf;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Only the reporting switch matters; changes to any other key are ignored.
        if (enableReportingKey.equals(key)) {
            Boolean newValue = false;
            try {
                // As in initialize, a missing value counts as on and a read that throws counts as
                // off.
                newValue = preferences.getBoolean(enableReportingKey, true);
            } catch (Exception e) {
            }
            if (newValue) {
                configureCrashReport();
            } else {
                CrashReporter.getInstance().restoreDefaultHandler();
            }
        }
    }

    /**
     * 配置崩溃用户交互方式，默认是以通知为准
     * @return 用户交互方式
     */
    ReportingInteractionMode getInteractionMode() {
        // Always NOTIFICATION, with no setting that can change it.
        return ReportingInteractionMode.NOTIFICATION;
    }

    /**
     * 解析上传地址
     * @return 上传地址
     */
    public Uri getReportUri() {
        // The URI is a decoded prefix, then getUrlPath(), then a decoded suffix, so a subclass can
        // change only the path by overriding getUrlPath.
        return Uri.parse(StringDecoder.decode("") + getUrlPath() + StringDecoder.decode(""));
    }
}
