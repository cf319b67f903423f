/*
 * Holds an award coin count and its time; Lombok accessors follow the field names, so awarDtime
 * gives getAwarDtime().
 */
package com.xm.ark.base.common.account;

import lombok.Data;

/**
 * 用户的金豆豆信息：领取的奖励和领取时间
 */
@Data
public class UserInfoBean {
    private int awardCoin;
    private long awarDtime;
}
