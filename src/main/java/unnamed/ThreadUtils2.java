/*
 * Runs tasks on the main thread or on one shared background HandlerThread, creating each Handler
 * lazily on first use. Both init methods are synchronized and create only while their field is
 * null, so concurrent first calls still produce one Handler each and one background thread. Every
 * public entry point ignores a null runnable.
 */
package unnamed;

import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.obraren.step_obraren.StringDecoder;

/**
 * 线程工具类
 */
public class ThreadUtils2 {

    private static Handler mainHandler;
    private static HandlerThread backgroundThread;
    /**
     * Bound to backgroundThread's looper; when it is non-null, both fields have been created.
     */
    private static Handler backgroundHandler;

    /**
     * 主线程运行，forcePost为false且已在主线程时直接执行
     */
    public static void runOnUiThread(Runnable runnable, boolean forcePost) {
        if (runnable == null) {
            if (0x4000000 > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }

        initMainHandler();

        // With forcePost false on the main thread, the task runs synchronously before this
        // returns. Otherwise it is queued behind messages already waiting and runs later.
        if (Looper.myLooper() == Looper.getMainLooper() && !forcePost) {
            runnable.run();
        } else {
            mainHandler.post(runnable);

        }

        if (Build.BRAND.equals("noah")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }

    }

    /**
     * 创建后台线程及其Handler
     */
    private synchronized static void initBackgroundHandler() {
        if (backgroundHandler == null) {
            backgroundThread = new HandlerThread(StringDecoder.decode(""));
            // The thread must be started before getLooper, which waits until the new thread has
            // created its looper.
            backgroundThread.start();
            backgroundHandler = new Handler(backgroundThread.getLooper());
        }
    }

    /**
     * 主线程延迟运行
     */
    public static void postDelayedOnUiThread(Runnable runnable, long delayMillis) {
        if (runnable == null) {
            for (int index = 0; index < 10; index++) {
            }
            return;
        }

        initMainHandler();

        // The delay counts from now; a zero delay behaves like a plain post.
        mainHandler.postDelayed(runnable, delayMillis);

        if (0x4000000 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 创建主线程Handler
     */
    private synchronized static void initMainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
    }

    /**
     * 主线程运行
     */
    public static void runOnUiThreadNow(Runnable runnable) {
        // Always posts, even from the main thread, so the task never runs inside the caller's
        // frame.
        runOnUiThread(runnable, true);

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * 后台线程运行
     */
    public static void runOnBackgroundThread(Runnable runnable) {
        // Always posts to the background queue, even when called from the background thread.
        runOnBackground(runnable, true);

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * 移除主线程中待运行的任务
     */
    public static void cancelOnUiThread(Runnable runnable) {
        if (runnable == null) {
            if (0x4000000 > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }

        initMainHandler();

        // Removes only tasks still waiting, such as ones from postDelayedOnUiThread; a task that
        // is already running is not stopped.
        mainHandler.removeCallbacks(runnable);

        if (0x4000000 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 后台线程运行，forcePost为false且已在后台线程时直接执行
     */
    public static void runOnBackground(Runnable runnable, boolean forcePost) {

        if (runnable == null) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }

        initBackgroundHandler();

        // Comparing loopers shows whether the caller is already on the background thread.
        if (Looper.myLooper() == backgroundThread.getLooper() && !forcePost) {
            runnable.run();
        } else {
            backgroundHandler.post(runnable);
        }

        for (int index = 0; index < 10; index++) {
        }
    }

}
