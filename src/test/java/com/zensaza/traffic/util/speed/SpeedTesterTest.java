/*
 * Runs SpeedTester against a local HTTP server on /speed. A GET downloads a fixed number of bytes,
 * and a POST counts the uploaded bytes. A Recorder listener collects the start, progress and
 * finish calls. A bandwidth listener gets the result as a string, and an unreachable server must
 * give null bandwidth and zero speeds. Results arrive asynchronously, so waitForFinish polls the
 * main looper until onFinish is called.
 */
package com.zensaza.traffic.util.speed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

@RunWith(RobolectricTestRunner.class)
public class SpeedTesterTest {

    private HttpServer server;

    @After
    public void tearDown() {
        // The unreachable-server test stops the server itself and clears the field, so it can be
        // null here.
        if (server != null) {
            server.stop(0);
        }
    }

    /**
     * Binds to a free port and returns the URL; uploaded gets the byte count of every POST body.
     */
    private String startServer(int downloadBytes, AtomicLong uploaded) throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/speed", exchange -> {
            if ("POST".equals(exchange.getRequestMethod())) {
                try (InputStream in = exchange.getRequestBody()) {
                    byte[] buf = new byte[8192];
                    int n;
                    while ((n = in.read(buf)) != -1) {
                        uploaded.addAndGet(n);
                    }
                }
                // A length of -1 means the response has no body.
                exchange.sendResponseHeaders(200, -1);
            } else {
                exchange.sendResponseHeaders(200, downloadBytes);
                try (OutputStream out = exchange.getResponseBody()) {
                    byte[] buf = new byte[8192];
                    // With 8 MiB, 8,388,608 bytes make 1024 full writes of 8192; with 0 bytes the
                    // loop does not run and the body is empty.
                    for (int sent = 0; sent < downloadBytes; sent += buf.length) {
                        out.write(buf, 0, Math.min(buf.length, downloadBytes - sent));
                    }
                }
            }
            exchange.close();
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/speed";
    }

    /**
     * Keeps each listener call so the asserts can look at it after the test finishes.
     */
    private static class Recorder implements SpeedTester.Listener2 {
        boolean started;
        final List<long[]> progress = new ArrayList<>();
        long[] finish;

        @Override
        public void onStart() {
            started = true;
        }

        @Override
        public void onProgress(long download, long upload) {
            progress.add(new long[]{download, upload});
        }

        @Override
        public void onFinish(long download, long upload) {
            finish = new long[]{download, upload};
        }
    }

    /**
     * Waits at most 30 seconds for onFinish without failing itself, running main-looper work
     * between sleeps.
     */
    private void waitForFinish(Recorder recorder) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (recorder.finish == null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void measuresDownloadAndUploadAgainstTheGivenServer() throws Exception {
        AtomicLong uploaded = new AtomicLong();
        SpeedTester.setServerUrl(startServer(8 * 1024 * 1024, uploaded));
        Recorder recorder = new Recorder();
        String[] bandwidth = new String[1];
        SpeedTester tester = new SpeedTester.Builder()
                .setBandwidthListener(b -> bandwidth[0] = b)
                .setSpeedListener(recorder)
                .setUpdateInterval(1)
                .setDelay(0L)
                .build();

        tester.start();
        waitForFinish(recorder);

        assertTrue(recorder.started);
        assertNotNull(recorder.finish);
        assertTrue(recorder.finish[0] > 0);
        assertTrue(recorder.finish[1] > 0);
        assertFalse(recorder.progress.isEmpty());
        assertNotNull(bandwidth[0]);
        // The bandwidth string must equal the download value times 8 divided by 1024 twice; for
        // example 1,048,576 gives 8.0.
        assertEquals(recorder.finish[0] * 8 / 1024.0 / 1024.0, Double.parseDouble(bandwidth[0]), 0.001);
        assertTrue(uploaded.get() > 0);
    }

    @Test
    public void unreachableServerReportsNoBandwidthAndZeroSpeeds() throws Exception {
        AtomicLong uploaded = new AtomicLong();
        String url = startServer(0, uploaded);
        // Stopping the server first closes its port, so the test gets a URL at which nothing
        // answers.
        server.stop(0);
        server = null;
        SpeedTester.setServerUrl(url);
        Recorder recorder = new Recorder();
        // Starts as "unset" so the null assert shows that the listener was called with null, not
        // skipped.
        String[] bandwidth = {"unset"};
        new SpeedTester.Builder()
                .setBandwidthListener(b -> bandwidth[0] = b)
                .setSpeedListener(recorder)
                .setUpdateInterval(100)
                .setDelay(0L)
                .build()
                .start();
        waitForFinish(recorder);

        assertNull(bandwidth[0]);
        assertEquals(0L, recorder.finish[0]);
        assertEquals(0L, recorder.finish[1]);
    }
}
