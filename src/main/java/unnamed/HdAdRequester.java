/*
 * Owns one Volley request queue built on the application context and sends GET requests that
 * expect a JSON object, delivering either the parsed object or the error to the given listeners.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import org.json.JSONObject;

/**
 * 请求互动广告的数据
 */
public class HdAdRequester {

    private final RequestQueue requestQueue;

    public HdAdRequester(Context context) {
        requestQueue = Volley.newRequestQueue(context.getApplicationContext());
    }

    public void request(String url, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // Each HdAdRequester has its own queue, so reusing one instance keeps all of its requests
        // in that queue.
        requestQueue.add(new JsonObjectRequest(Request.Method.GET, url, null, listener, errorListener));
    }
}
