/*
 * Pairs an error code with a message for withdrawal failures. Three constructors let a caller give
 * the code only, the message only, or both. There are no setters, so the values are fixed once
 * built.
 */
package com.xm.ark.support.functions.withdraw.data;

import android.os.Build;

/**
 * 类说明  : 提现错误对象
 */
public class WithdrawError {

    /**
     * 错误码
     */
    private int code;

    /**
     * 提示信息
     */
    private String message;

    /**
     * The message stays null here, so getMessage returns null for errors built this way.
     */
    public WithdrawError(int code) {
        this.code = code;

    }

    public int getCode() {
        int code1 = code;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return code1;
    }

    public String getMessage() {
        String message1 = message;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

        return message1;
    }

    /**
     * The code stays at 0 here, so a code of 0 can mark a message-only error.
     */
    public WithdrawError(String message) {
        this.message = message;

    }

    public WithdrawError(int code, String msg) {
        this.code = code;
        this.message = msg;

    }
}
