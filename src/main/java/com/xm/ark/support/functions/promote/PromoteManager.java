/*
 * Resolves a promotion id to a link and either hands it to a callback or opens it. getLink turns
 * away ids of zero or less, answers from a per-id cache, or asks PromoteNetController for the link
 * and caches the value it reads from the response. notifyLink then turns an empty or sentinel
 * value into a failed (false, null) result. jumpLink calls getLink, launches the link wrapped
 * between two decoded strings through LaunchHelper on success, and shows a short toast on failure.
 * One instance is shared through getInstance.
 */
package com.xm.ark.support.functions.promote;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.adcore.core.launch.LaunchHelper;
import com.xm.ark.base.utils.toast.ToastUtils;
import com.obraren.step_obraren.StringDecoder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class PromoteManager {

    private static volatile PromoteManager          instance;
    private                 PromoteNetController    netController;
    private                 Context                 context;
    /**
     * Keyed by promotion id, this holds the raw response value, empty ones included, so a repeat
     * lookup for that id skips the network.
     */
    private                 Map<Integer, String>    linkCache;

    public PromoteManager(Context context) {
        this.linkCache = new HashMap<>();
        this.netController = new PromoteNetController(context);
        // Only the application context is kept, while the net controller is given the context
        // exactly as it was passed in.
        this.context = context.getApplicationContext();
    }

    public static PromoteManager getInstance(Context context) {
        if (instance == null) {
            synchronized (PromoteManager.class) {
                if (instance == null) {
                    // Double-checked locking on the volatile field, so the context from the first
                    // call is the one kept and later arguments are ignored.
                    instance = new PromoteManager(context);
                }
            }
        }
        return instance;
    }

    private void notifyLink(String link, IPromoteCallback promoteCallback) {
        // An empty string, or a value equal to the decoded sentinel, counts as no link.
        if (TextUtils.isEmpty(link) || link.equals(StringDecoder.decode(""))) {
            promoteCallback.getLinkResult(false, null);
            return;
        }
        promoteCallback.getLinkResult(true, link);
    }

    public void getLink(final int promoteId, final IPromoteCallback promoteCallback) {
        if (promoteId <= 0) {
            promoteCallback.getLinkResult(false, null);
            return;
        }
        if (linkCache.containsKey(promoteId)) {
            notifyLink(linkCache.get(promoteId), promoteCallback);
            return;
        }

        netController.getPromoteLink(promoteId, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                String result = response.optString(StringDecoder.decode(""));
                // The value is stored before notifying, even when empty, so a lookup that gave no
                // link is answered from the cache afterwards.
                linkCache.put(promoteId, result);
                notifyLink(result, promoteCallback);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Errors are not cached, so the next call for this id tries the network again.
                promoteCallback.getLinkResult(false, null);
            }
        });
    }

    public void jumpLink(int promoteId) {
        getLink(promoteId, new IPromoteCallback() {
            @Override
            public void getLinkResult(boolean result, String link) {
                if (result) {
                    LaunchHelper.handleLaunch(context,
                            StringDecoder.decode("") + link + StringDecoder.decode(""));
                } else {
                    ToastUtils.makeText(context, StringDecoder.decode(""), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

}
