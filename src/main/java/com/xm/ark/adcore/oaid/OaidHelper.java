/*
 * Keeps one OaidHelper per process that resolves the device OAID, caches it in prefs, pushes it to
 * SceneAdCore and reports the first lookup outcome to StatisticsTracker. getOaid is the entry
 * point. A cached id is applied at once and a silent refresh starts once per process. If an
 * earlier timeout set retryNeeded, stage 4 is posted and only the silent refresh runs. Otherwise
 * an asynchronous lookup runs through OaidFetcher when a ShuMeng app key is configured, or through
 * MiitHelper, and its result is reported and saved. The static requestStartMillis both times that
 * lookup and blocks a second one while it is pending.
 */
package com.xm.ark.adcore.oaid;

import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.xm.ark.adcore.core.SceneAdCore;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.base.utils.MiitHelper;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.xm.ark.deviceActivate.DeviceActivateManager;
import com.xm.ark.sensorsdata.StatisticsTracker;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取 oaid
 */
public class OaidHelper {

    private SharePrefenceUtils prefs;

    /**
     * Loaded from prefs at construction; when it is non-empty, getOaid never starts an
     * asynchronous lookup.
     */
    private String oaid;

    /**
     * Once true, reportResult returns before tracking, so only the first reported outcome is sent;
     * it is also written to prefs.
     */
    private boolean reported;

    /**
     * Set only after a timeout while the network was up; from then on, getOaid without a cached id
     * posts stage 4 and performs only the silent refresh.
     */
    private boolean retryNeeded;

    /**
     * Per-instance guard, and since the instance is a singleton, startRequestOnce issues at most
     * one silent refresh per process.
     */
    private boolean oaidRequested = false;

    public OaidHelper(Context context){
        prefs = new SharePrefenceUtils(context, com.obraren.step_obraren.o0O0o0oO.oOOo00oo(""));
        oaid = prefs.getString(com.obraren.step_obraren.o0O0o0oO.oOOo00oo(""));
        reported = prefs.getBoolean(com.obraren.step_obraren.o0O0o0oO.oOOo00oo(""),false);
        retryNeeded = prefs.getBoolean(com.obraren.step_obraren.o0O0o0oO.oOOo00oo(""),false);
    }

    private static volatile OaidHelper instance;

    /**
     * Double-checked locking on the volatile field; only the context passed on the first call is
     * used to build prefs.
     */
    public static OaidHelper getInstance(Context context){
        if(instance == null){
            synchronized (OaidHelper.class){
                if(instance == null){
                    instance = new OaidHelper(context);
                }
            }
        }
        return instance;
    }

    /**
     * SceneAdCore gets the id before run is invoked, so the callback can read it; the id is then
     * persisted and stage 3 is posted.
     */
    private void saveOaid(String id, Runnable run){
        SceneAdCore.setOaid(id);
        if(run != null){
            run.run();
        }
        prefs.putString(com.obraren.step_obraren.o0O0o0oO.oOOo00oo(""), id);
        DeviceActivateManager.getInstance().postStage(3);
    }

    /**
     * Returns false, so the choice of path in requestOaid depends only on params.
     */
    private boolean shouldSkipLookup(){
        return false;
    }

    /**
     * With sync true this is a silent refresh: a found id updates SceneAdCore, the field and
     * prefs, errors are ignored, nothing is reported and run is never called. With sync false the
     * outcome is reported, and either saveOaid(run) runs or stage 4 is posted.
     */
    private void requestOaid(Context context,boolean sync, Runnable run){
        SceneAdParams params = SceneAdCore.getSceneParams();
        // The return below means the manufacturer check and MiitHelper are reached only when no
        // ShuMeng app key is available.
        if (!shouldSkipLookup() && params != null && !TextUtils.isEmpty(params.getShuMengAppKey())){
            OaidFetcher fetcher = new OaidFetcher(new OaidFetcher.OaidCallback() {

                @Override
                public void OnError(int consultTime) {
                    if(!sync){
                        reportResult(context,consultTime,"");
                        DeviceActivateManager sceneLauncher = DeviceActivateManager.getInstance();
                        sceneLauncher.postStage(4);
                    }else{
                        //ignored
                    }
                }

                @Override
                public void OnOAIDAvalid(@NonNull String oaid) {
                    if(sync){
                        SceneAdCore.setOaid(oaid);
                        OaidHelper.this.oaid = oaid;
                        prefs.putString(com.obraren.step_obraren.o0O0o0oO.oOOo00oo(""), oaid);
                    }else {
                        reportResult(context,200,oaid);
                        saveOaid(oaid, run);
                    }
                }
            });
            fetcher.fetchId(context,params.getShuMengAppKey());
            return;
        }

        String manufacturer = Build.MANUFACTURER;
        if(manufacturer != null){
            manufacturer = manufacturer.trim();
        }else {
           manufacturer = com.obraren.step_obraren.o0O0o0oO.oOOo00oo("");
        }
        // A match on either manufacturer value ends the lookup without calling run; only the
        // asynchronous path reports 1008611 and posts stage 4.
        if(com.obraren.step_obraren.o0O0o0oO.oOOo00oo("").equalsIgnoreCase(manufacturer)
                || com.obraren.step_obraren.o0O0o0oO.oOOo00oo("").equalsIgnoreCase(manufacturer)){
            if(!sync){
                reportResult(context,1008611,"");
                DeviceActivateManager sceneLauncher = DeviceActivateManager.getInstance();
                sceneLauncher.postStage(4);
            }
            return;
        }

        // This fallback applies the same sync and async handling as the OaidFetcher callback
        // above.
        MiitHelper helper = new MiitHelper(new MiitHelper.AppIdsUpdater() {
            @Override
            public void OnError(int consultTime) {
                if(!sync){
                    reportResult(context,consultTime,"");
                    DeviceActivateManager sceneLauncher = DeviceActivateManager.getInstance();
                    sceneLauncher.postStage(4);
                }else{
                    //ignored
                }
            }

            @Override
            public void OnOAIDAvalid(@NonNull String oaid) {
                if(sync){
                    SceneAdCore.setOaid(oaid);
                    OaidHelper.this.oaid = oaid;
                    prefs.putString(com.obraren.step_obraren.o0O0o0oO.oOOo00oo(""), oaid);
                }else {
                    reportResult(context,200,oaid);
                    saveOaid(oaid, run);
                }

            }
        });
        helper.getDeviceIds(context);

    }

    private void reportResult(Context context,int reason,String oaid){
        // The result is the elapsed time since getOaid stamped the start, e.g. stamped at 10000
        // and finished at 12500 gives 2500. The reset happens before the reported check, so a
        // later asynchronous request is never blocked.
        long consultStage = SystemClock.elapsedRealtime() - requestStartMillis;

        requestStartMillis = -1;
        if(reported){
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(com.obraren.step_obraren.o0O0o0oO.oOOo00oo(""),consultStage);
            // The success flag is true only for reason 200; reasons missing from the switch keep
            // the default error label.
            jsonObject.put(com.obraren.step_obraren.o0O0o0oO.oOOo00oo(""),reason == 200);
            if(reason == 200){
                jsonObject.put(com.obraren.step_obraren.o0O0o0oO.oOOo00oo(""),oaid);
            }else {
                String error = com.obraren.step_obraren.o0O0o0oO.oOOo00oo("");
                switch (reason){
                    case 500:
                        error = com.obraren.step_obraren.o0O0o0oO.oOOo00oo("");
                        break;
                    case 1008615:
                        error = com.obraren.step_obraren.o0O0o0oO.oOOo00oo("");
                        break;
                    case 1008611:
                        error = com.obraren.step_obraren.o0O0o0oO.oOOo00oo("");
                        break;
                    case 1008612:
                        error = com.obraren.step_obraren.o0O0o0oO.oOOo00oo("");
                        break;
                    case 1008613:
                        error = com.obraren.step_obraren.o0O0o0oO.oOOo00oo("");
                        break;
                }
                jsonObject.put(com.obraren.step_obraren.o0O0o0oO.oOOo00oo(""),error);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        StatisticsTracker.getInstance().track(com.obraren.step_obraren.o0O0o0oO.oOOo00oo(""),jsonObject);
        prefs.putBoolean(com.obraren.step_obraren.o0O0o0oO.oOOo00oo(""), true);

        reported = true;

        // 超时且网络正常时，标记为需要重试
        if(reason == 500 && Machine.isNetworkOK(context)){
            retryNeeded = true;
            prefs.putBoolean(com.obraren.step_obraren.o0O0o0oO.oOOo00oo(""), true);
        }

    }

    /**
     * A value of -1 means idle; otherwise it holds the start time of the pending asynchronous
     * lookup, and only reportResult resets it.
     */
    static long requestStartMillis = -1;

    //进程存活期间触发一次请求;
    private void startRequestOnce(Context context){
        if(oaidRequested){
            return;
        }
        oaidRequested = true;
        requestOaid(context,true,null);
    }

    /**
     * run is called only when an id is available, either at once from the cache or after an
     * asynchronous success; the retry path and failures never call it.
     */
    public void getOaid(Context context,Runnable run){
        if(!TextUtils.isEmpty(oaid)){
            saveOaid(oaid, run);
            startRequestOnce(context);
            return;
        }

        if(retryNeeded){
            DeviceActivateManager sceneLauncher = DeviceActivateManager.getInstance();
            sceneLauncher.postStage(4);

            startRequestOnce(context);
            return;
        }

        // A second call while an asynchronous lookup is pending returns here, and its run is never
        // called.
        if(requestStartMillis != -1){
            return;
        }
        requestStartMillis = SystemClock.elapsedRealtime();

        requestOaid(context,false,run);
    }

}
