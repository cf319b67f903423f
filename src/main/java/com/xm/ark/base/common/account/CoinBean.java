package com.xm.ark.base.common.account;

/**
 * 用户的金币信息
 */
public class CoinBean {
}
