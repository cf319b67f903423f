/*
 * Holds the statistics of one ad request as a Lombok data bean. Lombok generates the getters,
 * setters, equals, hashCode and toString from the fields, and @Keep keeps the class and its
 * members through code shrinking.
 */
package com.xm.ark.adcore.ad.statistics.bean;

import androidx.annotation.Keep;

import lombok.Data;

/**
 * 单次广告请求的统计数据
 */
@Keep
@Data
public class AdTrackBean {
    private String sessionId;
    private String adPosId;
    private String adPosName;
    private int adPositionType;
    private String adPositionTypeName;
    private String vAdPosId;
    private String vadPosName;
    private String stgId;
    private String stgName;
    private String crowdId;
    private String adScene;
    private int adAction;
    private double adEcpm;
    private double adEcpmReveal;
    private boolean hasAd;
    private boolean showSuccess;
    private int resultCode;
    private String resultMessage;
    private long prepareTime;
    private long getTime;
}
