/*
 * Static entry points for coin and withdrawal features. Most calls hand their arguments unchanged
 * to the CoinProvider singleton, whose listener and error-listener callbacks carry the result.
 * addCoin and subtractCoin turn a real-money amount of exactly zero into null before delegating.
 * The two launch methods build a JSON page description, with a URL made from the second host and
 * the user id, and open it through AdSdkFacade.
 */
package com.xm.ark.support.functions;

import android.content.Context;

import com.xm.ark.adcore.core.AdSdkFacade;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.support.functions.coin.CoinProvider;
import com.xm.ark.support.functions.coin.bean.CoinConfig;
import com.xm.ark.support.functions.coin.bean.OperateCoinInfo;
import com.xm.ark.support.functions.coin.bean.UserCoinInfo;
import com.xm.ark.support.functions.common.CallBackErrorListener;
import com.xm.ark.support.functions.common.CallBackListener;
import com.xm.ark.support.functions.common.CommonResp;
import com.obraren.step_obraren.StringDecoder;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class FunctionCoin {

    /**
     * This overload has no type argument.
     */
    public static void withdrawApplyWithdrawId(String adSdkUserId, String withdrawId, CallBackListener<CommonResp> listener, CallBackErrorListener errorListener) {
        CoinProvider.getInstance().withdrawApplyWithdrawId(adSdkUserId, withdrawId, listener, errorListener);
    }


    /**
     * 模块userId
     */
    public static void withdrawApplyWithdrawId(int type, String adSdkUserId, String realWithdrawId, CallBackListener<CommonResp> listener, CallBackErrorListener errorListener) {
        // Passes an extra type value through to the provider along with the withdraw id.
        CoinProvider.getInstance().withdrawApplyWithdrawId(type,adSdkUserId, realWithdrawId, listener, errorListener);
    }

    /**
     * 模块userId
     *
     * @param glod 金币数量
     */
    public static void generateCoin(String adSdkUserId, int glod, CallBackListener<JSONObject> listener, CallBackErrorListener errorListener) {
        // Passes the coin count and user id unchanged; the result arrives as a raw JSONObject.
        CoinProvider.getInstance().generateCoin(adSdkUserId, glod, listener, errorListener);
    }


    public static void launchWithDrawActivity(Context context, String adSdkUserId) {
        try {
            // The params object is put into data before it is filled. This works because org.json
            // keeps the reference, so the later entries still appear in data.toString().
            JSONObject data = new JSONObject();
            JSONObject params = new JSONObject();
            data.put(StringDecoder.decode(""), StringDecoder.decode(""));
            data.put(StringDecoder.decode(""), params);
            // The URL is the second host, a fixed path and the user id joined with no separator
            // added.
            params.put(StringDecoder.decode(""), NetSeverUtils.getHost2() + StringDecoder.decode("") + adSdkUserId);
            // The same flag key is given boolean true here and the integer 1 in
            // launchWithDrawDialog; otherwise the two payloads match.
            params.put(StringDecoder.decode(""), true);
            AdSdkFacade.openLaunchPage(context, data.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void launchWithDrawDialog(Context context, String adSdkUserId) {
        try {
            JSONObject data = new JSONObject();
            JSONObject params = new JSONObject();
            data.put(StringDecoder.decode(""), StringDecoder.decode(""));
            data.put(StringDecoder.decode(""), params);
            params.put(StringDecoder.decode(""), NetSeverUtils.getHost2() + StringDecoder.decode("") + adSdkUserId);
            params.put(StringDecoder.decode(""), 1);
            AdSdkFacade.openLaunchPage(context, data.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 模块userId
     * 金币增加
     */
    public static void addCoin(String adSdkUserId, int glod, double realMoney, CallBackListener<OperateCoinInfo> listener, CallBackErrorListener errorListener) {
        // Passes a null order number.
        addCoin(adSdkUserId, glod, realMoney, null, listener, errorListener);
    }

    public static void addCoin(String adSdkUserId, int coin, double realMoney, String orderNo, CallBackListener<OperateCoinInfo> listener, CallBackErrorListener errorListener) {
        // Compares with exactly zero. For example, 0.0 is sent as null, while 0.5 or -1.0 are sent
        // as boxed values, so the provider can tell "no money amount" from a real one.
        if (realMoney == 0) {
            CoinProvider.getInstance().addCoin(adSdkUserId, coin, null, orderNo, listener, errorListener);
        } else {
            CoinProvider.getInstance().addCoin(adSdkUserId, coin, realMoney, orderNo, listener, errorListener);
        }

    }

    /**
     * 模块userId
     * 金币减少
     */
    public static void subtractCoin(String adSdkUserId, int glod, double realMoney, CallBackListener<OperateCoinInfo> listener, CallBackErrorListener errorListener) {
        //金币兑换扣减
        if (realMoney == 0) {
            // As in addCoin, a money amount of exactly zero is sent as null. This path has no
            // order number.
            CoinProvider.getInstance().subtractCoin(adSdkUserId, glod, null, listener, errorListener);
        } else {
            CoinProvider.getInstance().subtractCoin(adSdkUserId, glod, realMoney, listener, errorListener);
        }

    }


    /**
     * 模块userId
     * 获取用户配置的状态
     */
    public static void getCoinConfig(String adSdkUserId, CallBackListener<CoinConfig> listener, CallBackErrorListener errorListener) {
        CoinProvider.getInstance().getCoinConfig(adSdkUserId, listener, errorListener);
    }


    /**
     * 模块userId
     * 获取用户币信息
     */
    public static void getUserCoinInfo(String adSdkUserId, CallBackListener<UserCoinInfo> listener, CallBackErrorListener errorListener) {
        CoinProvider.getInstance().getUserCoinInfo(adSdkUserId, listener, errorListener);
    }

    /**
     * 模块userId
     * 获取用户币详情流水
     */
    public static void getUserCoinDetailInfo(String adSdkUserId, CallBackListener<JSONArray> listener, CallBackErrorListener errorListener) {
        CoinProvider.getInstance().getUserCoinDetailInfo(adSdkUserId, listener, errorListener);
    }

    /**
     * 模块userId
     * 获取提现任务列表
     */
    public static void getWithdrawList(String adSdkUserId, CallBackListener<JSONArray> listener, CallBackErrorListener errorListener) {
        CoinProvider.getInstance().getWithdrawList(adSdkUserId, listener, errorListener);
    }

    /**
     * 获取金币配置列表
     */
    public static void getCoinConfigList(CallBackListener<List<CoinConfig>> listener, CallBackErrorListener errorListener) {
        // The only query here with no user id; it returns a list of configs rather than one
        // config.
        CoinProvider.getInstance().getCoinConfigList(listener, errorListener);
    }

    public static void getAllWithdrawList(String adSdkUserId, CallBackListener<JSONArray> listener, CallBackErrorListener errorListener) {
        // Differs from getWithdrawList only in the provider method it calls; both return a raw
        // JSONArray.
        CoinProvider.getInstance().getAllWithdrawList(adSdkUserId, listener, errorListener);
    }




}
