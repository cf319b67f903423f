/*
 * Carries an ad slot error report: slot ID, error code and message, added to the fields inherited
 * from StatisticsBaseBean.
 */
package com.xm.ark.adcore.ad.statistics.bean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * The JSONField names set the fastjson keys, so renaming a Java field leaves its JSON key
 * unchanged.
 */
public class AdErrorBean extends StatisticsBaseBean {
    /**
     * 广告点位ID
     */
    @JSONField(name = "adpos_id")
    public String adposId;
    /**
     * 错误码
     */
    @JSONField(name = "error_type")
    public String errorType;
    /**
     * 错误信息
     */
    @JSONField(name = "result_info")
    public String resultInfo;
}
