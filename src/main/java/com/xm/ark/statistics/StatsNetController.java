/*
 * Network controller whose event path ends in the local stats store. sendAsync hands the event to
 * a worker thread, and that thread calls uploadEvent to add the name and JSON value to
 * LocalStatsStore for this controller's context.
 */
package com.xm.ark.statistics;

import android.content.Context;

import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.utils.thread.CommonCachedExecutors;

import org.json.JSONObject;

import unnamed.LocalStatsStore;

public class StatsNetController extends BaseNetController {

    protected StatsNetController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        return com.obraren.step_obraren.StringDecoder.decode("");
    }


    public void uploadEvent(String name, JSONObject value) {
        LocalStatsStore.getInstance(mContext).addEvent(name, value);
    }

    /**
     * Returns without waiting, so callers cannot assume the event is already in the store when
     * this returns.
     */
    public void sendAsync(final String name, final JSONObject value) {
        CommonCachedExecutors.runInThread(() -> sendEvent(name, value));
    }


    private void sendEvent(String name, JSONObject value) {

        uploadEvent(name, value);
    }

}
