/*
 * Samples device-wide TrafficStats totals on the main looper. After start, a runnable fires every
 * timeout/sampleCount ms and turns each byte delta into bytes per second. It reports the download
 * speed to SpeedCallback and both speeds to SpeedListener, then reposts itself until sampleCount
 * samples are taken. The averages given at finish use the real time elapsed since start. stop
 * clears the flag and every pending post, and a start while running is ignored.
 */
package unnamed;

import android.net.TrafficStats;
import android.os.Handler;
import android.os.Looper;

/**
 * 网速测试：在测试时长内按采样次数读取全机收发字节数，回调每次的速度，结束时给出平均速度（字节/秒）
 */
public class SpeedTester {

    private final SpeedCallback speedCallback;
    private final SpeedListener listener;
    private final int sampleCount;
    private final int timeout;
    /**
     * This handler uses the main looper, so every callback runs on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private volatile boolean running;

    private SpeedTester(Builder builder) {
        this.speedCallback = builder.speedCallback;
        this.listener = builder.listener;
        // At least one sample is taken, which also keeps the interval division safe.
        this.sampleCount = Math.max(1, builder.sampleCount);
        this.timeout = builder.timeout;
    }

    public void start() {
        if (running) {
            return;
        }
        running = true;
        if (listener != null) {
            listener.onStart();
        }
        // For example, a timeout of 3000 with 3 samples gives 1000 ms, and a timeout of 0 still
        // gives 1 ms.
        final long interval = Math.max(1, timeout / sampleCount);
        final long startRx = TrafficStats.getTotalRxBytes();
        final long startTx = TrafficStats.getTotalTxBytes();
        final long startTime = System.currentTimeMillis();
        handler.postDelayed(new Runnable() {
            private int samples;
            private long lastRx = startRx;
            private long lastTx = startTx;

            @Override
            public void run() {
                // Guards against a run that was already taken off the queue when stop cleared the
                // flag.
                if (!running) {
                    return;
                }
                long rx = TrafficStats.getTotalRxBytes();
                long tx = TrafficStats.getTotalTxBytes();
                // The delta is scaled to a per-second rate: 256000 bytes over a 500 ms interval
                // gives 512000. A negative delta counts as 0.
                long down = Math.max(0, rx - lastRx) * 1000 / interval;
                long up = Math.max(0, tx - lastTx) * 1000 / interval;
                lastRx = rx;
                lastTx = tx;
                samples++;
                if (speedCallback != null) {
                    speedCallback.onSpeed(down);
                }
                if (listener != null) {
                    listener.onProgress(down, up);
                }
                if (samples < sampleCount) {
                    handler.postDelayed(this, interval);
                } else {
                    running = false;
                    // Uses the real elapsed time, at least 1 ms, because posting delays can
                    // stretch past the timeout.
                    long elapsed = Math.max(1, System.currentTimeMillis() - startTime);
                    if (listener != null) {
                        listener.onFinish(Math.max(0, rx - startRx) * 1000 / elapsed,
                                Math.max(0, tx - startTx) * 1000 / elapsed);
                    }
                }
            }
        }, interval);
    }

    public void stop() {
        running = false;
        handler.removeCallbacksAndMessages(null);
    }

    public interface SpeedCallback {
        void onSpeed(Long speed);
    }

    public abstract static class SpeedListener {
        public abstract void onStart();

        public abstract void onProgress(long downloadSpeed, long uploadSpeed);

        public abstract void onFinish(long downloadSpeed, long uploadSpeed);
    }

    public static class Builder {
        private SpeedCallback speedCallback;
        private SpeedListener listener;
        /**
         * Defaults to one sample; timeout defaults to 0.
         */
        private int sampleCount = 1;
        private int timeout;

        public Builder setSpeedCallback(SpeedCallback speedCallback) {
            this.speedCallback = speedCallback;
            return this;
        }

        public Builder setListener(SpeedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setSampleCount(int sampleCount) {
            this.sampleCount = sampleCount;
            return this;
        }

        public Builder setTimeout(int timeout) {
            this.timeout = timeout;
            return this;
        }

        public SpeedTester build() {
            return new SpeedTester(this);
        }
    }
}
