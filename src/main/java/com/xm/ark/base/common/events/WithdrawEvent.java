/*
 * Immutable event with an int type and an optional WithdrawBean; the one-argument constructor
 * leaves data null, so subscribers must null-check getData() before using it.
 */
package com.xm.ark.base.common.events;

import com.xm.ark.support.functions.withdraw.data.WithdrawBean;

/**
 * 事件：what 区分类型，data 带数据
 */
public class WithdrawEvent {
    private final int what;
    private final WithdrawBean data;

    public WithdrawEvent(int what) {
        this(what, null);
    }

    public WithdrawEvent(int what, WithdrawBean data) {
        this.what = what;
        this.data = data;
    }

    public int getWhat() {
        return what;
    }

    public WithdrawBean getData() {
        return data;
    }
}
