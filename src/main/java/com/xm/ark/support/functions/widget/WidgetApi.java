/*
 * Lets the host app set up and show the widget guide. prepare installs a view generator and,
 * unless WidgetSpUtil says the config was already saved today, fetches guide flags from the
 * server. checkAndShowGuideConfirmDialog then decides whether to show the guide dialog.
 * prepareState links the two: -1 before prepare, 0 while it starts, 1 while the request is in
 * flight, and 2 once flags are ready or not needed. A check made before state 2 is parked in
 * pendingAction, and handleCheckResult runs it on the UI thread when the request ends, whether it
 * succeeded or failed.
 */
package com.xm.ark.support.functions.widget;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.android.volley.VolleyError;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.statistics.StatsReporter;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

public class WidgetApi {

	/**
	 * Holds only the latest deferred check; a second early call overwrites the first, so only one
	 * parked check runs.
	 */
	private static Runnable pendingAction;
	/**
	 * Starts at -1, so a check that comes before any prepare call is rejected.
	 */
	private static int prepareState = -1;

	public interface CheckCallback extends DialogInterface.OnDismissListener{

		/**
		 * 跳过展示引导弹窗时回调
		 */
		void onSkipShow();
	}

	/**
	 * 检查是否需要弹出引导弹窗
	 *
	 * @param activity 用于弹窗
	 * @param fragmentManager 用于显示dialog
	 * @param checkCallback 返回检查结果的回调
	 */
	public static void checkAndShowGuideConfirmDialog(Context activity, FragmentManager fragmentManager, CheckCallback checkCallback) {
		checkAndShowGuideConfirmDialog(activity, fragmentManager, checkCallback, null);
	}

	/**
	 * 检查是否需要弹出引导弹窗
	 * @param activity 用于弹窗
	 * @param fragmentManager 用于显示dialog
	 * @param dialogBuilder 弹窗创建参数(内部可创建)
	 * @param checkCallback 返回检查结果的回调
	 *
	 */
	public static void checkAndShowGuideConfirmDialog(Context activity, FragmentManager fragmentManager, CheckCallback checkCallback, @Nullable WidgetGuideDialog.Builder dialogBuilder ) {
	    // Below Android O no guide is shown, and the callback gets onSkipShow at once, even if
	    // prepare was never called.
	    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
	        Logger.d(NewAppWidget.TAG, StringDecoder.decode(""));
	        if (checkCallback != null) {
	            checkCallback.onSkipShow();
            }
	        return;
        }

	    // Calling before prepare is a usage error and throws.
	    if (prepareState == -1) {
	        throw new IllegalStateException(StringDecoder.decode(""));
        }

	    // States 0 and 1 defer the check until preparation finishes; state 2 checks right away.
	    if (prepareState != 2) {
	        pendingAction = () -> {
                showGuideDialogIfNeeded(activity, fragmentManager, checkCallback, dialogBuilder);
            };
        } else {
	        showGuideDialogIfNeeded(activity, fragmentManager, checkCallback, dialogBuilder);
        }


    }

    private static void showGuideDialogIfNeeded(Context activity, FragmentManager fragmentManager, CheckCallback checkCallback,
												WidgetGuideDialog.Builder builder) {
		WidgetSpUtil sharePrefUtil = WidgetSpUtil.getInstance(activity);
		boolean dismissToday = sharePrefUtil.isDismissedToday();
		boolean enabledByDefault = sharePrefUtil.isEnabledByDefault();
		boolean shown = sharePrefUtil.isShown();
		boolean shownToday = sharePrefUtil.wasShownToday();
		// The dialog appears only if it was not dismissed today, is enabled by default, was never
		// shown and was not shown today. Otherwise one of the else branches always matches, so the
		// callback gets exactly one onSkipShow.
		if (!dismissToday && enabledByDefault && !shown && !shownToday) {
			WidgetGuideDialog.show(fragmentManager, builder, checkCallback);
			StatsReporter.getInstance(activity).reportKeyValue(StringDecoder.decode(""), StringDecoder.decode(""));
			sharePrefUtil.saveDayOfYearLogged();
		} else if (dismissToday) {
			Logger.i(NewAppWidget.TAG, StringDecoder.decode(""));
			if (checkCallback != null) {
				checkCallback.onSkipShow();
			}
		} else if (!enabledByDefault) {
			Logger.i(NewAppWidget.TAG, StringDecoder.decode(""));
			if (checkCallback != null) {
				checkCallback.onSkipShow();
			}
		} else if (shown) {
			Logger.i(NewAppWidget.TAG, StringDecoder.decode(""));
			if (checkCallback != null) {
				checkCallback.onSkipShow();
			}
		} else if (shownToday) {
			Logger.i(NewAppWidget.TAG, StringDecoder.decode(""));
			if (checkCallback != null) {
				checkCallback.onSkipShow();
			}
		}
	}

	/**
	 * Called from both network callbacks. On failure the stored flags and day are left as they
	 * were.
	 */
	private static void handleCheckResult(Context activity, boolean success, JSONObject result, VolleyError error) {
		if (success) {
			final WidgetSpUtil instance = WidgetSpUtil.getInstance(activity);

			instance.saveDayOfYear();

			Logger.i(NewAppWidget.TAG, StringDecoder.decode("") + result);
			// optBoolean returns false for a missing key, so a field absent from the response
			// clears the stored flag.
			boolean neverShow = result.optBoolean(StringDecoder.decode(""));
			boolean shownToday = result.optBoolean(StringDecoder.decode(""));
			instance.setNeverShow(neverShow);
			instance.setShownFlag(shownToday);
		} else {
			error.printStackTrace();
		}
		// Set to 2 on both success and failure, so a deferred check never stays stranded.
		prepareState = 2;
		if (pendingAction != null) {
			// The parked check shows a dialog through a FragmentManager, so it runs on the UI
			// thread; it is cleared after running so it fires only once.
			ThreadUtils.runInUIThread(() -> {
				pendingAction.run();
                pendingAction = null;
			});
		}
	}

	/**
	 * 初始化: 设置视图生成器并拉取配置
	 *
	 * @param generator 自定义组件布局
     */
	public static void prepare(Context context, IWidgetViewGenerator generator) {
		// Reset on every call, so checks made during a new preparation are deferred again until it
		// finishes.
		prepareState = 0;
		// The generator is installed before the version check, so widget rendering uses it on
		// every Android version.
		setWidgetViewGenerator(generator);

		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
			Logger.d(NewAppWidget.TAG, StringDecoder.decode(""));
			prepareState = 2;
			return;
		}

		// The server is asked only when nothing was saved today; otherwise the cached flags count
		// as ready right away.
		if (!WidgetSpUtil.getInstance(context).isSavedToday()) {
			prepareState = 1;
			Logger.i(NewAppWidget.TAG, StringDecoder.decode(""));
			WidgetNetController controller = new WidgetNetController(context);
			// Both outcomes go to handleCheckResult, which moves the state to 2.
			controller.requestData(json -> handleCheckResult(context, true, json, null), error -> {
				handleCheckResult(context, false, null, error);
			});
		} else {
			Logger.i(NewAppWidget.TAG, StringDecoder.decode(""));
			prepareState = 2;
		}

	}

	/**
	 * 设置小部件点击后跳转页面
	 *
	 * @param cls 点击后跳转的页面
	 */
	public static void setEmptyWidgetClickTarget(Context context, Class<?> cls) {
		// A null target is ignored and leaves the previous click target in place.
		if (cls != null) {
			EmptyWidget.setClickTarget(context, cls);
		}
	}

	/**
	 * 使用指定的视图生成器
	 *
	 * @param iWidgetViewGenerator 视图布局生成接口
	 */
	public static void setWidgetViewGenerator(IWidgetViewGenerator iWidgetViewGenerator) {
		// A null generator leaves the current listener alone. Otherwise every widget hook is
		// forwarded to the generator with its type unchanged, and EmptyWidget gets the same
		// generator as its callback.
		if (iWidgetViewGenerator != null) {
			NewAppWidget.setIWidgetUpdateListener(new NewAppWidget.IWidgetUpdateListener() {
				@Override
				public RemoteViews onWidgetUpdate(Context applicationContext) {
					return iWidgetViewGenerator.generateWidgetView(applicationContext);
				}

				@Override
				public void onDisable(Context context, int type) {
					iWidgetViewGenerator.onDisable(context, type);
				}

				@Override
				public void onEnable(Context context, int type) {
					iWidgetViewGenerator.onEnable(context, type);
				}

				@Override
				public void onReceive(Context context, Intent intent, int type) {
					iWidgetViewGenerator.onReceive(context, intent, type);
				}

				@Override
				public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds, int type) {
					iWidgetViewGenerator.onUpdate(context, appWidgetManager, appWidgetIds, type);
				}
			});
			EmptyWidget.setWidgetCallback(iWidgetViewGenerator);
		}
	}


}
