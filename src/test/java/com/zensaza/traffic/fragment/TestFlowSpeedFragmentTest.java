/*
 * Checks, under Robolectric, that the speed-test fragment's start button toggles a test and that a
 * running test ends with the screen. The first test streams a slow download from a local JDK
 * HttpServer and points SpeedTester at it. It then clicks start and pumps the main looper until
 * the download label changes, then clicks again to stop. The second test reads the tester's
 * private worker thread by reflection and checks that it exits once the activity is torn down. The
 * server field is shared with tearDown, which stops the server after each test.
 */
package com.zensaza.traffic.fragment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.sun.net.httpserver.HttpServer;
import com.zensaza.traffic.util.speed.SpeedTester;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class TestFlowSpeedFragmentTest {

    /**
     * Only the first test sets this; in the second it stays null, which is why tearDown checks it.
     */
    private HttpServer server;

    @After
    public void tearDown() {
        if (server != null) {
            server.stop(0);
        }
    }

    @Test
    public void startRunsTheSpeedTestAgainstTheGivenServerAndStopCancelsIt() throws Exception {
        // Port 0 lets the OS choose a free port; the real port is read back from getAddress when
        // the URL is built.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/speed", exchange -> {
            // A length of 0 makes the response chunked with no fixed size. The body streams 1000
            // buffers of 8192 bytes over at least 5 seconds (1000 × 5 ms), so the test is still
            // running when the second click stops it.
            exchange.sendResponseHeaders(200, 0);
            try (OutputStream out = exchange.getResponseBody()) {
                byte[] buf = new byte[8192];
                for (int i = 0; i < 1000; i++) {
                    out.write(buf);
                    out.flush();
                    Thread.sleep(5);
                }
            } catch (Exception ignored) {
            }
            exchange.close();
        });
        server.start();
        SpeedTester.setServerUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/speed");

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TestFlowSpeedFragment fragment = new TestFlowSpeedFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        TextView download = fragment.binding.tvDownloadSpeed;
        // Resetting the label to "-" lets the loop below tell the first speed update apart from
        // the starting text.
        download.setText("-");

        fragment.binding.tvStartTest.performClick();
        assertTrue(fragment.testing);
        // The download gets up to 20 seconds to show text that is neither empty nor "-". Each
        // round sleeps 20 ms of real time for the worker, then advances the paused main looper by
        // 100 ms so posted UI updates run.
        long end = System.currentTimeMillis() + 20000;
        while ("-".contentEquals(download.getText()) || download.getText().length() == 0) {
            assertTrue("no progress from the speed test", System.currentTimeMillis() < end);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }

        // A second click on the same button stops the running test rather than starting another.
        fragment.binding.tvStartTest.performClick();
        assertFalse(fragment.testing);
    }

    @Test
    public void leavingTheScreenDuringASpeedTestStopsTheTest() throws Exception {
        // This test starts no server; it only checks that the worker thread ends.
        SpeedTester.setServerUrl("");
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        TestFlowSpeedFragment fragment = new TestFlowSpeedFragment();
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        fragment.binding.tvStartTest.performClick();
        // The fragment's tester and the tester's worker are both private, so they are read by
        // reflection right after the click has started the worker.
        Field testerField = TestFlowSpeedFragment.class.getDeclaredField("speedTester");
        testerField.setAccessible(true);
        Field workerField = SpeedTester.class.getDeclaredField("worker");
        workerField.setAccessible(true);
        Thread worker = (Thread) workerField.get(testerField.get(fragment));

        // Driving the activity through pause, stop and destroy takes the fragment down; the join
        // then waits up to 10 seconds for the worker to exit.
        controller.pause().stop().destroy();
        worker.join(10000);
        assertFalse(worker.isAlive());
        // Runs anything the stopped test posted to the main looper.
        ShadowLooper.idleMainLooper();
    }
}
