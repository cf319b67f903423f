/*
 * Adds view building to the widget callbacks. EmptyWidget calls generateWidgetView first and then
 * onUpdate.
 */
package com.xm.ark.support.functions.widget;

import android.content.Context;
import android.widget.RemoteViews;

/**
 * 生成小部件的视图
 */
public interface IWidgetViewGenerator extends IWidgetCallback {
    RemoteViews generateWidgetView(Context context);
}
