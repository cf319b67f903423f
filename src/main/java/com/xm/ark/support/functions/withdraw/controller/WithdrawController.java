/*
 * Starts a withdrawal for the current SDK user and reports its progress on the default EventBus.
 * It posts an event with code 1 before the request, code 2 with the parsed WithdrawBean on
 * success, and code 3 after a network error. The singleton holds the application context and one
 * WithdrawNetController, which sends the POST. Responses are parsed with fastjson, and any
 * non-empty server message is shown as a short toast.
 */
package com.xm.ark.support.functions.withdraw.controller;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.adcore.core.AdSdkFacade;
import com.xm.ark.base.common.events.WithdrawEvent;
import com.xm.ark.base.net.NetErrorHandler;
import com.xm.ark.base.utils.toast.ToastUtils;
import com.xm.ark.support.functions.withdraw.data.WithdrawBean;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 申请提现数据层
 *
 */
public class WithdrawController {

    /**
     * Volatile, so the double-checked lock in getIns never hands out a partly built instance to
     * another thread.
     */
    private static volatile WithdrawController instance;

    private WithdrawController(Context context) {
        this.appContext = context.getApplicationContext();
        this.netController = new WithdrawNetController(context.getApplicationContext());
    }

    /**
     * Only the first caller's context is used, and only its application context is kept; contexts
     * passed on later calls are ignored.
     */
    public static WithdrawController getIns(Context context) {
        if (instance == null) {
            synchronized (WithdrawNetController.class) {
                if (instance == null) {
                    instance = new WithdrawController(context);
                }
            }
        }
        return instance;
    }

    private WithdrawNetController netController;
    private Context appContext;

    public void withdraw() {
        String userId = AdSdkFacade.getUserIdentify();
        // Posted before the request is queued, so listeners see code 1 even if the request never
        // gets sent.
        EventBus.getDefault().post(new WithdrawEvent(1));
        netController.withDraw(userId, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                WithdrawBean bean = JSON.parseObject(response.toString(), WithdrawBean.class);
                EventBus.getDefault().post(new WithdrawEvent(2,bean));
                if (!TextUtils.isEmpty(bean.getMsg())) {
                    ToastUtils.makeText(appContext, bean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Error handling and its messages come first, then listeners get code 3.
                NetErrorHandler.handleNetError(appContext, error);
                EventBus.getDefault().post(new WithdrawEvent(3));
            }
        });
    }
}
