package com.quavafen.stepaward.module.main.bean;

/**
 * 新人奖励接口返回的数据
 */
public class NewPeopleReward {
}
