/*
 * Sends the coin requests: adding, subtracting and generating coins, and reading coin
 * configuration and a user's coin info. Each public method resolves an endpoint from
 * ICoinConstants.NetPath through the inherited getUrl, builds a JSON body and posts it, leaving
 * results to the caller's listeners. The add and subtract calls stamp each body with a value from
 * the shared sequence counter, AES-encrypt the whole body and send the ciphertext as one field
 * through SecurityNetRequest. The other calls send plain JSON, and the user coin info call also
 * goes through SecurityNetRequest. Exceptions while building a request are only printed.
 */
package com.xm.ark.support.functions.coin;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.NetRequest;
import com.xm.ark.base.net.SecurityNetRequest;
import com.xm.ark.encode.AESUtils;
import com.obraren.step_obraren.StringDecoder;

import java.math.BigDecimal;
import java.util.UUID;

import org.json.JSONObject;

public class CoinNetController extends BaseNetController {

    /**
     * Seeded from the wall clock plus a random UUID hash, so separate instances start from
     * different values. nextSequence changes it on every add or subtract.
     */
    private long sequence =  System.currentTimeMillis() + UUID.randomUUID().hashCode();

    protected CoinNetController(Context context) {
        super(context);
    }

    /**
     * Adds the current System.nanoTime() to the counter and returns the new value. For example, a
     * counter of 1000 and a nanoTime of 50 give 1050, which is also stored for the next call. The
     * method is not synchronized, and long addition wraps on overflow.
     */
    private long nextSequence() {
        return (sequence+=System.nanoTime());
    }

    /**
     * 添加金币
     * @param amount 添加金币数量
     * @param actionName 添加金币行为
     * @param addType 添加金币类型
     */
    public void addCoin(String actionName,  int amount, Double addType, Response.Listener<JSONObject> response, Response.ErrorListener errorResponse){
        // Sends the amount, the optional addType, the action name and a fresh sequence value,
        // encrypted together.
        String url = getUrl(ICoinConstants.NetPath.USER_COIN_ADD_COIN);
        try {
            JSONObject json = new JSONObject();
            JSONObject bodyJson = new JSONObject();
            bodyJson.put(StringDecoder.decode(""), amount);
            // addType is optional. When it is null the field is left out; otherwise it is sent as
            // a three-decimal string, such as "2.063" for 2.0625.
            if (addType != null) bodyJson.put(StringDecoder.decode(""), roundHalfUpCoin(addType).toString());
            bodyJson.put(StringDecoder.decode(""), actionName);
            bodyJson.put(StringDecoder.decode(""), nextSequence());
            String key = StringDecoder.decode("");
            String body = StringDecoder.decode("");
            String bodyText = body + bodyJson.toString();
            // The body is encrypted as a whole and only the ciphertext goes into the outer JSON.
            // The amount, action and sequence are therefore never sent in plain form.
            String result = AESUtils.encrypt(bodyJson.toString());
            json.put(key, result);

            // SecurityNetRequest is built from mContext, not from the inherited requestBuilder
            // used by the plain calls.
            SecurityNetRequest request = SecurityNetRequest.requestBuilder(mContext)
                    .Url(url)
                    .Json(json)
                    .Success(response)
                    .Fail(errorResponse)
                    .Method(Request.Method.POST)
                    .build();
            request.request();

        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 扣除金币
     * @param amount 消耗金币数量
     * @param actionName 消耗金币行为
     */
    public void subtractCoin(String actionName,  int amount, Double addType, Response.Listener<JSONObject> response, Response.ErrorListener errorResponse){
        // Mirrors the first addCoin against the subtract endpoint. It uses the same fields, the
        // same optional rounded addType, a sequence value and the same encryption, with the
        // ciphertext placed under its own key.
        String url = getUrl(ICoinConstants.NetPath.USER_COIN_SUBTRACT_COIN);
        try {
            JSONObject json = new JSONObject();
            JSONObject bodyJson = new JSONObject();
            bodyJson.put(StringDecoder.decode(""), amount);
            if (addType != null) bodyJson.put(StringDecoder.decode(""), roundHalfUpCoin(addType).toString());
            bodyJson.put(StringDecoder.decode(""), actionName);
            bodyJson.put(StringDecoder.decode(""), nextSequence());
            String result = AESUtils.encrypt(bodyJson.toString());
            json.put(StringDecoder.decode(""), result);

            SecurityNetRequest request = SecurityNetRequest.requestBuilder(mContext)
                    .Url(url)
                    .Json(json)
                    .Success(response)
                    .Fail(errorResponse)
                    .Method(Request.Method.POST)
                    .build();
            request.request();
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * new BigDecimal(double) keeps the exact binary value, which is then rounded to three decimals
     * with ties going up. For example, 2.0625 is exactly representable and becomes 2.063, and 3.0
     * becomes 3.000.
     */
    public BigDecimal roundHalfUpCoin(double coin) {
        return new BigDecimal(coin).setScale(3, BigDecimal.ROUND_HALF_UP);
    }

    /**
     * Posts the task key as the only field of a plain JSON body.
     */
    public void getCoinConfig(String taskKey, Response.Listener<JSONObject> response, Response.ErrorListener errorResponse) {
        String url = getUrl(ICoinConstants.NetPath.GET_COIN_CONFIG);
        try {
            JSONObject json = new JSONObject();
            json.put(StringDecoder.decode(""), taskKey);
            NetRequest request = requestBuilder()
                    .Url(url)
                    .Json(json)
                    .Success(response)
                    .Fail(errorResponse)
                    .Method(Request.Method.POST)
                    .build();
            request.request();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the user id in plain JSON but through SecurityNetRequest, while getUserCoinDetailInfo
     * sends the same kind of body through the ordinary builder.
     */
    public void getUserCoinInfo(String userId, Response.Listener<JSONObject> response, Response.ErrorListener errorResponse) {
        String url = getUrl(ICoinConstants.NetPath.USER_COIN_GET_USER_COIN_INFO);
        try {
            JSONObject json = new JSONObject();
            json.put(StringDecoder.decode(""), userId);
            SecurityNetRequest request = SecurityNetRequest.requestBuilder(mContext)
                    .Url(url)
                    .Json(json)
                    .Success(response)
                    .Fail(errorResponse)
                    .Method(Request.Method.POST)
                    .build();
            request.request();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void getUserCoinDetailInfo(String userId, Response.Listener<JSONObject> response, Response.ErrorListener errorResponse) {
        String url = getUrl(ICoinConstants.NetPath.USER_COIN_GET_USER_COIN_DETAIL_INFO);
        try {
            JSONObject json = new JSONObject();
            json.put(StringDecoder.decode(""), userId);
            NetRequest request = requestBuilder()
                    .Url(url)
                    .Json(json)
                    .Success(response)
                    .Fail(errorResponse)
                    .Method(Request.Method.POST)
                    .build();
            request.request();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes no parameters, so the posted body is an empty JSON object.
     */
    public void getCoinConfigList(Response.Listener<JSONObject> response, Response.ErrorListener errorResponse) {
        String url = getUrl(ICoinConstants.NetPath.GET_COIN_CONFIG_LIST);
        try {
            JSONObject json = new JSONObject();
            NetRequest request = requestBuilder()
                    .Url(url)
                    .Json(json)
                    .Success(response)
                    .Fail(errorResponse)
                    .Method(Request.Method.POST)
                    .build();
            request.request();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the amount and source unencrypted and without a sequence value, unlike addCoin.
     */
    public void generateCoin(String source, int amount, Response.Listener<JSONObject> response, Response.ErrorListener errorResponse) {
        String url = getUrl(ICoinConstants.NetPath.USER_COIN_GENERATE_COIN);
        try {
            JSONObject json = new JSONObject();
            json.put(StringDecoder.decode(""), amount);
            json.put(StringDecoder.decode(""), source);
            NetRequest request = requestBuilder()
                    .Url(url)
                    .Json(json)
                    .Success(response)
                    .Fail(errorResponse)
                    .Method(Request.Method.POST)
                    .build();
            request.request();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 添加金币
     * @param actionName 添加金币行为
     * @param amount 添加金币数量
     * @param userId 用户id
     */
    public void addCoin(String actionName,  int amount, Double oldCoyoteCoin, String userId, Double type, String sign, String ext, String extMsg, String msg, Response.Listener<JSONObject> response, Response.ErrorListener errorResponse) {
        // This addCoin overload also carries the user id, type, sign, ext, extMsg and msg.
        // Android's JSONObject.put removes the key when given a null value, so null strings are
        // left out. oldCoyoteCoin and type are checked for null explicitly.
        String url = getUrl(ICoinConstants.NetPath.USER_COIN_ADD_COIN);
        try {
            JSONObject json = new JSONObject();
            JSONObject bodyJson = new JSONObject();
            bodyJson.put(StringDecoder.decode(""), amount);
            if (oldCoyoteCoin != null) bodyJson.put(StringDecoder.decode(""), roundHalfUpCoin(oldCoyoteCoin).toString());
            bodyJson.put(StringDecoder.decode(""), userId);
            // type is sent as a raw double, while oldCoyoteCoin above is sent as a rounded
            // three-decimal string.
            if (type != null) bodyJson.put(StringDecoder.decode(""), type.doubleValue());
            bodyJson.put(StringDecoder.decode(""), extMsg);
            bodyJson.put(StringDecoder.decode(""), sign);
            bodyJson.put(StringDecoder.decode(""), msg);
            bodyJson.put(StringDecoder.decode(""), ext);
            bodyJson.put(StringDecoder.decode(""), actionName);
            // The sequence value goes in last, and the whole body is then encrypted as in the
            // shorter overload.
            bodyJson.put(StringDecoder.decode(""), nextSequence());
            String key = StringDecoder.decode("");
            String body = StringDecoder.decode("");
            String bodyText = body + bodyJson.toString();
            String result = AESUtils.encrypt(bodyJson.toString());
            json.put(key, result);

            SecurityNetRequest request = SecurityNetRequest.requestBuilder(mContext)
                    .Url(url)
                    .Json(json)
                    .Success(response)
                    .Fail(errorResponse)
                    .Method(Request.Method.POST)
                    .build();
            request.request();

        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Overrides the base-class hook with this controller's own name.
     */
    @Override
    protected String getFunName() {
        return StringDecoder.decode("");
    }
}
