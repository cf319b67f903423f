/*
 * Home-screen widget provider. When a generator has been registered, it builds the widget's
 * RemoteViews; otherwise the default layout is used, and its root opens clickTarget when tapped.
 * Both fields are static, so they are shared by every provider instance and must be set through
 * the static setters before the system asks for an update. The same view is applied to every
 * widget id in the update.
 */
package com.xm.ark.support.functions.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.xm.ark.support.R;

/**
 * 以快捷方式加到桌面的小部件：视图由生成器给出，没有生成器时是点击打开指定页面的空布局
 */
public class EmptyWidget extends AppWidgetProvider {

    private static Class<?> clickTarget;
    private static IWidgetViewGenerator widgetCallback;

    public static void setClickTarget(Context context, Class<?> target) {
        clickTarget = target;
    }

    public static void setWidgetCallback(IWidgetViewGenerator callback) {
        widgetCallback = callback;
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        RemoteViews remoteViews;
        if (widgetCallback != null) {
            remoteViews = widgetCallback.generateWidgetView(context);
            // After producing the view, the generator is also told about the update, with type 2.
            widgetCallback.onUpdate(context, appWidgetManager, appWidgetIds, 2);
        } else {
            remoteViews = new RemoteViews(context.getPackageName(), R.layout.new_app_widget);
            if (clickTarget != null) {
                Intent intent = new Intent(context, clickTarget);
                // A widget tap does not start from inside an activity task, so the activity needs
                // a task of its own.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and refreshes
                // its extras. FLAG_IMMUTABLE keeps the receiver from changing the intent.
                PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                remoteViews.setOnClickPendingIntent(R.id.widget_root, pendingIntent);
            }
        }
        // The single RemoteViews object built above is pushed to each widget id.
        for (int appWidgetId : appWidgetIds) {
            appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
        }
    }
}
