/*
 * Holds a coin count for a sign-in award; Lombok @Data generates accessors.
 */
package com.xm.ark.base.beans.sign;

import lombok.Data;

/**
 * 签到的金豆豆奖励
 */
@Data
public class SignInJddAwardBean {
    private int coinCount;
}
