/*
 * In-app purchase module service that combines FunctionInnerBuy's order, order-status and
 * commodity queries with a user id accessor. EmptyService is the default used when the purchase
 * module is absent.
 */
package com.xm.ark.base.services;

import com.xm.ark.base.services.base.BaseModuleService;
import com.xm.ark.base.services.function.FunctionInnerBuy;
import com.xm.ark.base.services.function.common.CallBackErrorListener;
import com.xm.ark.base.services.function.common.CallBackListener;

import org.json.JSONArray;
import com.xm.ark.base.services.base.IModuleService;

/**
 * 内购模块服务
 */
public interface IInnerBuyService extends IModuleService, FunctionInnerBuy {

    String getUserId();

    void setUserId(String userId);

    /**
     * 未接入内购模块时的默认实现
     */
    class EmptyService extends BaseModuleService implements IInnerBuyService {
        /**
         * The only state the empty service keeps. getUserId returns whatever setUserId stored, or
         * null before any call.
         */
        private String mUserId;

        /**
         * This and the other query and order methods return without invoking callback or
         * errorListener, so callers get neither success nor error.
         */
        @Override
        public void queryOrderStatus(String orderID, CallBackListener<OrderStatus> callback, CallBackErrorListener errorListener) {
        }

        @Override
        public void orderWithCommodity(OrderConfig config, CallBackListener<OrderResult> callback, CallBackErrorListener errorListener) {
        }

        @Override
        public void queryCommodityList(CallBackListener<JSONArray> callback, CallBackErrorListener errorListener) {
        }

        @Override
        public void queryCommodityList(String type, CallBackListener<JSONArray> callback, CallBackErrorListener errorListener) {
        }

        @Override
        public void queryOrderHistoryList(CallBackListener<JSONArray> callback, CallBackErrorListener errorListener) {
        }

        @Override
        public String getUserId() {
            return mUserId;
        }

        @Override
        public void setUserId(String userId) {
            mUserId = userId;
        }
    }
}
