/*
 * Sends NetRequest and SecurityNetRequest calls through Volley to a socket server on loopback,
 * then checks the body the server got and which listener was answered. setUp seeds ModuleService's
 * static map, opens the server on a free port, and starts a daemon accept loop that records each
 * body and writes back whatever reply holds. Each test sets reply, fires one request, and await
 * drains the main looper until the single answer arrives. tearDown closes the socket, which ends
 * the loop.
 */
package com.xm.ark.base.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.services.base.IModuleService;
import com.xm.ark.base.utils.FileUtil;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Requests go through Volley to a local server. The head's header name and the response's field names are hidden
 * strings (""), so the server is a plain socket one that takes the nameless header line, and it answers with its
 * status code under "".
 */
@RunWith(RobolectricTestRunner.class)
public class NetRequestTest {

    /**
     * Bound to port 0 so the system picks a free port; url() reads it back.
     */
    private ServerSocket server;
    /**
     * Filled on the server thread and read on the test thread, hence a thread-safe list; answers
     * is the same kind.
     */
    private final List<String> received = new CopyOnWriteArrayList<>();
    private final List<Object> answers = new CopyOnWriteArrayList<>();
    /**
     * volatile so the server thread sees the bytes a test sets; each test sets it before
     * request(), because the server reads it on every connection.
     */
    private volatile byte[] reply;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        seedModuleServices();
        server = new ServerSocket(0, 10, InetAddress.getByName("127.0.0.1"));
        Thread serverThread = new Thread(() -> {
            // The loop ends after tearDown closes the socket: accept then throws, the catch
            // swallows it, and isClosed() is true.
            while (!server.isClosed()) {
                // One request per connection: the socket is closed after the reply, and
                // Connection: close tells the client not to reuse it.
                try (Socket socket = server.accept()) {
                    received.add(readBody(socket.getInputStream()));
                    OutputStream out = socket.getOutputStream();
                    // Content-Length is the byte count of reply as sent, whether gzipped or plain,
                    // so the client reads exactly that many body bytes.
                    out.write(("HTTP/1.1 200 OK\r\nContent-Length: " + reply.length
                            + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.UTF_8));
                    out.write(reply);
                    out.flush();
                } catch (IOException e) {
                    // closed
                }
            }
        });
        // Daemon, so a thread blocked in accept cannot keep the JVM alive after the tests.
        serverThread.setDaemon(true);
        serverThread.start();
    }

    @After
    public void tearDown() throws IOException {
        server.close();
    }

    @Test
    public void netRequestSendsItsJsonAndHandsBackTheServersErrorCode() throws Exception {
        // NetRequest's reply is gzipped with FileUtil; the status code 7 is non-zero, so it should
        // reach the Fail listener as a QuavafenServerError.
        reply = FileUtil.getGZIPBytes("{\"\":7}".getBytes(StandardCharsets.UTF_8));
        // The same list serves as success and failure listener, so await returns whichever
        // answers.
        NetRequest.requestBuilder(app).Url(url()).Json(new JSONObject().put("step", 3))
                .Success(answers::add).Fail(answers::add).build().request();

        Object answer = await();
        assertTrue(received.get(0).contains("\"step\":3"));
        assertTrue(answer instanceof QuavafenServerError);
        assertEquals(7, ((QuavafenServerError) answer).getErrorCode());
    }

    @Test
    public void netRequestWithTheSuccessCodeAnswersTheSuccessListener() throws Exception {
        // Status 0 reaches the Success listener, which records a fixed string so it cannot be
        // mistaken for an error object.
        reply = FileUtil.getGZIPBytes("{\"\":0}".getBytes(StandardCharsets.UTF_8));
        NetRequest.requestBuilder(app).Url(url()).Json(new JSONObject().put("step", 3))
                .Success(data -> answers.add("success")).Fail(answers::add).build().request();

        assertEquals("success", await());
    }

    @Test
    public void securityNetRequestHandsBackTheServersErrorCode() throws Exception {
        // Unlike NetRequest's, the SecurityNetRequest reply is sent uncompressed.
        reply = "{\"\":9}".getBytes(StandardCharsets.UTF_8);
        SecurityNetRequest.requestBuilder(app).Url(url()).Json(new JSONObject().put("coin", 5))
                .Success(answers::add).Fail(answers::add).build().request();

        Object answer = await();
        assertTrue(received.get(0).contains("\"coin\":5"));
        assertTrue(answer instanceof QuavafenServerError);
        assertEquals(9, ((QuavafenServerError) answer).getErrorCode());
    }

    /**
     * The request head is built from the module services. Until SceneAdModuleService joins the build (it needs
     * LaunchHelper and AppLaunchManager), the SDK service here answers with empty values.
     */
    @SuppressWarnings("unchecked")
    private static void seedModuleServices() throws Exception {
        Field field = ModuleService.class.getDeclaredField("sModuleServiceMap");
        field.setAccessible(true);
        Map<String, IModuleService> services = (Map<String, IModuleService>) field.get(null);
        // The proxy answers by return type: false for boolean, 0 for int, null for anything else.
        services.put(IModuleSceneAdService.class.getCanonicalName(), (IModuleService) Proxy.newProxyInstance(
                IModuleSceneAdService.class.getClassLoader(), new Class<?>[]{IModuleSceneAdService.class},
                (proxy, method, args) -> {
                    Class<?> type = method.getReturnType();
                    if (type == boolean.class) {
                        return false;
                    }
                    return type == int.class ? 0 : null;
                }));
        services.put(IUserService.class.getCanonicalName(), new IUserService.EmptyService());
    }

    private String url() {
        return "http://127.0.0.1:" + server.getLocalPort() + "/api";
    }

    private Object await() throws InterruptedException {
        // Waits up to 10 s of real time, draining the main looper every 20 ms so that Volley's
        // delivery to the listeners, posted there, can run.
        long end = System.currentTimeMillis() + 10_000;
        while (answers.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Exactly one answer is expected; after a timeout the list is empty and this fails.
        assertEquals(1, answers.size());
        return answers.get(0);
    }

    /** Reads the request's head lines, then as many body bytes as Content-Length says. */
    private static String readBody(InputStream in) throws IOException {
        // With no Content-Length header the length stays 0, giving an empty body.
        int length = 0;
        String line;
        // The head ends at the first empty line; readLine also returns an empty string at end of
        // stream, so a closed connection stops the loop too.
        while (!(line = readLine(in)).isEmpty()) {
            if (line.toLowerCase().startsWith("content-length:")) {
                // 15 is the length of "content-length:", so "Content-Length: 12" yields 12.
                length = Integer.parseInt(line.substring(15).trim());
            }
        }
        byte[] body = new byte[length];
        int read = 0;
        while (read < length) {
            int n = in.read(body, read, length - read);
            // A stream that ends early keeps only the bytes read so far.
            if (n < 0) {
                break;
            }
            read += n;
        }
        return new String(body, 0, read, StandardCharsets.UTF_8);
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int c;
        // Reads byte by byte up to '\n' and drops '\r', so CRLF and LF line ends both work; the
        // bytes are decoded as UTF-8 only once the whole line is in.
        while ((c = in.read()) >= 0 && c != '\n') {
            if (c != '\r') {
                line.write(c);
            }
        }
        return new String(line.toByteArray(), StandardCharsets.UTF_8);
    }
}
