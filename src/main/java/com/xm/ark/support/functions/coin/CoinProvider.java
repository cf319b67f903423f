/*
 * Lazily created singleton that wraps CoinNetController and WithdrawNetController. Each public
 * method forwards its arguments, wraps the success listener in a lambda that converts the org.json
 * reply, and passes an error adapter built by fail. Replies become fastjson beans, a bare list
 * array, or the JSONObject as it is. Failures become a CommonResp with a status code and message,
 * or are dropped when no error listener is given.
 */
package com.xm.ark.support.functions.coin;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.adcore.core.AdSdkFacade;
import com.xm.ark.support.functions.coin.bean.CoinConfig;
import com.xm.ark.support.functions.coin.bean.OperateCoinInfo;
import com.xm.ark.support.functions.coin.bean.UserCoinInfo;
import com.xm.ark.support.functions.common.CallBackErrorListener;
import com.xm.ark.support.functions.common.CallBackListener;
import com.xm.ark.support.functions.common.CommonResp;
import com.xm.ark.support.functions.withdraw.controller.WithdrawNetController;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 金币与提现接口：发出请求，把应答转成功能接口的回调
 */
public class CoinProvider {

    /**
     * volatile, so the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile CoinProvider instance;

    private final CoinNetController coinNetController;
    private final WithdrawNetController withdrawNetController;

    /**
     * Both controllers are built once, at the first getInstance call, from the application
     * returned by AdSdkFacade.
     */
    private CoinProvider() {
        coinNetController = new CoinNetController(AdSdkFacade.getApplication());
        withdrawNetController = new WithdrawNetController(AdSdkFacade.getApplication());
    }

    public static CoinProvider getInstance() {
        if (instance == null) {
            synchronized (CoinProvider.class) {
                if (instance == null) {
                    instance = new CoinProvider();
                }
            }
        }
        return instance;
    }

    public void withdrawApplyWithdrawId(String userId, String withdrawId, CallBackListener<CommonResp> listener, CallBackErrorListener errorListener) {
        // listener must be non-null because the lambda calls it unconditionally, while a null
        // errorListener is tolerated by fail.
        withdrawNetController.withdrawApplyWithdrawId(userId, withdrawId, response -> listener.onSuccess(toBean(response, CommonResp.class)), fail(errorListener));
    }

    public void withdrawApplyWithdrawId(int type, String userId, String withdrawId, CallBackListener<CommonResp> listener, CallBackErrorListener errorListener) {
        // The int type is forwarded unchanged; its meaning is decided by WithdrawNetController.
        withdrawNetController.withdrawApplyWithdrawId(type, userId, withdrawId, response -> listener.onSuccess(toBean(response, CommonResp.class)), fail(errorListener));
    }

    public void generateCoin(String userId, int coin, CallBackListener<JSONObject> listener, CallBackErrorListener errorListener) {
        // The raw JSONObject reaches the listener without any bean conversion.
        coinNetController.generateCoin(userId, coin, listener::onSuccess, fail(errorListener));
    }

    public void addCoin(String userId, int coin, Double realMoney, String orderNo, CallBackListener<OperateCoinInfo> listener, CallBackErrorListener errorListener) {
        // Fills the controller's longer parameter list: userId appears in two positions, orderNo
        // in one, and the other four optional slots are null.
        coinNetController.addCoin(userId, coin, realMoney, userId, null, null, orderNo, null, null,
                response -> listener.onSuccess(toBean(response, OperateCoinInfo.class)), fail(errorListener));
    }

    public void subtractCoin(String userId, int coin, Double realMoney, CallBackListener<OperateCoinInfo> listener, CallBackErrorListener errorListener) {
        coinNetController.subtractCoin(userId, coin, realMoney, response -> listener.onSuccess(toBean(response, OperateCoinInfo.class)), fail(errorListener));
    }

    public void getCoinConfig(String userId, CallBackListener<CoinConfig> listener, CallBackErrorListener errorListener) {
        coinNetController.getCoinConfig(userId, response -> listener.onSuccess(toBean(response, CoinConfig.class)), fail(errorListener));
    }

    public void getCoinConfigList(CallBackListener<List<CoinConfig>> listener, CallBackErrorListener errorListener) {
        // Takes the list array from the reply and lets fastjson parse it into CoinConfig objects;
        // a missing list yields an empty result.
        coinNetController.getCoinConfigList(response -> listener.onSuccess(JSON.parseArray(listOf(response).toString(), CoinConfig.class)), fail(errorListener));
    }

    public void getUserCoinInfo(String userId, CallBackListener<UserCoinInfo> listener, CallBackErrorListener errorListener) {
        coinNetController.getUserCoinInfo(userId, response -> listener.onSuccess(toBean(response, UserCoinInfo.class)), fail(errorListener));
    }

    public void getUserCoinDetailInfo(String userId, CallBackListener<JSONArray> listener, CallBackErrorListener errorListener) {
        // Detail and withdraw queries pass on the raw list array, which is empty when the reply
        // has none.
        coinNetController.getUserCoinDetailInfo(userId, response -> listener.onSuccess(listOf(response)), fail(errorListener));
    }

    public void getWithdrawList(String userId, CallBackListener<JSONArray> listener, CallBackErrorListener errorListener) {
        withdrawNetController.pointsWithdrawPage(userId, response -> listener.onSuccess(listOf(response)), fail(errorListener));
    }

    public void getAllWithdrawList(String userId, CallBackListener<JSONArray> listener, CallBackErrorListener errorListener) {
        withdrawNetController.pointsAllWithdrawPage(userId, response -> listener.onSuccess(listOf(response)), fail(errorListener));
    }

    /**
     * Round-trips through text because the reply is an org.json object while fastjson parses
     * strings.
     */
    private static <T> T toBean(JSONObject response, Class<T> cls) {
        return JSON.parseObject(response.toString(), cls);
    }

    private static JSONArray listOf(JSONObject response) {
        // optJSONArray returns null when list is absent or not an array, and an empty array
        // replaces it so callers never see null.
        JSONArray list = response.optJSONArray("list");
        return list != null ? list : new JSONArray();
    }

    /**
     * Builds a Volley error listener; a null errorListener turns every failure into a no-op.
     */
    private static Response.ErrorListener fail(CallBackErrorListener errorListener) {
        return (VolleyError error) -> {
            if (errorListener == null) {
                return;
            }
            CommonResp resp = new CommonResp();
            // code is the HTTP status when a network response exists and -1 otherwise, so a
            // failure with no response gives -1; msg is the error's message and may be null.
            resp.setCode(error != null && error.networkResponse != null ? error.networkResponse.statusCode : -1);
            resp.setMsg(error != null ? error.getMessage() : null);
            errorListener.onError(resp);
        };
    }
}
