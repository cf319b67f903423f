/*
 * Defines an in-app purchase contract in which each request answers asynchronously through a typed
 * success callback and a separate error listener. OrderConfig is what a caller fills in and passes
 * to orderWithCommodity. OrderResult and OrderStatus are what implementations hand back through
 * the success callbacks of orderWithCommodity and queryOrderStatus. All three are mutable value
 * classes whose equals and hashCode read the same fields through their getters, so equal objects
 * hash alike. CommodityType groups the commodity type strings that mark the type argument of
 * queryCommodityList.
 */
package com.xm.ark.base.services.function;

import android.os.Build;

import androidx.annotation.Keep;

import com.xm.ark.base.services.function.common.CallBackErrorListener;
import com.xm.ark.base.services.function.common.CallBackListener;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONArray;

import java.util.Objects;

/**
 * 应用内支付
 *
 */
public interface FunctionInnerBuy {
    @Keep
    /**
     * 设置需要payload
     */
    void setUserId(String user);

    String getUserId();

    /**
     * orderID names the order to check; the answer arrives as an OrderStatus through callback, and
     * failures go to errorListener.
     */
    @Keep
    void queryOrderStatus(String orderID, CallBackListener<OrderStatus> callback, CallBackErrorListener errorListener);

    /**
     * 购买商品
     */
    @Keep
    void orderWithCommodity(OrderConfig config, CallBackListener<OrderResult> callback, CallBackErrorListener errorListener);

    /**
     * 获取商品列表
     */
    @Keep
    void queryCommodityList(CallBackListener<JSONArray> callback, CallBackErrorListener errorListener);

    /**
     * 获取商品列表
     */
    @Keep
    void queryCommodityList(@CommodityType String type, CallBackListener<JSONArray> callback, CallBackErrorListener errorListener);

    /**
     * 获取历史订单
     */
    void queryOrderHistoryList(CallBackListener<JSONArray> callback, CallBackErrorListener errorListener);

    /**
     * Request for orderWithCommodity: which commodity and how many. Until set, the id is null and
     * the count 0, and neither setter checks its argument.
     */
    @Keep
    class OrderConfig {
        @Keep
        private String commodityID;

        @Keep
        private int commodityNum;

        public String getCommodityID() {
            String commodityID = this.commodityID;
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return commodityID;
        }

        public void setCommodityID(String commodityID) {
            this.commodityID = commodityID;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        }

        public int getCommodityNum() {
            int commodityNum = this.commodityNum;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return commodityNum;
        }

        public void setCommodityNum(int commodityNum) {
            this.commodityNum = commodityNum;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }

        /**
         * Reads both values through the getters and joins them with fixed decoded text.
         */
        @Override
        public String toString() {
            return StringDecoder.decode("")
                    + getCommodityID() +
                    StringDecoder.decode("") + getCommodityNum() +
                    StringDecoder.decode("");
        }

        /**
         * equals calls the other object's canEqual, so a subclass that overrides this to reject
         * OrderConfig keeps equality symmetric.
         */
        protected boolean canEqual(Object other) {
            boolean result = other instanceof OrderConfig;
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return result;
        }

        /**
         * Equal when the counts match and the ids are equal by Objects.equals, with two null ids
         * counting as equal.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) return true;
            if (!(o instanceof OrderConfig)) return false;
            OrderConfig other = (OrderConfig) o;
            if (!other.canEqual(this)) return false;
            if (this.getCommodityNum() != other.getCommodityNum()) return false;
            final Object this$commodityID = this.getCommodityID();
            final Object other$commodityID = other.getCommodityID();
            if (!Objects.equals(this$commodityID, other$commodityID))
                return false;
            return true;
        }

        /**
         * Example: count 2 and a null id give 1*59+2 = 61, then 61*59+43 = 3642. A null id always
         * adds 43.
         */
        @Override
        public int hashCode() {
            final int PRIME = 59;
            int result = 1;
            result = result * PRIME + this.getCommodityNum();
            final Object $commodityID = this.getCommodityID();
            result = result * PRIME + ($commodityID == null ? 43 : $commodityID.hashCode());
            return result;
        }
    }

    /**
     * Success payload of orderWithCommodity. Its only state is the order id, which stays null
     * until setOrderId is called.
     */
    @Keep
    class OrderResult {
        private String orderId;

        @Override
        public String toString() {
            return StringDecoder.decode("")
                    + getOrderId() +
                    StringDecoder.decode("");
        }

        public String getOrderId() {
            String orderId = this.orderId;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
            for (int i = 0; i < 10; i++) {}
        }

        protected boolean canEqual(Object other) {
            boolean result = other instanceof OrderResult;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return result;
        }

        /**
         * Two results are equal when their order ids are equal or both null, checked after the
         * same canEqual handshake as OrderConfig.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) return true;
            if (!(o instanceof OrderResult)) return false;
            OrderResult other = (OrderResult) o;
            if (!other.canEqual(this)) return false;
            final Object this$orderId = this.getOrderId();
            final Object other$orderId = other.getOrderId();
            if (!Objects.equals(this$orderId, other$orderId)) return false;
            return true;
        }

        /**
         * Example: a null id gives 1*59+43 = 102. Any id gives 59 plus that string's hashCode.
         */
        @Override
        public int hashCode() {
            final int PRIME = 59;
            int result = 1;
            final Object $orderId = this.getOrderId();
            result = result * PRIME + ($orderId == null ? 43 : $orderId.hashCode());
            return result;
        }
    }

    /**
     * Success payload of queryOrderStatus: a numeric status plus a text description. Until set,
     * they are 0 and null.
     */
    @Keep
    class OrderStatus {
        @Keep
        private int status;
        @Keep
        private String desc;

        public int getStatus() {
            int status = this.status;
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        public String getDesc() {
            String desc = this.desc;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
            for (int i = 0; i < 10; i++) {}
        }

        /**
         * Shows the status first and then the description, each joined with fixed decoded text.
         */
        @Override
        public String toString() {
            return StringDecoder.decode("")
                    + getStatus() + StringDecoder.decode("") + getDesc() + StringDecoder.decode("");
        }

        protected boolean canEqual(Object other) {
            boolean result = other instanceof OrderStatus;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return result;
        }

        /**
         * The status numbers must match before the descriptions are compared with Objects.equals.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) return true;
            if (!(o instanceof OrderStatus)) return false;
            OrderStatus other = (OrderStatus) o;
            if (!other.canEqual(this)) return false;
            if (this.getStatus() != other.getStatus()) return false;
            final Object this$desc = this.getDesc();
            final Object other$desc = other.getDesc();
            if (!Objects.equals(this$desc, other$desc)) return false;
            return true;
        }

        /**
         * Example: status 1 with a null desc gives 1*59+1 = 60, then 60*59+43 = 3583.
         */
        @Override
        public int hashCode() {
            final int PRIME = 59;
            int result = 1;
            result = result * PRIME + this.getStatus();
            final Object $desc = this.getDesc();
            result = result * PRIME + ($desc == null ? 43 : $desc.hashCode());
            return result;
        }
    }

    /**
     * Annotation type that marks the type parameter of queryCommodityList. Its four constants are
     * not compile-time constants, so they are decoded when this type is first initialised, and
     * callers should pass them rather than literal strings.
     */
    @Keep
    @interface CommodityType {
        /**
         * 消耗性商品
         */
        String TYPE_COMSUMABLE = StringDecoder.decode("");
        /**
         * 非消耗型商品
         */
        String TYPE_NO_COMSUMABLE = StringDecoder.decode("");
        /**
         * 自动续费订阅商品
         */
        String TYPE_AUTO_RENEWAL = StringDecoder.decode("");
        /**
         * 非自动续费订阅商品
         */
        String TYPE_NO_AUTO_RENEWAL = StringDecoder.decode("");
    }

}
