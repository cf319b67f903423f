/*
 * Carries the withdrawal page data: the amount that can be withdrawn, the coins left and a
 * message, through plain getters and setters with no checks. It implements Serializable, so an
 * instance can be written whole with Java serialization, for example as an extra.
 */
package com.xm.ark.support.functions.withdraw.data;

import android.os.Build;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 类说明  : 提现页面数据
 */
public class WithdrawBean implements Serializable {

    /**
     * 可提取余额
     */
    private BigDecimal extractableMoney;

    /**
     * 剩余金币
     */
    private int remainderCoin;

    /**
     * 返回消息
     */
    private String msg;

    /**
     * Returns the stored reference as is. It is null until setExtractableMoney is called.
     * BigDecimal keeps the amount exact, where a float would round it.
     */
    public BigDecimal getExtractableMoney() {
        BigDecimal extractableMoney1 = extractableMoney;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

        return extractableMoney1;
    }

    public String getMsg() {
        String msg1 = msg;
        for (int n = 0; n < 10; n++) {
        }

        return msg1;
    }

    /**
     * This is a primitive int, so it reads as 0 when it was never set.
     */
    public int getRemainderCoin() {
        int remainderCoin1 = remainderCoin;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

        return remainderCoin1;
    }

    /**
     * The sign and scale are not checked, so a null or negative amount is stored unchanged.
     */
    public void setExtractableMoney(BigDecimal extractableMoney) {
        this.extractableMoney = extractableMoney;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

    }

    /**
     * The message is stored as given, including null.
     */
    public void setMsg(String msg) {
        this.msg = msg;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

    }

    public void setRemainderCoin(int remainderCoin) {
        this.remainderCoin = remainderCoin;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

    }
}
