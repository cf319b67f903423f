/*
 * Subclass of Volley's JsonObjectRequest whose getHeaders returns the map given at construction
 * instead of Volley's default.
 */
package com.obraren.tool.network.volley;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.Map;

import org.json.JSONObject;

/** A Volley JSON request that sends the given headers with its JSON body. */
public class JsonBodyRequest extends JsonObjectRequest {

    private final Map<String, String> headers;

    public JsonBodyRequest(int method, String url, JSONObject body, Map<String, String> headers,
                           Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, body, listener, errorListener);
        this.headers = headers;
    }

    @Override
    public Map<String, String> getHeaders() {
        // Volley reads headers when it sends the request, so the map's contents at that moment are
        // what go out.
        return headers;
    }
}
