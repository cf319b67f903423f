/*
 * Issues the sign-award HTTP requests through the Volley request builder inherited from
 * BaseNetController, handing outcomes to the caller's listeners. postInfo sends a POST to a fixed
 * path and getInfo a GET whose query carries an integer; both attach an empty JSON object as the
 * body.
 */
package com.quavafen.stepaward.module.dialog.signAward;

import android.content.Context;
import android.os.Build;

import com.android.volley.Response;
import com.xm.ark.base.net.BaseNetController;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

public class SignAwardNetController extends BaseNetController {
    protected SignAwardNetController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        String str = StringDecoder.decode("");
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return str;
    }

    /**
     * The URL comes from getUrl with a decoded path; an exception while building or issuing the
     * request is printed and not passed on to errorListener.
     */
    void postInfo(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String path = StringDecoder.decode("");
        String url = getUrl(path);
        try {
            // Method 1 is Volley's POST constant.
            requestBuilder().Url(url).Json(new JSONObject()).Success(listener).Fail(errorListener).Method(1).build().request();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * The query is a decoded prefix with i appended, so the call with 3 made by SignAwardPresenter
     * yields a query ending in 3.
     */
    void getInfo(int i, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String str = StringDecoder.decode("");
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(StringDecoder.decode(""));
        stringBuilder.append(i);
        String query = stringBuilder.toString();
        String url = getUrl(str, query);
        try {
            // Method 0 is Volley's GET constant; exceptions here are printed and swallowed as in
            // postInfo.
            requestBuilder().Url(url).Json(new JSONObject()).Success(listener).Fail(errorListener).Method(0).build().request();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
}
