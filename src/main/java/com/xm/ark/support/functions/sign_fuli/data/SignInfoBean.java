package com.xm.ark.support.functions.sign_fuli.data;

/**
 * 签到福利页的签到信息
 */
public class SignInfoBean {
}
