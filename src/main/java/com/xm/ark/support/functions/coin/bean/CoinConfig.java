package com.xm.ark.support.functions.coin.bean;

/**
 * 金币接口返回的数据
 */
public class CoinConfig {
}
