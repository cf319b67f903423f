/*
 * Carries a single count, fixed at construction and read through getCount.
 */
package com.quavafen.stepaward.business.event;

/**
 * 数量事件
 */
public class CountEvent {
    private final int count;

    public CountEvent(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
