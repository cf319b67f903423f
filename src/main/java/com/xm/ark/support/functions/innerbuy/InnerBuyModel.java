/*
 * Sends the shop's four POST requests: commodity list, placing an order, order status and order
 * history. Each public method builds a URL by passing one of the four decoded path constants to
 * the inherited getUrl. It then packs the optional or required fields into a JSONObject and fires
 * a SecurityNetRequest. The method returns as soon as the request is sent, and the result arrives
 * later through the Volley listeners the caller passed in. getHost and getFunName override
 * BaseNetController: the first returns the commerce host from NetSeverUtils, the second a decoded
 * name.
 */
package com.xm.ark.support.functions.innerbuy;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.net.SecurityNetRequest;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商城
 */
public class InnerBuyModel extends BaseNetController {

    /**
     * 商品列表
     */
    private static final String commodityListPath = StringDecoder.decode("");

    /**
     * 下单
     */
    private static final String orderPath = StringDecoder.decode("");

    /**
     * 订单状态查询
     */
    private static final String orderStatusPath = StringDecoder.decode("");

    /**
     * 订单历史列表
     */
    private static final String orderHistoryPath = StringDecoder.decode("");


    /**
     * Protected, so only this package or subclasses can create it; InnerBuyPresenter makes one per
     * presenter from its Application.
     */
    protected InnerBuyModel(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        // The name is decoded again on every call rather than cached.
        String decode = StringDecoder.decode("");
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return decode;
    }

    @Override
    protected String getHost() {
        // The host comes from NetSeverUtils.getHostCommerceNew each time, so it follows whatever
        // that helper currently returns.
        String hostCommerceNew = NetSeverUtils.getHostCommerceNew();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return hostCommerceNew;
    }

    /**
     * The user id is optional and is left out of the body when null or empty, while the commodity
     * id and count are always put. With org.json, putting a null commodityId removes that key
     * instead of storing null.
     */
    public void orderWithCommodity(String userId, String commodityId, int commodityNum, Response.Listener<JSONObject> success, Response.ErrorListener fail) {
        String url = getUrl(orderPath);
        JSONObject object = new JSONObject();
        try {
            if (!TextUtils.isEmpty(userId)) {
                object.put(StringDecoder.decode(""), userId);
            }
            object.put(StringDecoder.decode(""), commodityId);
            // A JSONException is swallowed, so the request is still sent with whichever keys were
            // added before it.
            object.put(StringDecoder.decode(""), commodityNum);
        } catch (JSONException e) {

        }
        // Every request in this class uses the same builder chain: a POST with a JSON body, whose
        // outcome is reported only through success or fail.
        SecurityNetRequest request = SecurityNetRequest.requestBuilder(mContext)
                .Url(url).Json(object).Success(success)
                .Fail(fail).Method(Request.Method.POST).build();
        request.request();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * When userId is null or empty the body stays null rather than becoming an empty object.
     * InnerBuyPresenter passes its commodity type in this parameter.
     */
    public void queryCommodityList(String userId, Response.Listener<JSONObject> success, Response.ErrorListener fail) {
        String url = getUrl(commodityListPath);
        JSONObject object = null;
        if (!TextUtils.isEmpty(userId)) {
            object = new JSONObject();
            try {
                object.put(StringDecoder.decode(""), userId);
            } catch (JSONException e) {

            }
        }

        SecurityNetRequest request = SecurityNetRequest.requestBuilder(mContext)
                .Url(url).Json(object).Success(success)
                .Fail(fail).Method(Request.Method.POST).build();
        request.request();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Unlike the commodity list, the body here is always a non-null object, and it is empty when
     * there is no user id.
     */
    public void queryOrderHistoryList(String userId, Response.Listener<JSONObject> success, Response.ErrorListener fail) {
        String url = getUrl(orderHistoryPath);
        JSONObject object = new JSONObject();
        try {
            if (!TextUtils.isEmpty(userId)) {
                object.put(StringDecoder.decode(""), userId);
            }
        } catch (JSONException e) {

        }
        SecurityNetRequest request = SecurityNetRequest.requestBuilder(mContext)
                .Url(url).Json(object).Success(success)
                .Fail(fail).Method(Request.Method.POST).build();
        request.request();
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * With an empty or null orderId the request is still sent, but with a null body.
     */
    public void queryOrderStatus(String orderId, Response.Listener<JSONObject> success, Response.ErrorListener fail) {
        String url = getUrl(orderStatusPath);
        JSONObject object = null;
        if (!TextUtils.isEmpty(orderId)) {
            object = new JSONObject();
            try {
                object.put(StringDecoder.decode(""), orderId);
            } catch (JSONException e) {

            }
        }

        SecurityNetRequest request = SecurityNetRequest.requestBuilder(mContext)
                .Url(url).Json(object).Success(success)
                .Fail(fail).Method(Request.Method.POST).build();
        request.request();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
