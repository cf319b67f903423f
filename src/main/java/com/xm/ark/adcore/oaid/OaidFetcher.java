/*
 * Looks up an identifier through the cn.shuzilm.core Main API and passes the result to an
 * OaidCallback, racing it against a 3-second timeout on the main looper. fetchId arms the timeout,
 * initialises Main, then after 200 ms on a global work thread calls Main.getOpenAnmsID. The
 * listener cancels the timeout and reports either an error code of -1 or the id. The timeout
 * reports 500 and clears the callback, so a listener result that arrives later is dropped.
 */
package com.xm.ark.adcore.oaid;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import cn.shuzilm.core.Listener;
import cn.shuzilm.core.Main;

import com.xm.ark.base.utils.thread.ThreadUtils;

public class OaidFetcher {

    private Handler handler;

    private OaidCallback callback;

    private Runnable timeoutTask;

    public OaidFetcher(OaidCallback callback) {
        this.callback = callback;
    }

    /**
     * After the 500 is reported the callback is nulled, and the listener's null checks then skip
     * both outcomes, so each fetch delivers at most one timeout error.
     */
    private void onTimeout(){
        if(callback == null){
            return;
        }
        callback.OnError(500);
        callback = null;
    }

    public void fetchId(Context context,String shumengAppId){
        //超时后回调错误
        handler = new Handler(Looper.getMainLooper());
        timeoutTask = this::onTimeout;
        // The timeout is armed before Main.init, so the 3000 ms covers init, the 200 ms delay and
        // the lookup itself.
        handler.postDelayed(timeoutTask,3000);

        Main.init(context, shumengAppId);
        Main.setConfig(com.obraren.step_obraren.o0O0o0oO.oOOo00oo(""),
                com.obraren.step_obraren.o0O0o0oO.oOOo00oo(""));

        ThreadUtils.runInGlobalWorkThreadDelay(new Runnable() {
            @Override
            public void run() {
                Main.getOpenAnmsID(context, new Listener() {
                    @Override
                    public void handler(String anmsId) {
                        // Removing the pending timeout stops a late 500 from following a result;
                        // nulling the fields makes any further listener call skip this step.
                        if(handler != null){
                            handler.removeCallbacks(timeoutTask);
                            timeoutTask = null;
                            handler = null;
                        }
                        // An empty id, or one equal to any of the three values from oOOo00oo,
                        // counts as a failure and is reported as -1 instead of being delivered.
                        if(TextUtils.isEmpty(anmsId)
                        || com.obraren.step_obraren.o0O0o0oO.oOOo00oo("").equals(anmsId)
                        || com.obraren.step_obraren.o0O0o0oO.oOOo00oo("").equals(anmsId)
                        || com.obraren.step_obraren.o0O0o0oO.oOOo00oo("").equals(anmsId)){
                            if(callback != null){
                                callback.OnError(-1);
                            }
                        }else {
                            if(callback != null) {
                                callback.OnOAIDAvalid(anmsId);
                            }
                        }
                    }
                });
            }
        },200);

    }


    public interface OaidCallback {

        /**
         * Despite the parameter name, this class passes error codes here: 500 on timeout and -1
         * for a rejected id.
         */
        void OnError(int consultTime);

        /**
         * oaid 有效
         */
        void OnOAIDAvalid(@NonNull String oaid);
    }



}
