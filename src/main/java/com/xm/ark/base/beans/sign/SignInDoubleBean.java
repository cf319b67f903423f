package com.xm.ark.base.beans.sign;

/**
 * 签到翻倍的结果
 */
public class SignInDoubleBean {
}
