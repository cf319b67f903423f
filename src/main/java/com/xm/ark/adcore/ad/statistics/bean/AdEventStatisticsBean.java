/*
 * Data bean for one ad event statistic. Lombok's @Data generates the getters, setters, equals,
 * hashCode and toString. @Keep stops code shrinking from removing or renaming the class and its
 * members.
 */
package com.xm.ark.adcore.ad.statistics.bean;

import androidx.annotation.Keep;

import lombok.Data;

/**
 * 一次广告事件（请求/填充/展示…）的统计数据
 */
@Keep
@Data
public class AdEventStatisticsBean {
    private String sessionId;
    private String positionId;
    private String adPosId;
    private String adPosName;
    private int adPositionType;
    private String adPositionTypeName;
    private String vAdPosId;
    private String vAdPosName;
    private String sourceId;
    private String placementId;
    private String stgId;
    private int adType;
    private int adStyle;
    private double adEcpm;
    private int resultCode;
    private String resultMessage;
    private long startTime;
    private long endTime;
    private long requestTake;
}
