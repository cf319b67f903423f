/*
 * Log categories, each with a readable description. LogManagement keys its enabled set by
 * getValue(), not by desc.
 */
package com.xm.ark.base.log;

/**
 * SDK 日志的类别，每类可单独打开或关闭
 */
public enum LogConfigE {
    USER_TAG("user tag"),
    AD_LOAD("ad load"),
    HIGH_ECPM("high ecpm"),
    AD_SOURCE("ad source"),
    NET_REQUEST("net request"),
    AD_STATIST_LOG("ad statistics"),
    AD_STAT_UPLOAD_TAG("ad statistics upload"),
    RECORD_AD_SHOW_COUNT("ad show count"),
    INNER_SENSORS_DATA("inner sensors data"),
    WIND_CONTROL("wind control"),
    PUSH("push"),
    BEHAVIOR("behavior"),
    PLUGIN("plugin"),
    AD_LOADER_INTERCEPT("ad loader intercept"),
    AD_CACHE_NOTIFY("ad cache notify");

    private final String desc;

    LogConfigE(String desc) {
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * 日志用的标签
     */
    public String getValue() {
        // The tag is the constant's name, so AD_LOAD gives "AD_LOAD", and renaming a constant
        // changes its tag.
        return name();
    }
}
