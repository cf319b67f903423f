/*
 * Abstract countdown that measures real elapsed time with SystemClock.elapsedRealtime, reports
 * progress to subclasses through onTick and finishes through onComplete once the accumulated time
 * reaches the interval. start stamps the clock and posts a message to the internal handler. On
 * each delivery, the handler adds the time since the last stamp to elapsedTime and then either
 * completes or reschedules itself. pause removes pending messages and folds the time since the
 * last stamp into the total, so a later start resumes counting from the stored elapsed time. Every
 * state change runs under the instance monitor.
 */
package com.xm.ark.adcore.ad.cacheNoty;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

public abstract class PausableTimer {
    private long lastRealtime;
    /**
     * Total milliseconds counted so far; it is kept across pause and start and is cleared only by
     * reset.
     */
    private long elapsedTime = 0;
    private boolean paused = false;

    private final long intervalMs;
    private final long periodMs;

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            synchronized (PausableTimer.this) {
                if (!paused) {
                    long tempLastTime = lastRealtime;
                    lastRealtime = SystemClock.elapsedRealtime();
                    elapsedTime += lastRealtime - tempLastTime;

                    if (intervalMs <= elapsedTime) {
                        onComplete(elapsedTime);
                    } else {
                        onTick(elapsedTime);

                        long delay;
                        if (intervalMs - elapsedTime > periodMs) {
                            // Aligns the next tick to a period boundary: with periodMs 1000 and
                            // elapsedTime 2300, the delay is 1000 - 300 = 700 ms, minus the time
                            // onTick took since lastRealtime was stamped.
                            delay = periodMs - elapsedTime % periodMs + lastRealtime - SystemClock.elapsedRealtime();
                        } else {
                            // When less than one period remains, wait exactly the remaining time
                            // so completion lands on the interval and not on a later period
                            // boundary.
                            delay = intervalMs - elapsedTime;
                        }
                        while (delay < 0) delay += periodMs;

                        // A slow onTick can push the delay below zero; adding whole periods skips
                        // the missed ticks rather than posting with a negative delay.
                        sendMessageDelayed(obtainMessage(1), delay);
                    }
                }
            }
        }
    };

    public synchronized void reset() {
        elapsedTime = 0;
        paused = false;
    }

    public PausableTimer(long interval, long period) {
        intervalMs = interval;
        periodMs = period;
    }

    public synchronized PausableTimer start() {
        paused = false;

        // If the interval is already used up, complete at once without posting any message.
        if (intervalMs <= elapsedTime) {
            onComplete(elapsedTime);
        } else {
            lastRealtime = SystemClock.elapsedRealtime();
            handler.sendMessage(handler.obtainMessage(1));
        }
        return this;
    }

    public synchronized PausableTimer pause() {
        handler.removeMessages(1);

        long tempLastTime = lastRealtime;
        lastRealtime = SystemClock.elapsedRealtime();
        elapsedTime += lastRealtime - tempLastTime;

        onTick(elapsedTime);

        return this;
    }

    public abstract void onTick(long msUntilFinish);

    public abstract void onComplete(long msUntilFinish);
}
