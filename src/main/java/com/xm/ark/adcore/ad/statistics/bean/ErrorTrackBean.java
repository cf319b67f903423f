/*
 * Carries one error's tag, code and message as public fields on the statistics base type.
 */
package com.xm.ark.adcore.ad.statistics.bean;

import androidx.annotation.Keep;

/**
 * 错误统计
 */
@Keep
public class ErrorTrackBean extends StatisticsBaseBean {
    public String tag;
    public String code;
    public String message;
}
