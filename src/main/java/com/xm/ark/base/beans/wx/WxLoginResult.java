/*
 * Serializable outcome of a WeChat authorization with Lombok accessors; the nested UserInfo must
 * also be Serializable for the bean to serialize.
 */
package com.xm.ark.base.beans.wx;

import java.io.Serializable;

import lombok.Data;

/**
 * 微信授权登录的结果
 */
@Data
public class WxLoginResult implements Serializable {
    private int resultCode;
    private String errMsg;
    private String accessToken;
    private String refreshToken;
    private int expireIn;
    private String openId;
    private String unionId;
    private String scope;
    private boolean hasBindBefore;
    private UserInfo userInfo;

    public boolean isSuccess() {
        // Only a resultCode of 0 counts as success; because an unset int is 0, a newly constructed
        // result also reports success.
        return resultCode == 0;
    }

    /**
     * 微信用户信息
     */
    @Data
    public static class UserInfo implements Serializable {
        private String nickName;
        private String iconUrl;
        private int sex;
        private String province;
        private String city;
        private String country;
        private String language;
    }
}
