/*
 * Uploads cached statistics events to a host with HTTP POST and leaves storage and flushing to a
 * StatCacheDelegate. The delegate is given this controller as both its StatConfig and its
 * StatUploader. saveStat and flush pass straight to the delegate. sendJson builds its request
 * through newRequestBuilder, so every upload reports back to the delegate's handleSuccess.
 * Subclasses choose the destination by implementing getHost.
 */
package com.xm.ark.statistics.cache.net;

import android.content.Context;
import android.os.Build;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.base.net.BaseNetController;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

import unnamed.StatCacheDelegate;
import unnamed.StatConfig;
import unnamed.StatUploader;

abstract class AbstractStatCacheNetController extends BaseNetController
        implements StatConfig, StatUploader {

    /**
     * Created in the field initializer with this, so each controller owns exactly one delegate for
     * its whole life, and the delegate can reach the controller's uploader and config methods.
     */
    private final StatCacheDelegate statDelegate = new StatCacheDelegate(this);

    protected AbstractStatCacheNetController(Context context) {
        super(context);
    }

    @Override
    public void flush() {
        statDelegate.flush();
    }

    @Override
    public void sendJson(JSONObject json) {
        // getHost() is evaluated on each call, so a subclass may resolve the address per upload.
        // The success listener set here does nothing with the response; the delegate's bookkeeping
        // comes from the internal listener that newRequestBuilder attaches. The delegate is not
        // notified from here when a request fails.
        newRequestBuilder()
                .setUrl(getHost())
                .setJson(json)
                .setMethod(Request.Method.POST)
                .setSuccessListener(new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        StringDecoder.decrypt("");
                        StringDecoder.decrypt("");
                        if (0x4000000L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                    }
                })
                .setErrorListener(new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        StringDecoder.decrypt("");
                        String errorLog = (StringDecoder.decrypt("") + error.getMessage());
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                    }
                })
                .build()
                .request();
    }

    /**
     * Final so that no subclass can change how events enter the delegate's cache.
     */
    @Override
    public final void saveStat(String eventName, JSONObject json) {
        statDelegate.saveStat(eventName, json);
    }

    @Override
    protected final String getFunName() {
        return StringDecoder.decrypt("");
    }

    protected abstract String getHost();

    /**
     * Every builder made here carries an internal listener that passes the body that was sent (see
     * StatCacheRequest) to statDelegate.handleSuccess, not the server's response, and only when
     * the request succeeds.
     */
    protected final StatCacheRequest.StatCacheRequestBuilder newRequestBuilder() {
        return new StatCacheRequest.StatCacheRequestBuilder(mContext)
                .setInternalListener(new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        statDelegate.handleSuccess(response);
                        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                    }
                });
    }
}
