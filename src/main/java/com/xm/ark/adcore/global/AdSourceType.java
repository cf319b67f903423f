/*
 * Ad types, each carrying the int code that AdPositionType accepts; ERROR is -1 and the rest count
 * up from 0.
 */
package com.xm.ark.adcore.global;

/**
 * 广告类型
 */
public enum AdSourceType {
    ERROR(-1),
    OTHER(0),
    SPLASH(1),
    BANNER(2),
    INTERACTION(3),
    FEED(4),
    FULL_VIDEO(5),
    REWARD_VIDEO(6);

    private final int type;

    AdSourceType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
