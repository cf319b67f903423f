/*
 * Builds the code and message pair from a single VolleyError.
 */
package com.obraren.tool.network.volley;

import android.util.Pair;

import com.android.volley.VolleyError;

/** Turns a Volley error into the (code, message) pair that IResponse.onFailure takes. */
public class VolleyErrorHelper {

    public static Pair<String, String> parseError(VolleyError error) {
        // With no network response, as after a timeout, the code is empty; otherwise it is the
        // HTTP status, so 404 gives "404".
        String code = error.networkResponse != null ? String.valueOf(error.networkResponse.statusCode) : "";
        // Falls back to the error's class name, such as TimeoutError, when there is no message.
        String msg = error.getMessage() != null ? error.getMessage() : error.getClass().getSimpleName();
        return new Pair<>(code, msg);
    }
}
