/*
 * Global ad settings parsed from JSON by fastjson, with nested static classes mirroring nested
 * JSON objects. The top level holds the project id, per-ad-type timing configs, a
 * request-frequency strategy with high-price recycling settings, win and loss prices, and lists
 * used to filter uploads and close positions. Where the JSON key differs from the Java name,
 * @JSONField binds them: for example, adReqFreqConfigDto fills adFrequencyConfig and faPrice fills
 * lossPrice. Absent keys leave objects and lists null and primitives at 0 or false. listToString
 * is a standalone helper that joins any list's items between decoded markers.
 */
package com.xm.ark.adcore.ad.loader.config;

import android.os.Build;

import com.alibaba.fastjson.annotation.JSONField;
import com.obraren.step_obraren.StringDecoder;

import java.util.ArrayList;
import java.util.List;

/**
 * 全局广告配置
 */
public class GlobalConfigBean {

    public static final int STATUS_ENABLE = 1;
    public static final int STATUS_DISABLE = 0;

    @JSONField(name = "projectId")
    public String projectId;

    /**
     * 当前广告位配置的各类型广告配置,用于广告位对应的广告类型控制
     */
    @JSONField(name = "positionAdTypeConfigs")
    public List<PositionAdTypeConfig> configs;

    /**
     * Null when the JSON has no adReqFreqConfigDto object, so readers must check before reading
     * the strategy.
     */
    @JSONField(name = "adReqFreqConfigDto")
    public PositionStrategy adFrequencyConfig;


    /**
     * Prices are kept as the strings sent in JSON; nothing here parses them into numbers.
     */
    @JSONField(name = "wiPrice")
    public String winPrice;

    @JSONField(name = "faPrice")
    public String lossPrice;

    /**
     * 是否只允许指定的group 并不focus 上报统计打点
     */
    @JSONField(name = "uploadMarkStatus")
    public int onlySpecialGroupUploadStatistics;

    //是否将该用户设置为Mustang渠道
    @JSONField(name = "isUserMustang")
    public boolean isUserMustang;

    //收集发起广告请求的比例
    @JSONField(name = "uploadRate")
    public Integer sourceRequestRate;

    //需要收集广告请求的广告位
    @JSONField(name = "uploadMissPosition")
    public List<String> sourceRequestUploadMissPosition;

    //需要过滤的事件列表
    @JSONField(name = "filterEventList")
    public List<String> filterUploadEventList;

    //需要直接关闭的广告位
    @JSONField(name = "closePositionList")
    public List<String> closePositionList;

    //不要打广告标的app包名
    @JSONField(name = "appSourceConfig")
    public String appSourceConfig;

    /**
     * Primitive fields default to 0 or false when absent, apart from the two high-price fields,
     * which are explicitly initialised to 0.
     */
    public static class PositionStrategy {
        @JSONField(name = "freqTime")
        public int freqTime;
        @JSONField(name = "freqAdIdCeil")
        public int freqAdIdCeil;
        @JSONField(name = "shareStatus")
        public boolean shareStatus;
        @JSONField(name = "mergeStatus")
        public boolean mergeStatus;
        @JSONField(name = "fillSkipRate")
        public int fillSkipRate;
        /**
         * Boxed so that an absent value stays null and can be told apart from 0; unboxing it
         * without a check throws.
         */
        @JSONField(name = "shareEcpm")
        public Double shareEcpm;
        @JSONField(name = "fillAudience")
        public ArrayList<String> fillAudience;


        /**
         * 高ecpm下是否回调
         */
        @JSONField(name = "highPriceBackendNotify")
        public int highPriceBackendNotify;

        //高价未展示回收策略开关
        @JSONField(name = "highPriceUnshowRecycleStatus")
        public int highPriceUnshowRecycleStatus = 0;

        //高价未展示回收策略缓存时长
        @JSONField(name = "highPriceCacheTime")
        public int highPriceCacheTime = 0;


        /**
         * List of position-type and ecpm pairs; null when the key is absent.
         */
        @JSONField(name = "highPriceUnShowRecycleFields")
        public List<PositionEcpm> highPriceUnShowRecycleFields;
    }

    /**
     * Pairs a position type with an ecpm value; ecpm is boxed and stays null if missing.
     */
    public static class PositionEcpm {
        @JSONField(name = "positionType")
        public int positionType;

        @JSONField(name = "ecpm")
        public Double ecpm;
    }

    public static class PositionAdTypeConfig {
        @JSONField(name = "adType")
        public int adType;
        @JSONField(name = "id")
        public int id;
        @JSONField(name = "overTime")
        public int overTime;
        @JSONField(name = "expireTime")
        public int expireTime;

        /**
         * Gives expireTime 30 and overTime 5000 and leaves adType and id at 0, the same values a
         * parsed object would have if those keys were absent.
         */
        public static PositionAdTypeConfig createDefault() {
            PositionAdTypeConfig config = new PositionAdTypeConfig();
            config.expireTime = 30;
            config.overTime = 5000;
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return config;
        }
    }


    /**
     * A null or empty list yields only the opening and closing markers. Otherwise each item's
     * toString is followed by a separator, including after the last item, so [a, b] gives open + a
     * + sep + b + sep + close. A null element throws NullPointerException.
     */
    public static String listToString(List<?> list) {
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode("dg=="));
        if (list != null && list.size() > 0) {
            for (Object item : list) {
                sb.append(item.toString());
                sb.append(StringDecoder.decode("ARE="));
            }
        }
        sb.append(StringDecoder.decode("cA=="));
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return sb.toString();
    }
}
