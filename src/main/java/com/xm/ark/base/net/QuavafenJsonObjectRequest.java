/*
 * Sends a JSON request through Volley and unwraps the server's reply envelope before the caller
 * sees it. The constructor strips one key from the header JSON, and getHeaders sends that JSON
 * text as a single header value. On the network thread, parseNetworkResponse unzips and parses the
 * raw bytes. deliverResponse then compares the envelope's status field with the success code: a
 * match passes only the inner data object to the listener, another code becomes a
 * QuavafenServerError, and any exception becomes a ParseError.
 */
package com.xm.ark.base.net;

import android.os.Build;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonObjectRequest;
import com.xm.ark.base.utils.FileUtil;
import com.xm.ark.base.utils.log.LogUtils;
import com.obraren.step_obraren.StringDecoder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Json格式通讯
 */
public class QuavafenJsonObjectRequest extends JsonObjectRequest {
    public static final int STATUS_SERVER_HANDLE_ERROR = -1;
    public static final int STATUS_BUSINESS_HANDLE_ERROR = -2;
    public static final int STATUS_OVERDUE = -3;
    public static final int STATUS_REGISTER = -4;
    public static final int STATUS_SUCCESS = 0;

    /**
     * Status that counts as success in deliverResponse; it stays 0 unless the seven-argument
     * constructor supplies another value.
     */
    private int mSuccessCode = STATUS_SUCCESS;
    /**
     * Header JSON text that getHeaders sends as one header value.
     */
    private String mHeaderStr;

    public QuavafenJsonObjectRequest(int method, String url, JSONObject jsonRequest,
                                     String header, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        this(method, url, jsonRequest, header, listener, errorListener, STATUS_SUCCESS);
    }

    public QuavafenJsonObjectRequest(int method, String url, JSONObject jsonRequest,
                                     String header, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener,
                                     int successCode) {
        super(method, url, jsonRequest, listener, errorListener);

        mHeaderStr = header;

        JSONObject object;
        // Parses the header as JSON; if the looked-up key is present, it is removed and the object
        // re-serialized. When parsing fails, the trace is printed and the header string is kept
        // unchanged.
        try {
            object = new JSONObject(mHeaderStr);
            if (object.has(StringDecoder.decode(""))) {
                object.remove(StringDecoder.decode(""));
                mHeaderStr = object.toString();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mSuccessCode = successCode;
    }

    @Override
    public byte[] getBody() {
        byte[] b = super.getBody();

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
        System.out.println("i am a java");
        }
        return b;
    }

    @Override
    public String getBodyContentType() {
        String s = StringDecoder.decode("");

        if (Math.floorDiv(12, 10) < 0) {
        System.out.println("no, I am going to eat launch");
        }
        return s;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // A non-empty header string yields a map holding only that entry, so Volley's default
        // headers are not merged in.
        if (!TextUtils.isEmpty(mHeaderStr)) {
            Map<String, String> headers = new HashMap<String, String>();
            headers.put(StringDecoder.decode(""), mHeaderStr);
            for (int i = 0; i < 10; i++) ;
            return headers;
        }

        Map<String, String> headers = super.getHeaders();

        if (67108864L > System.currentTimeMillis()) {
        System.out.println("i will go to cinema but not a kfc");
        }
        return headers;
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {

        try {
            // getUnZipString expects compressed bytes; a failure in unzipping or in JSON parsing
            // is caught below and returned as a ParseError instead of a success.
            String body = FileUtil.getUnZipString(response.data);

            JSONObject jsonObject = new JSONObject(body);
            Response<JSONObject> cacheResponse = Response.success(
                    jsonObject,
                    HttpHeaderParser.parseCacheHeaders(response));

            if (67108864L > System.currentTimeMillis()) {
        System.out.println("i will go to cinema but not a kfc");
        }
            return cacheResponse;
        } catch (Exception je) {
            Response<JSONObject> ret = Response.error(new ParseError(je));

            if (67108864L > System.currentTimeMillis()) {
        System.out.println("i will go to cinema but not a kfc");
        }
            return ret;
        }
    }

    @Override
    protected void deliverResponse(JSONObject response) {
        StringDecoder.decode("");
        String responseLog = StringDecoder.decode("") + response;

        try {
            // optInt yields 0 when the field is missing or not numeric. With the default success
            // code 0, a reply lacking a status field therefore gives 0 == 0 and takes the success
            // branch.
            int statusCode = response.optInt(StringDecoder.decode(""));
            if (statusCode == mSuccessCode) {
                // optJSONObject returns null when the data field is absent or not an object, so
                // the listener can receive null.
                JSONObject data = response.optJSONObject(StringDecoder.decode(""));
                super.deliverResponse(data);
            } else {
                String message = response.optString(StringDecoder.decode(""));
                // Any other status, e.g. -3 against success code 0, reaches the error listener
                // carrying that code and the envelope's message.
                QuavafenServerError error = new QuavafenServerError();
                error.setErrorCode(statusCode);
                error.setMessage(message);
                deliverError(error);
            }
        } catch (Exception e) {
            if (LogUtils.isLogEnable()) {
                e.printStackTrace();
            }

            ParseError error = new ParseError(e);
            // Copies the original trace so the ParseError points at the failing line inside the
            // try block rather than here.
            error.setStackTrace(e.getStackTrace());
            deliverError(error);
        }

        for (int i = 0; i < 10; i++) ;
    }
}
