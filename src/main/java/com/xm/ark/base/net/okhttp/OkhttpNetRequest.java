/*
 * Sends signed, encrypted JSON requests through a single shared OkHttpClient and reports results
 * through Volley listener types. request builds a header JSON with a timestamp and signature,
 * wraps and encrypts the payload, and enqueues the call asynchronously. The callback runs off the
 * main thread, decrypts and parses the reply, and splits it into success, server error or parse
 * error. Each outcome is handed to the UI thread through ThreadUtils before a listener is invoked.
 * The client carries the NetworkOkhttpListener factory, so every call made here is also timed.
 */
package com.xm.ark.base.net.okhttp;

import android.content.Context;

import androidx.annotation.NonNull;

import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.net.QuavafenServerError;
import com.xm.ark.base.utils.log.LogUtils;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.encode.EncodeUtils;
import com.obraren.step_obraren.StringDecoder;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请注意，这里的 Response 是 Volley 的，其包名为 com.android.volley.Response
 */
public class OkhttpNetRequest {
    protected final static String TAG = StringDecoder.decode("");
    /**
     * Shared client, created lazily by newOkHttpClient and reused for every request so connection
     * pooling and the event listener factory apply across calls.
     */
    private static OkHttpClient sOkHttpClient;

    /**
     * 创建OkHttpClient 单实例
     */
    public static OkHttpClient newOkHttpClient() {
        // The client is built on the first call only; later calls return the same instance without
        // rebuilding it.
        if (sOkHttpClient == null) {
            // A 30 second connect timeout bounds socket setup only; read and write timeouts keep
            // OkHttp defaults. Retrying on connection failure is why connect events can repeat in
            // the listener.
            sOkHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30L, TimeUnit.SECONDS)
                .eventListenerFactory(NetworkOkhttpListener.get())
                .retryOnConnectionFailure(true)
                .build();
        }
        OkHttpClient okHttpClient = sOkHttpClient;
        if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return okHttpClient;
    }


    /**
     * Composes a failure summary of method, URL, request data, header string and exception
     * message, and only when LogUtils reports logging enabled; a null data becomes an empty
     * string.
     */
    private static void printError(@NonNull Call call, String head, JSONObject data, Exception msg) {
        if (LogUtils.isLogEnable()) {
            StringBuilder sb = new StringBuilder();
            sb.append(StringDecoder.decode(""));
            String body = "";
            final Request request = call.request();
            body += StringDecoder.decode("") + request.method();
            body += StringDecoder.decode("") + request.url();
            body += StringDecoder.decode("") + (data == null ? "" : data.toString());
            body += StringDecoder.decode("") + head;
            body += StringDecoder.decode("") + msg.getMessage();
            sb.append(body);
            sb.append(StringDecoder.decode(""));
        }
        if (android.os.Build.BRAND.equals("") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Same composition as printError, but with the decrypted response JSON in place of the
     * exception message.
     */
    private static void printSuccess(@NonNull Call call, String head, JSONObject
        data, JSONObject response) {
        if (LogUtils.isLogEnable()) {
            StringBuilder sb = new StringBuilder();
            sb.append(StringDecoder.decode(""));
            String body = "";
            final Request request = call.request();
            body += StringDecoder.decode("") + request.method();
            body += StringDecoder.decode("") + request.url();
            body += StringDecoder.decode("") + (data == null ? "" : data.toString());
            body += StringDecoder.decode("") + head;
            body += StringDecoder.decode("") + response;
            sb.append(body);
            sb.append(StringDecoder.decode(""));
        }
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * Listeners may be null, in which case that outcome is silently dropped. A non-null data makes
     * the request a POST; null sends a GET with only the signed header.
     */
    public static void request(Context context, String strUrl, final JSONObject data,
                               final Response.Listener<JSONObject> listener,
                               final Response.ErrorListener errorListener) {
        // The base header JSON from NetSeverUtils is extended in place with a timestamp and then a
        // signature.
        JSONObject header = NetSeverUtils.getPheadJson(context);
        try {
            // The timestamp is put before signing so the signature covers it; the signature goes
            // in afterwards so it is not part of its own input. If either put throws
            // JSONException, the request still goes out with whatever the header held at that
            // point.
            final long timestamp = System.currentTimeMillis();
            header.put(StringDecoder.decode(""), timestamp);
            final String timestampSign = EncodeUtils.signFromJson(header);
            header.put(StringDecoder.decode(""), timestampSign);
        } catch (JSONException e) {
        }
        final String hearerStr = header.toString();
        Headers.Builder builder = new Headers.Builder();
        // addUnsafeNonAscii lets the serialized header JSON carry non-ASCII characters, which the
        // plain add method would reject.
        builder.addUnsafeNonAscii(StringDecoder.decode(""), hearerStr);
        Request.Builder okHttpRequest = new Request.Builder()
            .url(strUrl)
            .headers(builder.build());
        // The caller's data is nested under a single key of a new object, and that serialized
        // object is what gets encrypted and sent as the body.
        if (data != null) {
            JSONObject dataJson = new JSONObject();
            try {
                dataJson.put(StringDecoder.decode(""), data);
            } catch (Exception e) {
                e.printStackTrace();
            }
            final String postData = dataJson.toString();
            RequestBody postBody = RequestBody.create(
                MediaType.parse(StringDecoder.decode("")), EncodeUtils.encryptData(postData));
            okHttpRequest.post(postBody);
        }
        // With no post call, Request.Builder keeps its default GET method.
        Request request = okHttpRequest.build();
        Call mcall = newOkHttpClient().newCall(request);
        // enqueue returns at once; the callback runs on an OkHttp worker thread, so every listener
        // call below is passed to the UI thread.
        mcall.enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull final Call call, @NonNull final IOException e) {
                // Both the log and the VolleyError delivery sit inside this check, so with a null
                // errorListener a network failure produces neither.
                if (errorListener != null) {
                    ThreadUtils.runInUIThread(() -> {
                        printError(call, hearerStr, data, e);
                        errorListener.onErrorResponse(new VolleyError(e.getMessage()));
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    });
                }
                for (int i = 0; i < 10; i++) {
                }
            }

            @Override
            public void onResponse(@NonNull final Call call, @NonNull okhttp3.Response response) {
                try {
                    // body.string reads the whole response into memory before it is decrypted, so
                    // any read, decrypt or JSON failure falls to the catch below as a ParseError.
                    ResponseBody body = response.body();
                    if (body != null) {
                        JSONObject responseJson = new JSONObject(EncodeUtils.decryptData(body.string()));
                        // optInt returns 0 when the code field is missing or not numeric, so a
                        // reply like an empty object takes the success branch.
                        int errorCode = responseJson.optInt(StringDecoder.decode(""));
                        if (errorCode == 0) {
                            if (listener != null) {
                                ThreadUtils.runInUIThread(() -> {
                                    printSuccess(call, hearerStr, data, responseJson);
                                    // The success listener receives only one nested object, which
                                    // is null when that key is absent or not an object.
                                    listener.onResponse(responseJson.optJSONObject(StringDecoder.decode("")));
                                    if (android.os.Build.BRAND.equals("") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                                        System.out.println("code to eat roast chicken");
                                    }
                                });
                            }
                        } else {
                            // A non-zero code, such as 1001, becomes a QuavafenServerError
                            // carrying that code and the reply's message, which optString turns
                            // into an empty string when missing.
                            String msg = responseJson.optString(StringDecoder.decode(""));
                            QuavafenServerError error = new QuavafenServerError();
                            error.setErrorCode(errorCode);
                            error.setMessage(msg);
                            if (errorListener != null) {
                                ThreadUtils.runInUIThread(() -> {
                                    printSuccess(call, hearerStr, data, responseJson);
                                    //返回非0错误
                                    errorListener.onErrorResponse(error);
                                    if (Math.floorDiv(12, 10) < 0) {
                                        System.out.println("no, I am going to eat launch");
                                    }
                                });
                            }
                        }
                    } else {
                        // A missing body is reported as a ParseError wrapping a
                        // NullPointerException, with the stack trace copied so it points here.
                        NullPointerException exception = new NullPointerException(StringDecoder.decode(""));
                        VolleyError error = new ParseError(exception);
                        error.setStackTrace(exception.getStackTrace());

                        if (errorListener != null) {
                            ThreadUtils.runInUIThread(() -> {
                                printError(call, hearerStr, data, exception);
                                errorListener.onErrorResponse(error);
                                if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                                    System.out.println("i am a java");
                                }
                            });
                        }
                    }

                } catch (Exception e) {
                    if (LogUtils.isLogEnable()) {
                        e.printStackTrace();
                    }
                    // Any exception from reading, decrypting or parsing is wrapped the same way as
                    // the missing-body case, keeping the original stack trace.
                    final VolleyError error = new ParseError(e);
                    error.setStackTrace(e.getStackTrace());

                    if (errorListener != null) {
                        ThreadUtils.runInUIThread(() -> {
                            printError(call, hearerStr, data, e);
                            errorListener.onErrorResponse(error);
                            if (Math.floorDiv(12, 10) < 0) {
                                System.out.println("no, I am going to eat launch");
                            }
                        });
                    }
                }
                for (int i = 0; i < 10; i++) {
                }
            }

        });
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

}
