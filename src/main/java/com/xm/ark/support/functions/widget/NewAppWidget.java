/*
 * Runs a home-screen widget whose views come from one static listener, falling back to a bundled
 * layout when no listener is set. Android sends broadcasts to onReceive, where the base class
 * dispatches them to onEnabled, onDisabled or onUpdate and the raw intent then goes to the
 * listener with type 1. Updates for one widget id and for all instances both go through
 * performWidgetUpdate, which chooses where the RemoteViews come from and which widgets get them.
 * Enabling also writes state to WidgetSpUtil and may pin EmptyWidget shortcuts.
 */
package com.xm.ark.support.functions.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.xm.ark.statistics.StatsReporter;
import com.xm.ark.support.R;
import com.obraren.step_obraren.StringDecoder;

/**
 * 桌面小部件
 */
public class NewAppWidget extends AppWidgetProvider {

	public static final String TAG = NewAppWidget.class.getSimpleName();
	/**
	 * Sentinel meaning "update every instance of this provider" rather than a single widget id;
	 * performWidgetUpdate compares against it.
	 */
	public static final int NULL_ID = -999;

	/**
	 * Shared by every provider call in the process; it stays null until WidgetApi installs one,
	 * and each hook checks for null before forwarding.
	 */
	private static IWidgetUpdateListener widgetUpdateListener;



	private static int resolveLayoutId(Context context) {
		int i = context.getResources().getIdentifier(StringDecoder.decode(""), StringDecoder.decode(""), context.getPackageName());
		// getIdentifier returns 0 when no resource matches, so any non-positive id falls back to
		// the bundled layout.
		if (i <= 0) {
			i = R.layout.new_app_widget;
		}
		return i;
	}

	@Override
	public void onEnabled(Context context) {
		StringDecoder.decode("");
		// Records the shown state before the stats report and shortcut refresh.
		WidgetSpUtil.getInstance(context).markShown();
		StatsReporter.getInstance(context).reportKeyValue(StringDecoder.decode(""), StringDecoder.decode(""));
		refreshShortcuts(context);
		if (widgetUpdateListener != null) {
			widgetUpdateListener.onEnable(context, 1);
		}
	}

	@Override
	public void onDisabled(Context context) {
		StringDecoder.decode("");
		WidgetSpUtil.getInstance(context).clearNeverShow();
		if (widgetUpdateListener != null) {
			widgetUpdateListener.onDisable(context, 1);
		}
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// super must run first so AppWidgetProvider can route the broadcast to the lifecycle
		// hooks; the listener then gets the raw intent after them.
		super.onReceive(context, intent);
		if (widgetUpdateListener != null) {
			widgetUpdateListener.onReceive(context, intent, 1);
		}
	}

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
		StringDecoder.decode("");

		// An empty id array updates no widget, but the listener is still notified.
		for (int appWidgetId : appWidgetIds) {
			updateWidget(context, appWidgetManager, appWidgetId);
		}

		if (widgetUpdateListener != null) {
			widgetUpdateListener.onUpdate(context, appWidgetManager, appWidgetIds, 1);
		}
	}

	/**
	 * 刷新动态快捷方式
	 */
	private void refreshShortcuts(Context context) {
		WidgetSpUtil sharePrefUtil = WidgetSpUtil.getInstance(context);
		// Shortcuts are pinned only when both flags are set; a failure is printed and the stats
		// event is still reported. For example, enabled with neverShow false takes only the last
		// log branch.
		if (sharePrefUtil.isEnabledByDefault() && sharePrefUtil.isNeverShow()) {
			try {
				AppWidgetUtils.addAppWidgetShortCuts(context, EmptyWidget.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
			StatsReporter.getInstance(context).reportKeyValue(StringDecoder.decode(""), StringDecoder.decode(""));
		} else if (!sharePrefUtil.isEnabledByDefault()) {
			Logger.d(TAG, StringDecoder.decode(""));
		} else if (!sharePrefUtil.isNeverShow()) {
			Logger.d(TAG, StringDecoder.decode(""));
		}

	}

	static void updateWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
		performWidgetUpdate(context, appWidgetManager, appWidgetId);
	}

	static void updateAllWidgets(Context context) {
		// A null manager and NULL_ID make performWidgetUpdate look up the manager itself and
		// target every instance through the ComponentName.
		performWidgetUpdate(context, null, NULL_ID);
	}

	private static void performWidgetUpdate(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
		// A null manager is looked up from the application context; updateAllWidgets depends on
		// this.
		if (appWidgetManager == null) {
			appWidgetManager = AppWidgetManager.getInstance(context.getApplicationContext());
		}
		RemoteViews remoteViews;
		// When a listener exists, its views fully replace the default layout.
		if (widgetUpdateListener != null) {
			remoteViews = widgetUpdateListener.onWidgetUpdate(context);
		} else {
			Logger.d(TAG, StringDecoder.decode(""));
			remoteViews = new RemoteViews(context.getPackageName(), resolveLayoutId(context));
		}
		Logger.i(TAG, StringDecoder.decode("") + appWidgetId);
		// For example, id 42 updates only that widget, while NULL_ID (-999) updates all
		// NewAppWidget instances at once.
		if (appWidgetId != NULL_ID) {
			appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
		} else {
			appWidgetManager.updateAppWidget(new ComponentName(context, NewAppWidget.class), remoteViews);
		}
	}

	public static void setIWidgetUpdateListener(IWidgetUpdateListener listener) {
		// Replaces any earlier listener; passing null brings back the fallback-layout path.
		widgetUpdateListener = listener;
	}

	/**
	 * Adds view creation to the IWidgetCallback lifecycle hooks; this provider always passes type
	 * 1 to those hooks.
	 */
	public interface IWidgetUpdateListener extends IWidgetCallback {

		RemoteViews onWidgetUpdate(Context context);
	}

}
