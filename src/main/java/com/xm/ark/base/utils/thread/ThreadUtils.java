/*
 * Schedules work on the main thread through a handler on the main looper, and on one background
 * thread created on first use. All work-thread tasks share that single HandlerThread, so they run
 * one at a time in post order, and a long task delays the rest.
 */
package com.xm.ark.base.utils.thread;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

/**
 * 线程工具：主线程与全局工作线程上的任务调度
 */
public final class ThreadUtils {

    private static final Handler UI_HANDLER = new Handler(Looper.getMainLooper());
    private static Handler sWorkHandler;

    private ThreadUtils() {
    }

    /**
     * Synchronized so that concurrent first calls start only one thread; that thread is never quit
     * here.
     */
    private static synchronized Handler workHandler() {
        if (sWorkHandler == null) {
            HandlerThread thread = new HandlerThread("global-work-thread");
            thread.start();
            sWorkHandler = new Handler(thread.getLooper());
        }
        return sWorkHandler;
    }

    /** Runs on the main thread: at once when already there, else posted. */
    public static void runInUIThread(Runnable runnable) {
        runInUIThread(runnable, true);
    }

    /** Runs on the main thread; runNowIfMain false always posts it after the current work. */
    public static void runInUIThread(Runnable runnable, boolean runNowIfMain) {
        if (runNowIfMain && Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            UI_HANDLER.post(runnable);
        }
    }

    public static void runInUIThreadDelayed(Runnable runnable, long delayMillis) {
        UI_HANDLER.postDelayed(runnable, delayMillis);
    }

    /**
     * Removes only pending posts of this same Runnable instance from the main handler; posts to
     * the work thread are left alone.
     */
    public static void removeFromUiThread(Runnable runnable) {
        UI_HANDLER.removeCallbacks(runnable);
    }

    public static void runInGlobalWorkThread(Runnable runnable) {
        workHandler().post(runnable);
    }

    public static void runInGlobalWorkThreadDelay(Runnable runnable, long delayMillis) {
        workHandler().postDelayed(runnable, delayMillis);
    }
}
