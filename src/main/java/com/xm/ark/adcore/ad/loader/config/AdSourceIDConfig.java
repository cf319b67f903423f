/*
 * Holds one ad platform's identifiers, credentials and bidding mode, filled from JSON by fastjson
 * through the @JSONField names. toList gives the three credentials in a fixed order, and toString
 * renders every field.
 */
package com.xm.ark.adcore.ad.loader.config;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.annotation.JSONField;
import com.obraren.step_obraren.StringDecoder;

import java.util.ArrayList;
import java.util.List;

public class AdSourceIDConfig {
    /**
     * The two values bidType may hold; JSON without bidType leaves it at BIDDING_MODE_C2S.
     */
    public static final int BIDDING_MODE_S2S = 1;
    public static final int BIDDING_MODE_C2S = 2;

    /**
     * 广告平台
     * <p>
     * {@link com.xm.ark.adcore.ad.loader.AdVersion}
     */
    @JSONField(name = "platform")
    public String platform;

    /**
     * 广告平台appId
     */
    @JSONField(name = "appId")
    public String appId;

    /**
     * 广告平台appKey
     */
    @JSONField(name = "appKey")
    public String appKey;


    /**
     * 广告平台appSecret
     */
    @JSONField(name = "appSecret")
    public String appSecret;


    /**
     * 竞价模式 {@link #BIDDING_MODE_S2S}, {@link #BIDDING_MODE_C2S}
     */
    @JSONField(name = "bidType")
    public int bidType = BIDDING_MODE_C2S;


    /**
     * Always three entries in the order appId, appKey, appSecret; a missing value appears as a
     * null entry instead of being skipped.
     */
    public List<String> toList() {
        List<String> result = new ArrayList<>();
        result.add(appId);
        result.add(appKey);
        result.add(appSecret);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }

    @NonNull
    @Override
    public String toString() {
        // Each string value is followed by a single quote, bidType is not, and a closing brace
        // ends the text; null fields print as "null".
        return StringDecoder.decode("") + platform + '\'' +
                StringDecoder.decode("") + appId + '\'' +
                StringDecoder.decode("") + appKey + '\'' +
                StringDecoder.decode("") + appSecret + '\'' +
                StringDecoder.decode("") + bidType +
                '}';
    }
}
