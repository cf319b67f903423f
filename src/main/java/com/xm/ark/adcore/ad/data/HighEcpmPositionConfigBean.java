/*
 * Target of fastjson binding for a high-eCPM position config. The JSON keys "poolConfigs" and
 * "errorPoolConfigs" fill two lists, whose element types differ only by class. The shared base
 * item adds a bid eCPM and a message to PositionConfigBean.
 */
package com.xm.ark.adcore.ad.data;

import android.os.Build;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class HighEcpmPositionConfigBean {
    @JSONField(name = "poolConfigs")
    public List<SuccessPositionConfigItem> poolConfigs;
    @JSONField(name = "errorPoolConfigs")
    public List<ErrorPositionConfigItem> errorPoolConfigs;

    /**
     * Adds no fields; its class alone marks an entry from errorPoolConfigs.
     */
    public static class ErrorPositionConfigItem extends HighEcpmPositionConfigItem {

    }

    public static class SuccessPositionConfigItem extends HighEcpmPositionConfigItem {
    }

    public static class HighEcpmPositionConfigItem extends PositionConfigBean {

        /**
         * Bound from the JSON key "bidEcpm"; boxed, so it is null when the key is absent.
         */
        @JSONField(name = "bidEcpm")
        public Double bidLimitEcpm;

        @JSONField(name = "msg")
        public String errorMsg;

        /**
         * Decides success from the runtime class alone: true only for SuccessPositionConfigItem
         * instances, false for error items and plain base items.
         */
        public boolean isSuccess() {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return this instanceof SuccessPositionConfigItem;
        }
    }
}
