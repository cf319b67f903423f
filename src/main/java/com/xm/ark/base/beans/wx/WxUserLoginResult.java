/*
 * A plain Serializable holder for the user record returned after login, with hand-written getters
 * and setters and no logic. The fields are not final, so any holder can change them after
 * deserializing. No serialVersionUID is declared, so adding or removing a field changes the
 * default one and objects stored before such a change fail to deserialize.
 */
package com.xm.ark.base.beans.wx;

import java.io.Serializable;

/**
 * 用户登录（微信/广告头登录）后服务端返回的用户信息
 */
public class WxUserLoginResult implements Serializable {

    /**
     * userId and accessToken stay null until set, so callers reading them straight after
     * construction get null.
     */
    private String userId;
    private String accessToken;
    private String weixinOpenId;
    private String weixinUnionId;
    private String weixinName;
    private String headImgUrl;
    /**
     * As a primitive int, sex reads as 0 when it was never set.
     */
    private int sex;
    /**
     * ctime and currentTimeStamp are longs and default to 0 when absent.
     */
    private long ctime;
    private String currentCity;
    private String currentIp;
    private long currentTimeStamp;
    /**
     * Primitive booleans default to false, so a record that never received these flags reads as
     * not bound.
     */
    private boolean bindWeixinFlag;
    private boolean bindAliFlag;
    private String aliUserId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getWeixinOpenId() {
        return weixinOpenId;
    }

    public void setWeixinOpenId(String weixinOpenId) {
        this.weixinOpenId = weixinOpenId;
    }

    public String getWeixinUnionId() {
        return weixinUnionId;
    }

    public void setWeixinUnionId(String weixinUnionId) {
        this.weixinUnionId = weixinUnionId;
    }

    public String getWeixinName() {
        return weixinName;
    }

    public void setWeixinName(String weixinName) {
        this.weixinName = weixinName;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public long getCtime() {
        return ctime;
    }

    public void setCtime(long ctime) {
        this.ctime = ctime;
    }

    public String getCurrentCity() {
        return currentCity;
    }

    public void setCurrentCity(String currentCity) {
        this.currentCity = currentCity;
    }

    public String getCurrentIp() {
        return currentIp;
    }

    public void setCurrentIp(String currentIp) {
        this.currentIp = currentIp;
    }

    public long getCurrentTimeStamp() {
        return currentTimeStamp;
    }

    public void setCurrentTimeStamp(long currentTimeStamp) {
        this.currentTimeStamp = currentTimeStamp;
    }

    public boolean isBindWeixinFlag() {
        return bindWeixinFlag;
    }

    public void setBindWeixinFlag(boolean bindWeixinFlag) {
        this.bindWeixinFlag = bindWeixinFlag;
    }

    public boolean isBindAliFlag() {
        return bindAliFlag;
    }

    public void setBindAliFlag(boolean bindAliFlag) {
        this.bindAliFlag = bindAliFlag;
    }

    public String getAliUserId() {
        return aliUserId;
    }

    public void setAliUserId(String aliUserId) {
        this.aliUserId = aliUserId;
    }
}
