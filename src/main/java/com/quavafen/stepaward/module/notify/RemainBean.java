/*
 * Holds the balance shown in the resident notification, kept as a String, so it is displayed as
 * given.
 */
package com.quavafen.stepaward.module.notify;

/**
 * 常驻通知栏展示的余额数据
 */
public class RemainBean {
    private String remain;

    public String getRemain() {
        return remain;
    }

    public void setRemain(String remain) {
        this.remain = remain;
    }
}
