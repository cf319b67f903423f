/*
 * Skeleton for a widget's view. generateWidgetView inflates the subclass layout into RemoteViews
 * and lets bindViews fill it. Helper methods build click PendingIntents through
 * WidgetPendingIntentUtil and ask NewAppWidget to refresh. The lifecycle callbacks are empty, so
 * subclasses override only the ones they need.
 */
package com.xm.ark.support.functions.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import androidx.annotation.LayoutRes;

import com.obraren.step_obraren.StringDecoder;

public abstract class BaseWidgetView implements IWidgetViewGenerator, IWidgetUpdater {

    private RemoteViews buildRemoteViews(Context context) {
        // A new RemoteViews is built on every call, so no view state carries over; bindViews must
        // set everything the widget shows.
        RemoteViews widgetView = new RemoteViews(context.getPackageName(), getLayoutRes());
        bindViews(widgetView);
        return widgetView;
    }

    @LayoutRes
    protected abstract int getLayoutRes();

    protected abstract void bindViews(RemoteViews widgetView);

    /**
     * The target activity name is passed through to WidgetPendingIntentUtil alongside a fixed
     * action string.
     */
    protected PendingIntent generateClickPendingIntent(Context context, String targetActivityName) {
        return WidgetPendingIntentUtil.getComponentPendingIntent(
                context,
                StringDecoder.decode(""),
                targetActivityName
        );
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds, int widgetId) {
    }

    @Override
    public void onReceive(Context context, Intent intent, int widgetId) {

    }

    @Override
    public void onEnable(Context context, int widgetId) {

    }

    @Override
    public void onDisable(Context context, int widgetId) {

    }

    @Override
    public RemoteViews generateWidgetView(Context context) {
        return buildRemoteViews(context);
    }

    /**
     * Builds a PendingIntent for the app's launch activity, used when a click has no specific
     * target.
     */
    protected PendingIntent generateDefaultClickPendingIntent(Context context) {
        return WidgetPendingIntentUtil.getLaunchPendingIntent(
                context,
                StringDecoder.decode("")
        );
    }

    /**
     * Delegates to NewAppWidget.updateAllWidgets; call it after the data that bindViews reads has
     * changed.
     */
    protected void notifyWidgetDataChange(Context context) {
        NewAppWidget.updateAllWidgets(context);
    }

}
