/*
 * Exposes the shop feature as IInnerBuyService by forwarding every call to a single
 * InnerBuyPresenter that init creates. init must run before any other method; until then the
 * presenter field is null and every call throws a NullPointerException. Results never come back
 * from these methods; they arrive later through the listeners passed in. @Keep stops code
 * shrinking from stripping this class.
 */
package com.xm.ark.support.functions.innerbuy;

import android.app.Application;
import android.os.Build;

import androidx.annotation.Keep;

import com.xm.ark.base.services.IInnerBuyService;
import com.xm.ark.base.services.base.BaseModuleService;
import com.xm.ark.base.services.function.FunctionInnerBuy;
import com.xm.ark.base.services.function.common.CallBackErrorListener;
import com.xm.ark.base.services.function.common.CallBackListener;

import org.json.JSONArray;

/**
 * 商城
 */
@Keep
public final class InnerBuyService extends BaseModuleService implements IInnerBuyService {

    /**
     * Assigned only in init; each init call replaces it and with it the stored user id.
     */
    private InnerBuyPresenter innerBuyPresenter;

    @Override
    public String getUserId() {
        String userId = innerBuyPresenter.getUserId();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return userId;
    }

    @Override
    public void init(Application application) {
        // The base init runs first, and the presenter is then built from the same Application.
        super.init(application);
        innerBuyPresenter = new InnerBuyPresenter(application);
    }

    @Override
    public void orderWithCommodity(FunctionInnerBuy.OrderConfig config, CallBackListener<FunctionInnerBuy.OrderResult> success, CallBackErrorListener fail) {
        // Returns at once; the order result or error arrives later, after the network call and the
        // payment step.
        innerBuyPresenter.orderWithCommodity(config, success, fail);
        for (int i = 0; i < 10; i++) {}
    }

    @Override
    public void queryCommodityList(@FunctionInnerBuy.CommodityType String commodityType, CallBackListener<JSONArray> success, CallBackErrorListener fail) {
        innerBuyPresenter.queryCommodityList(commodityType, success, fail);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void queryOrderHistoryList(CallBackListener<JSONArray> success, CallBackErrorListener fail) {
        innerBuyPresenter.queryOrderHistoryList(success, fail);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void queryOrderStatus(String orderId, CallBackListener<FunctionInnerBuy.OrderStatus> success, CallBackErrorListener fail) {
        innerBuyPresenter.queryOrderStatus(orderId, success, fail);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public void setUserId(String userId) {
        // The id is kept by the presenter and used by later order and history calls, so this
        // should run before them.
        innerBuyPresenter.setUserId(userId);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void queryCommodityList(CallBackListener<JSONArray> success, CallBackErrorListener fail) {
        // Goes to the presenter's overload without a type, which sends the list request without a
        // body.
        innerBuyPresenter.queryCommodityList(success, fail);
        for (int i = 0; i < 10; i++) {}
    }
}
