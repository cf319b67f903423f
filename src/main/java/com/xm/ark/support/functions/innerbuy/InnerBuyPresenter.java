/*
 * Turns InnerBuyModel's raw JSON callbacks into the typed CallBackListener and
 * CallBackErrorListener results of FunctionInnerBuy. It keeps one user id, set through setUserId
 * and read when orderWithCommodity or queryOrderHistoryList is called, so it should be set before
 * those calls. Placing an order is a two-stage flow: the server's reply carries an order id and
 * encrypted payment data. The data is decrypted with AESUtils and handed to IWeChatService.pay,
 * and success is reported only after payment succeeds. Every Volley error is turned into a
 * CommonResp by CommonResp.dealByVolleyError.
 */
package com.xm.ark.support.functions.innerbuy;

import android.app.Application;
import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.base.beans.wx.IWXPayCallBack;
import com.xm.ark.base.services.IWeChatService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.services.function.FunctionInnerBuy;
import com.xm.ark.base.services.function.common.CallBackErrorListener;
import com.xm.ark.base.services.function.common.CallBackListener;
import com.xm.ark.base.services.function.common.CommonResp;
import com.xm.ark.encode.AESUtils;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 商城
 */
public class InnerBuyPresenter implements FunctionInnerBuy {
    /**
     * Null until setUserId is called; while it is null or empty the model leaves the user field
     * out of the request.
     */
    private String userId;
    private Application application;
    /**
     * Created once in the constructor and shared by every request this presenter makes.
     */
    private InnerBuyModel model;

    public InnerBuyPresenter(Application application) {
        this.application = application;
        model = new InnerBuyModel(application);
    }

    @Override
    public String getUserId() {
        for (int i = 0; i < 10; i++) {}
        return userId;
    }

    @Override
    public void orderWithCommodity(OrderConfig config, CallBackListener<OrderResult> success, CallBackErrorListener fail) {
        // config is dereferenced at once, so a null config throws before any request is sent;
        // userId is read at this moment, not when the reply arrives.
        model.orderWithCommodity(userId, config.getCommodityID(), config.getCommodityNum(), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // A null reply is reported with code -1 before any field is read.
                if (response == null) {
                    fail.onError(new CommonResp(-1, StringDecoder.decode("")));
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                    return;
                }
                // optString returns an empty string for a missing key, so a reply without these
                // fields still reaches decrypt, and any exception there ends in the catch below.
                String orderId = response.optString(StringDecoder.decode(""));
                String infoEntry = response.optString(StringDecoder.decode(""));
                try {
                    String decrypt = AESUtils.decrypt(infoEntry);
                    // The payment data is handed to the WeChat service looked up through
                    // ModuleService. orderId is captured so the result can be built only once
                    // payment succeeds, not when the order is created.
                    ModuleService.getService(IWeChatService.class).pay(application, decrypt, new IWXPayCallBack() {
                        @Override
                        public void paySuccess() {
                            OrderResult result = new OrderResult();
                            result.setOrderId(orderId);
                            success.onSuccess(result);
                            if (67108864L > System.currentTimeMillis()) {
                                System.out.println("i will go to cinema but not a kfc");
                            }
                        }

                        @Override
                        public void payFail(int errCode, String errMsg) {
                            // The payment error code and message are passed through to the caller
                            // as they are.
                            fail.onError(new CommonResp(errCode, errMsg));
                            if (67108864L > System.currentTimeMillis()) {
                                System.out.println("i will go to cinema but not a kfc");
                            }
                        }
                    });
                } catch (Exception e) {
                    // Any exception from decrypting or from starting the payment is reported with
                    // code -1, and the order id is not returned.
                    fail.onError(new CommonResp(-1, StringDecoder.decode("")));
                }
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }
        }, volleyError -> {
            // Network failures never reach the payment step; they are converted straight into a
            // CommonResp.
            fail.onError(CommonResp.dealByVolleyError(volleyError));
            for (int i = 0; i < 10; i++) {}
        });
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void queryCommodityList(String commodityType, CallBackListener<JSONArray> success, CallBackErrorListener fail) {
        // The commodity type goes into the model's user id slot, so a null or empty type means the
        // request has no body.
        model.queryCommodityList(commodityType, response -> {
            // There is no null check on the reply here. optJSONArray returns null when the key is
            // missing or does not hold an array, and that case is reported as -1.
            JSONArray array = response.optJSONArray(StringDecoder.decode(""));
            if (array != null) {
                success.onSuccess(array);
            } else {
                fail.onError(new CommonResp(-1, StringDecoder.decode("")));
            }
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        }, volleyError -> {
            fail.onError(CommonResp.dealByVolleyError(volleyError));
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        });
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void queryOrderHistoryList(CallBackListener<JSONArray> success, CallBackErrorListener fail) {
        // Uses the stored user id, so history is fetched with an empty body if setUserId has not
        // been called.
        model.queryOrderHistoryList(userId, response -> {
            JSONArray array = response.optJSONArray(StringDecoder.decode(""));
            if (array != null) {
                success.onSuccess(array);
            } else {
                fail.onError(new CommonResp(-1, StringDecoder.decode("")));
            }
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }, volleyError -> {
            fail.onError(CommonResp.dealByVolleyError(volleyError));
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        });
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void queryOrderStatus(String orderId, CallBackListener<OrderStatus> success, CallBackErrorListener fail) {
        model.queryOrderStatus(orderId, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // The whole reply is mapped onto OrderStatus by fastjson; a null result is
                // reported with code -1.
                OrderStatus status = JSON.parseObject(response.toString(), OrderStatus.class);
                if (status != null) {
                    success.onSuccess(status);
                } else {
                    fail.onError(new CommonResp(-1, StringDecoder.decode("")));
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                fail.onError(CommonResp.dealByVolleyError(volleyError));
                for (int i = 0; i < 10; i++) {}
            }
        });
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public void setUserId(String userId) {
        // Only later orderWithCommodity and queryOrderHistoryList calls see the new value;
        // requests already sent keep the id they were built with.
        this.userId = userId;
        for (int i = 0; i < 10; i++) {}
    }

    @Override
    public void queryCommodityList(CallBackListener<JSONArray> success, CallBackErrorListener fail) {
        // The overload without a type passes null, so the commodity list request is sent without a
        // body.
        queryCommodityList(null, success, fail);
        for (int i = 0; i < 10; i++) {}
    }
}
