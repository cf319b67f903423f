/*
 * Runs CacheHelper's builders against a JDK HttpServer on a loopback port, so the real network,
 * JSON parsing and IResponse callbacks all take part. serve records the last request's method and
 * body and replies with a fixed status and JSON. await drains the main looper while the request
 * completes off it. fetchValue must POST its params as a JSON body, and getValue must GET and
 * parse an array data field into a list. A 500 must reach onFailure with "500" as its code.
 */
package com.obraren.tool.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.obraren.tool.network.response.IResponse;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class CacheHelperTest {

    /**
     * Public fields and an implicit no-arg constructor let a reflection-based parser create and
     * fill it. It is static, so it needs no test instance.
     */
    public static class Item {
        public String name;
        public int count;
    }

    private HttpServer server;
    /**
     * Written on the server's thread and read on the test thread; AtomicReference makes the write
     * visible across the two.
     */
    private final AtomicReference<String> body = new AtomicReference<>();
    private final AtomicReference<String> method = new AtomicReference<>();

    private String serve(int status, String json) throws Exception {
        // Port 0 asks the system for any free port; the real port comes from
        // getAddress().getPort().
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // One handler serves every path, and it reads the whole body before replying.
        server.createContext("/", exchange -> {
            method.set(exchange.getRequestMethod());
            body.set(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            byte[] out = json.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            // The length is the byte count of the UTF-8 body, not its character count.
            exchange.sendResponseHeaders(status, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
        server.start();
        // The "/" context matches "/api" as a prefix.
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/api";
    }

    @After
    public void stop() {
        if (server != null) {
            server.stop(0);
        }
    }

    private static void await(AtomicReference<?>... refs) throws InterruptedException {
        // Runs up to 500 rounds of 10 ms, about 5 s. On timeout it returns quietly, and the test's
        // own assertions then fail.
        for (int i = 0; i < 500; i++) {
            // Drains callbacks posted to the main looper so they can set the references.
            shadowOf(Looper.getMainLooper()).idle();
            for (AtomicReference<?> r : refs) {
                // Returns as soon as any one reference is set, so passing both the success and the
                // failure reference stops on whichever comes first.
                if (r.get() != null) {
                    return;
                }
            }
            Thread.sleep(10);
        }
    }

    @Test
    public void postedRequestComesBackWithItsDataParsed() throws Exception {
        String url = serve(200, "{\"code\":0,\"data\":{\"name\":\"step\",\"count\":7}}");
        AtomicReference<Item> got = new AtomicReference<>();
        AtomicReference<String> failed = new AtomicReference<>();
        // addParam("day", 3) has to appear as {"day":3}, with the int kept as a JSON number, not a
        // string.
        CacheHelper.fetchValue(url).addParam("day", 3).execute(new IResponse<Item>() {
            @Override
            public void onSuccess(Item item) {
                got.set(item);
            }

            @Override
            public void onFailure(String code, String msg) {
                failed.set(code + " " + msg);
            }
        });
        await(got, failed);
        // Checked before the fields, so a failed request shows its code and message in the
        // assertion error instead of a NullPointerException on got.
        assertNull(failed.get());
        assertEquals("step", got.get().name);
        assertEquals(7, got.get().count);
        assertEquals("POST", method.get());
        assertEquals("{\"day\":3}", body.get());
    }

    @Test
    public void arrayDataIsParsedToAList() throws Exception {
        // There is no code field here, yet onSuccess must run, or got.get() throws below.
        String url = serve(200, "{\"data\":[{\"name\":\"a\"},{\"name\":\"b\"}]}");
        AtomicReference<List<Item>> got = new AtomicReference<>();
        CacheHelper.getValue(url).execute(new IResponse<List<Item>>() {
            @Override
            public void onSuccess(List<Item> items) {
                got.set(items);
            }

            @Override
            public void onFailure(String code, String msg) {
            }
        });
        await(got);
        assertEquals("GET", method.get());
        assertEquals(2, got.get().size());
        assertEquals("b", got.get().get(1).name);
    }

    @Test
    public void serverErrorReachesOnFailureWithItsStatus() throws Exception {
        // The body is valid JSON, so only the 500 status marks the failure.
        String url = serve(500, "{}");
        AtomicReference<String> code = new AtomicReference<>();
        CacheHelper.getValue(url).execute(new IResponse<Item>() {
            @Override
            public void onSuccess(Item item) {
            }

            @Override
            public void onFailure(String c, String msg) {
                code.set(c);
            }
        });
        await(code);
        // The HTTP status reaches onFailure as the string "500".
        assertEquals("500", code.get());
    }
}
