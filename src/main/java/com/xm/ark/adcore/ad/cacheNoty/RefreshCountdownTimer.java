/*
 * Extends PausableTimer so that each completed round restarts itself a set number of times, or
 * forever when the count is Integer.MAX_VALUE. The rounds left are passed to onTickRemaining. A
 * running flag makes start a no-op while the timer is active; reset and pause clear the flag.
 */
package com.xm.ark.adcore.ad.cacheNoty;

/**
 * 可重复执行的倒计时，每轮结束后回调剩余次数
 */
public abstract class RefreshCountdownTimer extends PausableTimer {

    /**
     * Rounds still to run; Integer.MAX_VALUE is never decremented.
     */
    private int remainingTicks;
    private boolean running = false;

    /**
     * @param totalenabledTime   总时间
     * @param tickTime   单位时间
     */
    public RefreshCountdownTimer(long totalenabledTime, long tickTime) {
        this(totalenabledTime, tickTime, Integer.MAX_VALUE);
    }

    public RefreshCountdownTimer(long totalenabledTime, long tickTime, int ticks) {
        super(totalenabledTime, tickTime);
        remainingTicks = ticks;
    }

    @Override
    public final void onComplete(long millisUntilFinished) {
        // With ticks set to 3, the first completion leaves 2 and restarts, the second leaves 1 and
        // restarts, and the third reaches 0, reports 0 and stops.
        if (remainingTicks == Integer.MAX_VALUE) { // 无限倒计时
            // 重置并continue
            restart();
            onTickRemaining(Integer.MAX_VALUE);
        } else {
            --remainingTicks;
            if (remainingTicks > 0) { // 还有剩余次
                // 重置并continue
                restart();
                onTickRemaining(remainingTicks);
            } else { // 倒计时已经结束
                onTickRemaining(0);
                resetRunning();
            }
        }
    }

    @Override
    public final synchronized PausableTimer start() {
        if (running) {
            return this;
        }

        // 避免重复启动
        running = true;

        return super.start();
    }

    private void restart() {
        // reset clears running first; otherwise start would return early and the next round would
        // never begin.
        reset();
        start();
    }

    protected void resetRunning() {
        running = false;
    }

    @Override
    public final synchronized void reset() {
        super.reset();
        running = false;
    }

    @Override
    public final synchronized PausableTimer pause() {
        running = false;
        return super.pause();
    }

    /**
     * 每轮结束后回调，参数为剩余次数
     */
    protected void onTickRemaining(int remainingTicks) {
        throw null;
    }

    public void resetCountdown() {
        pause();
    }
}
