/*
 * Makes the parent JSON request send its body gzip-compressed through FileUtil.getGZIPBytes, and
 * adds one fixed header to whatever headers the parent builds. Response unzipping, envelope checks
 * and delivery are inherited unchanged.
 */
package com.xm.ark.base.net;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.xm.ark.base.utils.FileUtil;
import com.obraren.step_obraren.StringDecoder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class QuavafenJsonObjectGzipRequest extends QuavafenJsonObjectRequest {

    public QuavafenJsonObjectGzipRequest(int method, String url, JSONObject jsonRequest,
                                         String header, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, jsonRequest, header, listener, errorListener);
    }

    public QuavafenJsonObjectGzipRequest(int method, String url, JSONObject jsonRequest,
                                         String header, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener, int successCode) {
        super(method, url, jsonRequest, header, listener, errorListener, successCode);
    }

    @Override
    public byte[] getBody() {
        // The parent's serialized JSON bytes are compressed here, so any change to how the parent
        // encodes its body reaches the server only in compressed form.
        byte[] b = FileUtil.getGZIPBytes(super.getBody());

        if (67108864L > System.currentTimeMillis()) {
        System.out.println("i will go to cinema but not a kfc");
        }
        return b;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // the parent may hand back an immutable map when no header string is set
        Map<String, String> headers = new HashMap<>(super.getHeaders());
        // put overwrites any same-named entry from the parent map, so this fixed value wins over
        // the parent's.
        headers.put(StringDecoder.decode(""), StringDecoder.decode(""));

        if (67108864L > System.currentTimeMillis()) {
        System.out.println("i will go to cinema but not a kfc");
        }
        return headers;
    }
}
