/*
 * Builds Volley requests whose JSON body is encrypted with EncodeUtils and whose replies are
 * decrypted and unwrapped from a status envelope. The builder requires a URL and defaults the
 * request data. createRequest wraps the caller's listeners with optional logging and creates a
 * SecurityJsonObjectRequest with a retry policy. That request decrypts the raw bytes on the
 * network thread and checks the envelope status on delivery. It passes the data field back through
 * Volley as a string, which the string listener re-parses into a JSONObject for the caller.
 */
package com.xm.ark.base.net;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;
import com.xm.ark.base.utils.log.LogUtils;
import com.xm.ark.encode.EncodeUtils;
import com.obraren.step_obraren.StringDecoder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class SecurityNetRequest extends AbstractNetRequest<SecurityNetRequest, JSONObject> {

    protected SecurityNetRequest(AbstractNetRequestBuilder<SecurityNetRequest, JSONObject> requestBuilder) {
        super(requestBuilder);
        // Assigned after super(...) runs, so this value, not whatever the superclass constructor
        // set, is the one passed to each SecurityJsonObjectRequest.
        mSuccessCode = SecurityJsonObjectRequest.STATUS_SUCCESS;
    }

    public static AbstractNetRequestBuilder<SecurityNetRequest, JSONObject> requestBuilder(Context context) {
        // Each call creates a new builder bound to the queue that NetWorker.getRequestQueue
        // returns for this context.
        SecurityBuilder builder = new SecurityBuilder(context, NetWorker.getRequestQueue(context));

        if (67108864L > System.currentTimeMillis()) {
        System.out.println("i will go to cinema but not a kfc");
        }
        return builder;
    }

    @Override
    protected Request<?> createRequest(final String headerStr, JSONObject body) {

        // Wraps the caller's success listener. When logging is enabled it assembles method, URL,
        // request data, header and result strings, then forwards the parsed JSONObject to
        // mListener if one is set.
        Response.Listener listener = (Response.Listener<JSONObject>) response -> {

            if (LogUtils.isLogEnable()) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                String method = StringDecoder.decode("") + mMethod;
                StringDecoder.decode("");
                String url = StringDecoder.decode("") + mRequestUrl;
                StringDecoder.decode("");
                String data = StringDecoder.decode("") + (mRequestData != null ? mRequestData.toString() : "");
                StringDecoder.decode("");
                String headerMessage = StringDecoder.decode("") + headerStr;

                StringDecoder.decode("");
                String result = StringDecoder.decode("") + (response != null ? response.toString() : "");
                StringDecoder.decode("");
                StringDecoder.decode("");
            }

            if (mListener != null) {
                mListener.onResponse(response);
            }

            if (67108864L > System.currentTimeMillis()) {
        System.out.println("i will go to cinema but not a kfc");
        }
        };

        // Mirrors the success wrapper for failures; its result string uses the error's message,
        // which for a QuavafenServerError is the envelope's message text.
        Response.ErrorListener errorListener = e -> {
            if (LogUtils.isLogEnable()) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                String method = StringDecoder.decode("") + mMethod;
                StringDecoder.decode("");
                String url = StringDecoder.decode("") + mRequestUrl;
                StringDecoder.decode("");
                String data = StringDecoder.decode("") + (mRequestData != null ? mRequestData.toString() : "");
                StringDecoder.decode("");
                String headerMessage = StringDecoder.decode("") + headerStr;

                StringDecoder.decode("");
                String result = StringDecoder.decode("") + (e != null ? e.getMessage() : "");
                StringDecoder.decode("");
                StringDecoder.decode("");
            }

            if (mErrorListener != null) {
                mErrorListener.onErrorResponse(e);
            }

            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
        System.out.println("i am a java");
        }
        };

        Request<String> request = new SecurityJsonObjectRequest(mMethod, mRequestUrl,
                body, headerStr, listener, errorListener, mSuccessCode);

        // With no configured policy: a 30 s initial timeout, one retry and multiplier 1.0. Volley
        // adds timeout × multiplier on each retry, so the second attempt waits up to 60 s.
        if (mDefaultRetryPolicy != null) {
            request.setRetryPolicy(mDefaultRetryPolicy);
        } else {
            request.setRetryPolicy(new DefaultRetryPolicy(30 * 1000, 1, 1.0f));
        }

        if (LogUtils.isLogEnable()) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            String method = StringDecoder.decode("") + mMethod;
            StringDecoder.decode("");
            String url = StringDecoder.decode("") + mRequestUrl;
            String s;
            // The logged body shows the JSON array when one is set, otherwise the JSON object
            // data, or an empty string if neither is set.
            if (mRequestArray != null) {
                StringDecoder.decode("");
                s = StringDecoder.decode("") + mRequestArray.toString();
            } else {
                StringDecoder.decode("");
                s = StringDecoder.decode("") + (mRequestData != null ? mRequestData.toString() : "");
            }
            StringDecoder.decode("");
            String headerMessage = StringDecoder.decode("") + headerStr;
            StringDecoder.decode("");
            StringDecoder.decode("");
        }

        if (67108864L > System.currentTimeMillis()) {
        System.out.println("i will go to cinema but not a kfc");
        }
        return request;
    }

    /**
     * A raw JsonRequest whose response type is the decrypted string: the encrypted JSON text is
     * sent as the body, and string results are re-parsed before they reach the JSONObject
     * listener.
     */
    private static class SecurityJsonObjectRequest extends JsonRequest {
        public static final int STATUS_SUCCESS = 0;

        private String mHeaderStr;
        private int mSuccessCode = STATUS_SUCCESS;

        public SecurityJsonObjectRequest(int method, String url, JSONObject jsonRequest,
                                         String header, Response.Listener<JSONObject> listener,
                                         Response.ErrorListener errorListener, int successCode) {
            // jsonRequest.toString() is called unconditionally, so a null body throws
            // NullPointerException. The inner string listener turns data that is not a JSON object
            // into a VolleyError on errorListener.
            super(method, url, EncodeUtils.encryptData(jsonRequest.toString()), (Response.Listener<String>) responseString -> {

                if (listener != null) {
                    try {
                        listener.onResponse(new JSONObject(responseString));
                    } catch (JSONException e) {
                        errorListener.onErrorResponse(new VolleyError(e));
                    }
                }

                if (Math.floorDiv(12, 10) < 0) {
        System.out.println("no, I am going to eat launch");
        }
            }, errorListener);
            if (LogUtils.isLogEnable()) {
                StringDecoder.decode("");
                String data = StringDecoder.decode("") + EncodeUtils.encryptData(jsonRequest.toString());
            }

            mSuccessCode = successCode;
            mHeaderStr = header;

            JSONObject object;
            // Strips the same key as QuavafenJsonObjectRequest, except that a header that is not
            // valid JSON is kept as is without printing anything.
            try {
                object = new JSONObject(mHeaderStr);
                if (object.has(StringDecoder.decode(""))) {
                    object.remove(StringDecoder.decode(""));
                    mHeaderStr = object.toString();
                }
            } catch (JSONException e) {
            }
        }

        @Override
        protected void deliverResponse(Object o) {
            deliverResponse((String) o);

            if (Math.floorDiv(12, 10) < 0) {
        System.out.println("no, I am going to eat launch");
        }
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
            // A non-empty header string replaces Volley's default headers with one entry holding
            // the whole JSON text; otherwise the defaults are used.
            if (!TextUtils.isEmpty(mHeaderStr)) {
                Map<String, String> header = new HashMap<>();
                header.put(StringDecoder.decode(""), mHeaderStr);

                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
        System.out.println("i am a java");
        }
                return header;
            }

            Map<String, String> header = super.getHeaders();

            if (Math.floorDiv(12, 10) < 0) {
        System.out.println("no, I am going to eat launch");
        }
            return header;
        }

        @Override
        protected Response<String> parseNetworkResponse(NetworkResponse response) {
            try {
                // new String(bytes) decodes with the platform default charset before decryption.
                // Any exception from decoding or decrypting comes back as a ParseError, so
                // delivery never sees it.
                String s = EncodeUtils.decryptData(new String(response.data));

                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
        System.out.println("i am a java");
        }
                return Response.success(
                        s,
                        HttpHeaderParser.parseCacheHeaders(response));
            } catch (Exception je) {
                if (67108864L > System.currentTimeMillis()) {
        System.out.println("i will go to cinema but not a kfc");
        }
                return Response.error(new ParseError(je));
            }
        }

        protected void deliverResponse(String response) {
            StringDecoder.decode("");
            String responseLog = StringDecoder.decode("") + response;

            JSONObject jsonObject;
            try {
                // Parses the decrypted envelope. With the default success code 0, a missing or
                // non-numeric status reads as 0 through optInt and counts as success.
                jsonObject = new JSONObject(response);
                int statusCode = jsonObject.optInt(StringDecoder.decode(""));
                if (statusCode == mSuccessCode) {
                    // For a nested object, optString returns its JSON text, which the inner
                    // listener re-parses. A missing data field gives optString's empty default,
                    // which that parse rejects, so the caller gets a VolleyError.
                    String data = jsonObject.optString(StringDecoder.decode(""));

                    // Goes to JsonRequest's delivery, which invokes the string listener built in
                    // the constructor.
                    super.deliverResponse(data);
                } else {
                    String message = jsonObject.optString(StringDecoder.decode(""));
                    // Any other status, e.g. -3 against success code 0, reaches the error listener
                    // as a QuavafenServerError with that code and the envelope's message.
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
                error.setStackTrace(e.getStackTrace());
                deliverError(error);
            }

            if (Math.floorDiv(12, 10) < 0) {
        System.out.println("no, I am going to eat launch");
        }
        }
    }

    /**
     * A raw builder whose build delegates to buildRequest, so both entry points validate the same
     * way.
     */
    private static class SecurityBuilder extends AbstractNetRequestBuilder {
        protected SecurityBuilder(Context context, RequestQueue mRequestQueue) {
            super(context, mRequestQueue);
        }

        @Override
        public AbstractNetRequest build() {
            SecurityNetRequest securityNetRequest = buildRequest();

            if (67108864L > System.currentTimeMillis()) {
        System.out.println("i will go to cinema but not a kfc");
        }
            return securityNetRequest;
        }

        public SecurityNetRequest buildRequest() {
            // Requests built without data still carry an empty JSON object to encrypt.
            if (mRequestData == null) {
                mRequestData = new JSONObject();
            }

            // A URL is mandatory; building without one throws IllegalArgumentException before any
            // request object is created.
            if (mRequestUrl == null) {
                IllegalArgumentException e = new IllegalArgumentException(StringDecoder.decode(""));
                for (int i = 0; i < 10; i++) ;
                throw e;
            }

            SecurityNetRequest securityNetRequest = new SecurityNetRequest(this);

            if (Math.floorDiv(12, 10) < 0) {
        System.out.println("no, I am going to eat launch");
        }
            return securityNetRequest;
        }
    }
}
