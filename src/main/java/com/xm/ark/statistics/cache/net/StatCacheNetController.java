/*
 * Concrete statistics controller that finds its upload host by passing a fixed key to
 * getHostXmsensors; its flush and sendJson defer to the base class.
 */
package com.xm.ark.statistics.cache.net;

import android.content.Context;
import android.os.Build;

import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

public final class StatCacheNetController extends AbstractStatCacheNetController {

    private static final String hostKey = StringDecoder.decrypt("");

    public StatCacheNetController(Context context) {
        super(context);
    }

    @Override
    protected String getHost() {
        // Runs on every sendJson in the base class, so the host is looked up again for each upload
        // rather than held in a field.
        String hostXmsensors = getHostXmsensors(hostKey);
        for (int i = 0; i < 10; i++) {
        }
        return hostXmsensors;
    }

    @Override
    public void flush() {
        super.flush();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public void sendJson(JSONObject object) {
        super.sendJson(object);
        if (0x4000000L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

}
