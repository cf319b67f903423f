/*
 * Asks the launcher to pin a home-screen widget. The one-argument overload pins NewAppWidget. The
 * two-argument overload builds a broadcast PendingIntent aimed at the provider class and passes it
 * to AppWidgetManager.requestPinAppWidget, which fires it once the user places the widget.
 */
package com.xm.ark.support.functions.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.obraren.step_obraren.StringDecoder;

/**
 * 小组件添加类
 * 小组件服务类 {@link AppWidgetUpdateService} 负责实际的更新
 */
public class AppWidgetUtils {

    public static void addAppWidgetShortCuts(Context context) {
        addAppWidgetShortCuts(context, NewAppWidget.class);
    }

    /**
     * 请求将小组件添加到桌面
     */
    public static void addAppWidgetShortCuts(Context context, Class cls) {
        // Pin requests exist only from Android 8.0 (API 26); on older systems this method does
        // nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AppWidgetManager mAppWidgetManager = AppWidgetManager
                    .getInstance(context.getApplicationContext());
            ComponentName myProvider = new ComponentName(context, cls);
            Bundle extras = new Bundle();
            // A launcher that does not support pinning gets no request.
            if (mAppWidgetManager != null && mAppWidgetManager.isRequestPinAppWidgetSupported()) {
                Intent intent = new Intent(context, cls);
                PushAutoTrackHelper.hookIntentGetBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                // FLAG_IMMUTABLE supplies the explicit mutability that Android 12 and later
                // demand; FLAG_UPDATE_CURRENT replaces the extras of an existing matching intent
                // with request code 0.
                PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                PushAutoTrackHelper.hookPendingIntentGetBroadcast(pendingIntent, context, 0, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT);
                mAppWidgetManager.requestPinAppWidget(myProvider, extras, pendingIntent);
            } else {
                StringDecoder.decode("");
            }
        }
    }
}
