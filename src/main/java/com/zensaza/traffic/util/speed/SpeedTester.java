/*
 * Measures throughput against one HTTP endpoint on a background thread and reports results on the
 * main thread. start spawns a worker that first waits delay ms. It then downloads for at most
 * PHASE_MILLIS and reports bandwidth, uploads for at most PHASE_MILLIS or UPLOAD_LIMIT_BYTES, and
 * finally reports both averages. Every callback goes through post, which drops it once stop has
 * set the shared volatile stopped flag. Both listeners must be set on the Builder, because run
 * calls them without null checks.
 */
package com.zensaza.traffic.util.speed;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 网速测试：先下载再上传，按间隔回调当前速度（字节/秒），结束时回调平均速度与带宽（Mbps）。
 */
public class SpeedTester {

    private static final int BUFFER_SIZE = 16 * 1024;
    private static final long PHASE_MILLIS = 8000L;
    private static final long UPLOAD_LIMIT_BYTES = 32L * 1024 * 1024;

    /**
     * Static, so one address is shared by every tester. Set it before start, because each phase
     * builds a new URL from it when the phase begins.
     */
    private static String serverUrl = "";

    private final BandwidthListener bandwidthListener;
    private final Listener2 speedListener;
    private final int updateInterval;
    private final long delay;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Written by stop on the caller's thread and read by the worker and by posted callbacks.
     * volatile makes the change visible without locking.
     */
    private volatile boolean stopped;
    /**
     * Holds whichever phase's connection is open, so stop, running on another thread, can
     * disconnect it.
     */
    private volatile HttpURLConnection connection;
    private Thread worker;

    /**
     * 测速服务地址：下载为 GET，上传为 POST 到同一地址
     */
    public static void setServerUrl(String url) {
        serverUrl = url;
    }

    private SpeedTester(Builder builder) {
        this.bandwidthListener = builder.bandwidthListener;
        this.speedListener = builder.speedListener;
        this.updateInterval = builder.updateInterval;
        this.delay = builder.delay;
    }

    /**
     * Clears stopped so that the same tester can run again after stop. Each call starts a fresh
     * worker thread.
     */
    public void start() {
        stopped = false;
        worker = new Thread(this::run);
        worker.start();
    }

    /**
     * stopped is set first so loops and queued callbacks see it. Pending posts are then removed,
     * and the open connection is closed to break blocking I/O. Finally the interrupt ends the
     * initial delay sleep.
     */
    public void stop() {
        stopped = true;
        mainHandler.removeCallbacksAndMessages(null);
        HttpURLConnection conn = connection;
        if (conn != null) {
            conn.disconnect();
        }
        if (worker != null) {
            worker.interrupt();
        }
    }

    private void run() {
        try {
            Thread.sleep(delay);
        } catch (InterruptedException e) {
            return;
        }
        post(() -> speedListener.onStart());
        long download = measureDownload();
        if (stopped) {
            return;
        }
        // Converts bytes per second to megabits: multiply by 8 bits, then divide by 1024 twice, so
        // 1,310,720 B/s gives "10.0". A failed download (-1) is reported as null instead.
        String bandwidth = download < 0 ? null : String.valueOf(download * 8 / 1024.0 / 1024.0);
        post(() -> bandwidthListener.onBandwidth(bandwidth));
        // A failure is treated as 0 from here on. The value is also passed into the upload phase
        // so its progress reports keep showing the download result.
        long downloadSpeed = Math.max(download, 0);
        long upload = measureUpload(downloadSpeed);
        if (stopped) {
            return;
        }
        long uploadSpeed = Math.max(upload, 0);
        post(() -> speedListener.onFinish(downloadSpeed, uploadSpeed));
    }

    /**
     * @return 平均下载速度（字节/秒），失败时 -1
     */
    private long measureDownload() {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(serverUrl).openConnection();
            connection = conn;
            conn.setUseCaches(false);
            long begin = now();
            long total = 0;
            try (InputStream in = conn.getInputStream()) {
                byte[] buffer = new byte[BUFFER_SIZE];
                long tickStart = begin;
                long tickBytes = 0;
                int read;
                while (!stopped && (read = in.read(buffer)) != -1) {
                    total += read;
                    tickBytes += read;
                    long now = now();
                    if (now - tickStart >= updateInterval) {
                        // Speed over the last tick only, in bytes per second: 2,000,000 bytes over
                        // 1,000 ms gives 2,000,000. max(1, …) prevents division by zero. The
                        // upload value is reported as 0 during this phase.
                        long speed = tickBytes * 1000 / Math.max(1, now - tickStart);
                        post(() -> speedListener.onProgress(speed, 0L));
                        tickStart = now;
                        tickBytes = 0;
                    }
                    // The time cap is checked only after a read returns. A read that is waiting
                    // for data keeps the phase open until data arrives or stop disconnects.
                    if (now - begin >= PHASE_MILLIS) {
                        break;
                    }
                }
            } finally {
                conn.disconnect();
            }
            long elapsed = Math.max(1, now() - begin);
            // The average covers connection setup as well, because begin is taken before
            // getInputStream opens the connection.
            return total * 1000 / elapsed;
        } catch (IOException e) {
            return -1;
        }
    }

    /**
     * @return 平均上传速度（字节/秒），失败时 -1
     */
    private long measureUpload(long downloadSpeed) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(serverUrl).openConnection();
            connection = conn;
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            // Chunked streaming sends each 16 KiB write as it happens instead of buffering the
            // whole body to learn its length.
            conn.setChunkedStreamingMode(BUFFER_SIZE);
            long begin = now();
            long total = 0;
            try (OutputStream out = conn.getOutputStream()) {
                byte[] buffer = new byte[BUFFER_SIZE];
                long tickStart = begin;
                long tickBytes = 0;
                while (!stopped && total < UPLOAD_LIMIT_BYTES) {
                    out.write(buffer);
                    total += buffer.length;
                    tickBytes += buffer.length;
                    long now = now();
                    if (now - tickStart >= updateInterval) {
                        long speed = tickBytes * 1000 / Math.max(1, now - tickStart);
                        post(() -> speedListener.onProgress(downloadSpeed, speed));
                        tickStart = now;
                        tickBytes = 0;
                    }
                    if (now - begin >= PHASE_MILLIS) {
                        break;
                    }
                }
                out.flush();
                // Reading the response code finishes the request body and waits for the server's
                // reply before the elapsed time is measured. The code itself is not used.
                conn.getResponseCode();
            } finally {
                conn.disconnect();
            }
            long elapsed = Math.max(1, now() - begin);
            return total * 1000 / elapsed;
        } catch (IOException e) {
            return -1;
        }
    }

    /**
     * Monotonic milliseconds derived from nanoTime, so wall-clock changes do not distort elapsed
     * times.
     */
    private static long now() {
        return System.nanoTime() / 1000000L;
    }

    /**
     * stopped is checked again on the main thread. A callback posted by the worker just after stop
     * emptied the queue would otherwise still run.
     */
    private void post(Runnable action) {
        mainHandler.post(() -> {
            if (!stopped) {
                action.run();
            }
        });
    }

    public interface BandwidthListener {
        /**
         * @param bandwidth 带宽（Mbps），测速失败时为 null
         */
        void onBandwidth(String bandwidth);
    }

    public interface Listener2 {
        void onStart();

        void onProgress(long download, long upload);

        void onFinish(long download, long upload);
    }

    public static class Builder {
        private BandwidthListener bandwidthListener;
        private Listener2 speedListener;
        /**
         * Default tick length for progress callbacks, in milliseconds.
         */
        private int updateInterval = 1000;
        private long delay;

        public Builder setBandwidthListener(BandwidthListener listener) {
            this.bandwidthListener = listener;
            return this;
        }

        public Builder setSpeedListener(Listener2 listener) {
            this.speedListener = listener;
            return this;
        }

        public Builder setUpdateInterval(int millis) {
            this.updateInterval = millis;
            return this;
        }

        public Builder setDelay(long millis) {
            this.delay = millis;
            return this;
        }

        public SpeedTester build() {
            return new SpeedTester(this);
        }
    }
}
