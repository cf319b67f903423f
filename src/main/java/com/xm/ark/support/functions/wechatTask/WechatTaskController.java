/*
 * Fetches a task for a function mark from the server and turns the reply into a WeChat
 * mini-program launch. getAndExecWxTask passes the request to WechatTaskNetController. On success,
 * the response supplies the mini-program id and two path pieces. A freshly timestamped and signed
 * request head is placed between those pieces, and WechatUtils.launchMiniProgram opens the result.
 */
package com.xm.ark.support.functions.wechatTask;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.net.SecureVerifier;
import com.xm.ark.encode.EncodeUtils;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class WechatTaskController {

    /**
     * Volatile, so the double-checked locking in getIns hands other threads a fully built
     * instance.
     */
    private static volatile WechatTaskController ins;
    private final WechatTaskNetController netController;
    private Context appContext;

    public WechatTaskController(Context context) {
        // Keeps only the application context, so the shared instance never holds an Activity; this
        // same context feeds the network controller and the launch call.
        this.appContext = context.getApplicationContext();
        this.netController = new WechatTaskNetController(this.appContext);
    }

    /**
     * The first caller's context builds the single shared instance; contexts passed on later calls
     * are ignored.
     */
    public static WechatTaskController getIns(Context context) {
        if (ins == null) {
            synchronized (WechatTaskController.class) {
                if (ins == null) {
                    ins = new WechatTaskController(context);
                }
            }
        }
        return ins;
    }

    public void getAndExecWxTask(String functionMark){
        netController.requestWxTask(functionMark, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                String userId = response.optString(StringDecoder.decode(""));
                JSONObject head;
                try {
                    head = NetSeverUtils.getPheadJson(appContext);
                    // The timestamp goes into the head before signing, so the signature covers it;
                    // the signature is then added to the same object.
                    long timeStamp = System.currentTimeMillis();
                    head.put(StringDecoder.decode(""), timeStamp);
                    String sign = EncodeUtils.signFromJson(head);
                    head.put(StringDecoder.decode(""), sign);
                    SecureVerifier.SecureVerifyAdHead(head);
                    String headStr = head.toString();
                    // the signed request head is embedded between the two response fields
                    String path = response.optString(StringDecoder.decode("")) + StringDecoder.decode("") + headStr
                            + StringDecoder.decode("") + response.optString(StringDecoder.decode(""));
                    // launchMiniProgram returns at once when userId is empty, so a response
                    // without that field launches nothing.
                    WechatUtils.launchMiniProgram(appContext, userId, path, true);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
    }
}
