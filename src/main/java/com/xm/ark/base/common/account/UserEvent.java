/*
 * Immutable event with an int type and an optional payload; the one-argument constructor sets data
 * to null, so subscribers must check getData() before casting.
 */
package com.xm.ark.base.common.account;

/**
 * 事件：what 区分类型，data 带数据
 */
public class UserEvent {
    private final int what;
    private final Object data;

    public UserEvent(int what) {
        this(what, null);
    }

    public UserEvent(int what, Object data) {
        this.what = what;
        this.data = data;
    }

    public int getWhat() {
        return what;
    }

    public Object getData() {
        return data;
    }
}
