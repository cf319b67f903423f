/*
 * Three public string fields with no logic; each is null until assigned.
 */
package com.xm.ark.privacyAgreement.bean;

/**
 * 隐私协议配置
 */
public class PrivacyConfigBean {
    public String categoryIn;
    public String categoryOut;
    public String content;
}
