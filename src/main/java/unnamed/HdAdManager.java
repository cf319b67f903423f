/*
 * Requests one ad as JSON, parses it into a bean and hands ad data to a listener on the UI thread.
 * A second method fires a GET whose reply is ignored. One process-wide instance holds the
 * application context. A missing bean, an empty jump protocol and a network error all go through
 * notifyFailure, which posts onFail to the UI thread and does nothing for a null listener.
 */
package unnamed;

import static com.obraren.step_obraren.StringDecoder.decode;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.xm.ark.adcore.ad.adsources.hudong_ad.data.HdAdBean;
import com.xm.ark.adcore.ad.adsources.hudong_ad.data.HdAdData;
import com.xm.ark.base.net.NetWorker;
import com.xm.ark.base.utils.thread.ThreadUtils;

import org.json.JSONObject;

public class HdAdManager {

    private static final String LOG_TAG = decode("");

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile HdAdManager instance;

    private final HdAdRequester hdAdLoader;

    private Context appContext;

    /**
     * Only the context from the first call is used; later contexts are ignored once the instance
     * exists.
     */
    public static HdAdManager getInstance(Context context) {
        if (instance == null) {
            synchronized (HdAdManager.class) {
                if (instance == null) {
                    instance = new HdAdManager(context);
                }
            }
        }
        return instance;
    }

    private HdAdManager(Context context) {
        // Keeping the application context rather than the given one avoids holding an Activity
        // past its life.
        appContext = context.getApplicationContext();
        hdAdLoader = new HdAdRequester(appContext);
    }

    public void loadAd(String url, final HdAdListener listener) {
        hdAdLoader.request(url, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                // optString returns empty text for a missing field instead of throwing, and a null
                // bean is reported as a failure.
                final HdAdBean bean = JSON.parseObject(jsonObject.optString(decode("")), HdAdBean.class);
                if (bean == null) {
                    notifyFailure(listener, decode(""));
                } else if (TextUtils.isEmpty(bean.getJumpProtocol())) {
                    notifyFailure(listener, decode(""));
                } else {
                    // With a null listener a successful load is dropped silently.
                    if (listener != null) {
                        ThreadUtils.runInUIThread(new Runnable() {
                            @Override
                            public void run() {
                                // The ad data is built inside the UI-thread runnable, together
                                // with the listener it will report to.
                                HdAdData adData = new HdAdData(bean, listener);
                                listener.onAdLoaded(adData);
                            }
                        });
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Network errors pass Volley's message straight to the listener through the same
                // UI-thread path.
                notifyFailure(listener, volleyError.getMessage());
            }
        });
    }

    // Fires a GET request to the given url; the response is not used.
    public void fetchJson(String url) {
        // TextUtils.isEmpty covers both null and empty text, so no request is queued for either.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                Request.Method.GET,
                url,
                new JSONObject(),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        decode("");
                        decode("");
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        decode("");
                        String message = decode("") + error.getMessage();
                    }
                }
        );
        // The request runs on the shared queue that NetWorker keeps for the application context.
        NetWorker.getRequestQueue(appContext).add(jsonObjectRequest);
    }

    /**
     * Every failure callback is delivered on the UI thread.
     */
    private void notifyFailure(final HdAdListener listener, final String message) {
        if (listener == null) {
            return;
        }
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                listener.onFail(message);
            }
        });
    }

}
