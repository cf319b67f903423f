package com.xm.ark.adcore.ad.statistics.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * 统计数据结构的基类：其字段整体作为一条统计事件上报
 */
@Keep
public class StatisticsBaseBean implements Serializable {
}
