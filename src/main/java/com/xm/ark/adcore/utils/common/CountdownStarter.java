/*
 * Runs a five-second countdown that calls the given TickCallback every 500 ms. The timer starts as
 * soon as create builds the instance, and nothing happens when it finishes.
 */
package com.xm.ark.adcore.utils.common;

import android.os.CountDownTimer;

import java.util.concurrent.TimeUnit;

import unnamed.TickCallback;

public class CountdownStarter {

    /**
     * Five seconds as 5000 ms; with the 500 ms interval below this gives up to about ten ticks.
     */
    private static final long timeoutMillis = TimeUnit.SECONDS.toMillis(5);
    private CountDownTimer timer;

    public static CountdownStarter create(final TickCallback callback) {
        return new CountdownStarter(callback);
    }

    /**
     * 启动5秒倒计时，每500毫秒回调一次
     */
    private CountdownStarter(final TickCallback callback) {
        timer = new CountDownTimer(timeoutMillis, 500) {
            @Override
            public void onTick(long millisUntilFinished) {
                callback.onTick(0);
            }

            @Override
            public void onFinish() {

            }
        };

        timer.start();
    }

}
