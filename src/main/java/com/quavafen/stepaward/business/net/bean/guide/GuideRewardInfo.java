package com.quavafen.stepaward.business.net.bean.guide;

/**
 * 新手引导奖励接口的返回
 */
public class GuideRewardInfo {
}
