/*
 * Holds an int flag isShow with Lombok accessors getIsShow() and setIsShow().
 */
package com.xm.ark.base.beans.sign;

import lombok.Data;

/**
 * 签到后是否出广告
 */
@Data
public class SignInShowAdBean {
    private int isShow;
}
