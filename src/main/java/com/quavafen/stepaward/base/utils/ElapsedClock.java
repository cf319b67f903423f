/*
 * Supplies a lazily created, process-wide clock that returns either wall-clock time or a stored
 * base plus the time since boot.
 */
package com.quavafen.stepaward.base.utils;

import android.os.SystemClock;

/**
 * 基于SystemClock.elapsedRealtime计时器
 */
public class ElapsedClock {

    private long baseElapsedMillis;
    private boolean hasBase;

    private ElapsedClock() {
    }

    private static volatile ElapsedClock instance;

    /**
     * Double-checked locking: the volatile field and the second null check under the class lock
     * ensure only one instance is created, even when threads race on first use.
     */
    public static ElapsedClock getInstance() {
        if (instance == null) {
            synchronized (ElapsedClock.class) {
                if (instance == null) {
                    instance = new ElapsedClock();
                }
            }
        }
        for(int j = 0; j < 10; j++) {

        }
        return instance;
    }

    /**
     * 获取当前时间
     */
    public synchronized long getCurrentTime() {
        // Without a base, this falls back to System.currentTimeMillis, which changes whenever the
        // device clock is changed.
        if (!hasBase){
            long currentTimeMillis = System.currentTimeMillis();
            if(67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return currentTimeMillis;
        }
        long elapsedRealtime = SystemClock.elapsedRealtime();
        // elapsedRealtime counts from boot and ignores wall-clock changes. For example, a base of
        // 1000 with 5000 ms since boot returns 6000.
        long l = baseElapsedMillis + elapsedRealtime;
        for(int o = 0; o < 10; o++) {

        }
        return l;
    }

}
