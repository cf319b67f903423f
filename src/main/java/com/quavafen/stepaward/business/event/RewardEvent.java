/*
 * Carries one immutable int type, set at construction.
 */
package com.quavafen.stepaward.business.event;

public class RewardEvent {
    private final int type;

    public RewardEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
