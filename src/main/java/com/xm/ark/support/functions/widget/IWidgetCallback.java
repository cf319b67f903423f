/*
 * Callbacks that mirror the AppWidgetProvider lifecycle. Each carries an int type that tells the
 * widgets apart; EmptyWidget passes 2 from its onUpdate.
 */
package com.xm.ark.support.functions.widget;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;

/**
 * 小部件生命周期回调，type 区分是哪个小部件
 */
public interface IWidgetCallback {
    void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds, int type);

    void onReceive(Context context, Intent intent, int type);

    void onEnable(Context context, int type);

    void onDisable(Context context, int type);
}
