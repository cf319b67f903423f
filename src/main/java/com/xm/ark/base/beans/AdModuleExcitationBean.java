/*
 * Serializable reward data for an ad module. Keep stops code shrinking from renaming or removing
 * it, so its field names stay intact, and Lombok @Data supplies the getters, setters, equals and
 * hashCode.
 */
package com.xm.ark.base.beans;

import androidx.annotation.Keep;

import java.io.Serializable;

import lombok.Data;

/**
 * 广告模块激励（每日奖励）数据
 */
@Keep
@Data
public class AdModuleExcitationBean implements Serializable {
    private String moduleName;
    private String moduleAction;
    private int todayAward;
    private int totalAward;
    private int totalAwardCount;
    private int usableAwardCount;
    private int userCoin;
    private String textLine1;
    private String textLine2;
    private String quitBannerImgName;
    private String quitBannerImgUrl;
    private String recommendModuleName;
    private String recommendModuleBanner;
    private String recommendProtocol;
}
