package com.xm.ark.base.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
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
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Requests go through Volley to a local server. The response's field names are hidden strings (""), so the server
 * answers with its status code under "".
 */
@RunWith(RobolectricTestRunner.class)
public class NetRequestTest {

    private HttpServer server;
    private final List<String> received = new CopyOnWriteArrayList<>();
    private final List<Object> answers = new CopyOnWriteArrayList<>();
    private volatile byte[] reply;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        seedModuleServices();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            received.add(read(exchange.getRequestBody()));
            exchange.sendResponseHeaders(200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        server.start();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void netRequestSendsItsJsonAndHandsBackTheServersErrorCode() throws Exception {
        reply = FileUtil.getGZIPBytes("{\"\":7}".getBytes(StandardCharsets.UTF_8));
        NetRequest.requestBuilder(app).Url(url()).Json(new JSONObject().put("step", 3))
                .Success(answers::add).Fail(answers::add).build().request();

        Object answer = await();
        assertTrue(received.get(0).contains("\"step\":3"));
        assertTrue(answer instanceof QuavafenServerError);
        assertEquals(7, ((QuavafenServerError) answer).getErrorCode());
    }

    @Test
    public void netRequestWithTheSuccessCodeAnswersTheSuccessListener() throws Exception {
        reply = FileUtil.getGZIPBytes("{\"\":0}".getBytes(StandardCharsets.UTF_8));
        NetRequest.requestBuilder(app).Url(url()).Json(new JSONObject().put("step", 3))
                .Success(data -> answers.add("success")).Fail(answers::add).build().request();

        assertEquals("success", await());
    }

    @Test
    public void securityNetRequestHandsBackTheServersErrorCode() throws Exception {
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
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/api";
    }

    private Object await() throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (answers.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(1, answers.size());
        return answers.get(0);
    }

    private static String read(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) >= 0) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
