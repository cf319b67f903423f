/*
 * Base fields shared by ad statistics beans: ad position, request session, load mode and virtual
 * position. Lombok generates the accessors, and the class is Serializable.
 */
package com.xm.ark.adcore.ad.statistics.bean;

import androidx.annotation.Keep;

import lombok.Data;

import java.io.Serializable;

/**
 * 广告统计数据结构的基础字段：广告位与会话
 */
@Keep
@Data
public class StatisticsAdBaseBean implements Serializable {
    private String sessionId;
    private String reqSessionId;
    private String positionId;
    private String adPosId;
    private String adPosDbId;
    private String adPosName;
    private int adPositionType;
    private String adPositionTypeName;
    private String loadMode;
    private String vAdPosId;
    private String vAdPosName;

    /**
     * These accessors are written by hand with a lowercase v. Under JavaBeans naming, getvAdPosId
     * maps back to the property vAdPosId, which getVAdPosId would not.
     */
    public String getvAdPosId() {
        return vAdPosId;
    }

    public void setvAdPosId(String vAdPosId) {
        this.vAdPosId = vAdPosId;
    }

    public String getvAdPosName() {
        return vAdPosName;
    }

    public void setvAdPosName(String vAdPosName) {
        this.vAdPosName = vAdPosName;
    }
}
