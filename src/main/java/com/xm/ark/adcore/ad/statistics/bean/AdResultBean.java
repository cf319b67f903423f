/*
 * Holds an ad result's description and error type, which fastjson writes under the keys
 * result_info and error_type.
 */
package com.xm.ark.adcore.ad.statistics.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class AdResultBean extends StatisticsBaseBean {
    /**
     * 错误描述信息
     */
    @JSONField(name = "result_info")
    public String resultInfo;
    /**
     * 错误类型
     */
    @JSONField(name = "error_type")
    public String errorType;

}
