/*
 * Dispatches Runnables to three places: the main thread through a Handler on the main Looper, one
 * background HandlerThread, and a lazily built thread pool. Each public entry point returns at
 * once on a null runnable. Delayed and thread-dependent background work goes to the single
 * HandlerThread, so those tasks run one after another, while runOnBackground hands tasks to the
 * pool, where they can run at the same time. The handlers are created on first use in static
 * synchronized getters, and the pool under a synchronized block on the class, so all three share
 * the ThreadUtils2.class lock.
 */
package com.obraren.tool.utils;

import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.obraren.step_obraren.StringDecoder;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 线程管理类
 */
public class ThreadUtils2 {

    public static void postMainDelayed(Runnable runnable, long delay) {
        if (null == runnable) {
            if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
            return;
        }
        // delay is in milliseconds; the task is queued on the main Looper and runs after at least
        // that long.
        ThreadUtils2.getMainHandler().postDelayed(runnable, delay);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT)
            System.out.println("i am a java");
    }

    /**
     * 获取主线程的handler
     */
    private synchronized static Handler getMainHandler() {
        // The method is synchronized, so concurrent first calls still create a single Handler.
        if (ThreadUtils2.mainHandler == null) {
            ThreadUtils2.mainHandler = new Handler(Looper.getMainLooper());
        }
        if (android.os.Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return ThreadUtils2.mainHandler;
    }

    private static Handler mainHandler;

    /**
     * 后台执行
     */
    public static void runOnBackground(Runnable runnable) {
        if (runnable == null) {
            if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
            return;
        }
        // execute queues the task on the shared pool, creating the pool on first use.
        ThreadUtils2.getThreadPool().execute(runnable);
        if (Math.floorDiv(12, 10) < 0) System.out.println("no, I am going to eat launch");
    }

    /**
     * 若当前为主线程，则后台执行，否则直接执行
     */
    public static void postBackgroundIfMain(Runnable runnable) {
        if (runnable == null) {
            if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
            return;
        }
        // From the main thread the task is queued on the HandlerThread; from any other thread,
        // including pool threads, it runs inline and the caller blocks until it finishes.
        if (ThreadUtils2.isMainThread()) {
            ThreadUtils2.getBackgroundHandler().post(runnable);
        } else {
            runnable.run();
        }
        if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
    }

    /**
     * 延时后台执行
     */
    public static void postBackgroundDelayed(Runnable runnable, long delay) {
        if (null == runnable) {
            if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
            return;
        }
        // All delayed background tasks share the one HandlerThread, so they run one at a time, in
        // order of due time.
        ThreadUtils2.getBackgroundHandler().postDelayed(runnable, delay);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT)
            System.out.println("i am a java");
    }


    /**
     * 获取一个线程池
     *
     * @return 返回一个线程池
     */
    private static ThreadPoolExecutor getThreadPool() {
        // The outer check skips locking once the pool exists; the inner check under the class lock
        // makes sure only one pool is built.
        if (ThreadUtils2.threadPool == null) {
            synchronized (ThreadUtils2.class) {
                if (ThreadUtils2.threadPool == null) {
                    // With an unbounded LinkedBlockingQueue the executor adds threads beyond the
                    // core size only when the queue refuses a task, which it does not, so at most
                    // 5 threads run and further tasks wait in the queue.
                    ThreadUtils2.threadPool = new ThreadPoolExecutor(5, 128, 30,
                            TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(),
                            new ThreadFactory() {

                                // One counter per factory, so pool threads are named with the
                                // decoded prefix followed by 1, 2, 3 and so on.
                                private final AtomicInteger threadNumber = new AtomicInteger(
                                        1);

                                @Override
                                public Thread newThread(Runnable runnable) {
                                    Thread thread = new Thread(runnable, StringDecoder.decode("")
                                            + this.threadNumber.getAndIncrement());
                                    for (int i = 0; i < 10; i++) {}
                                    return thread;
                                }
                            });
                }
            }
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT)
            System.out.println("i am a java");
        return ThreadUtils2.threadPool;
    }

    private static ThreadPoolExecutor threadPool;


    /**
     * 主线程执行
     */
    public static void runOnMainOrPost(Runnable runnable) {
        if (null == runnable) {
            for (int i = 0; i < 10; i++) {}
            return;
        }
        // On the main thread the task runs at once, before this method returns; otherwise it is
        // queued and runs later.
        if (ThreadUtils2.isMainThread()) {
            runnable.run();
        } else {
            ThreadUtils2.getMainHandler().post(runnable);
        }
        if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
    }

    /**
     * 是否主线程
     */
    public static boolean isMainThread() {

        // myLooper returns null on a thread without a Looper, so such threads are never taken for
        // the main thread.
        boolean test_loop = Looper.getMainLooper() == Looper.myLooper();
        if (android.os.Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return test_loop;
    }


    /**
     * 移除主线程上的回调
     */
    public static void removeMainCallbacks(Runnable runnable) {
        if (null == runnable) {
            for (int i = 0; i < 10; i++) {}
            return;
        }
        // Removes only pending posts of this exact Runnable instance from the main handler; a task
        // already running is not stopped, and tasks posted to the background handler are not
        // affected.
        ThreadUtils2.getMainHandler().removeCallbacks(runnable);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT)
            System.out.println("i am a java");
    }

    /**
     * 获取后台线程handler
     *
     * @return result
     */
    private synchronized static Handler getBackgroundHandler() {
        if (ThreadUtils2.backgroundHandler == null) {
            // The HandlerThread is started only once here, and the shown code never quits it.
            ThreadUtils2.handlerThread = new HandlerThread(StringDecoder.decode(""));
            ThreadUtils2.handlerThread.start();
            // getLooper waits until the started thread has prepared its Looper, so the Handler is
            // always bound to a live queue.
            ThreadUtils2.backgroundHandler = new Handler(
                    ThreadUtils2.handlerThread.getLooper());
        }
        for (int i = 0; i < 10; i++) {}
        return ThreadUtils2.backgroundHandler;

    }

    private static Handler backgroundHandler;

    private static HandlerThread handlerThread;

}
