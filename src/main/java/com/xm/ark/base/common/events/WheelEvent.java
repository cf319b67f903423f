/*
 * Immutable event with an int type and an optional payload; the one-argument constructor leaves
 * data null, so subscribers must null-check before casting.
 */
package com.xm.ark.base.common.events;

/**
 * 事件：what 区分类型，data 带数据
 */
public class WheelEvent {
    private final int what;
    private final Object data;

    public WheelEvent(int what) {
        this(what, null);
    }

    public WheelEvent(int what, Object data) {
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
