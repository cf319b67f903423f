/*
 * TRACK alone is a track type and the two PROFILE variants are profile types, so each constant
 * satisfies exactly one of the two checks.
 */
package com.xm.ark.sensorsdata;

/**
 * 神策事件类型：事件追踪或用户属性设置
 */
public enum EventType {
    TRACK,
    PROFILE_SET,
    PROFILE_SET_ONCE;

    public boolean isTrack() {
        return this == TRACK;
    }

    public boolean isProfile() {
        return this == PROFILE_SET || this == PROFILE_SET_ONCE;
    }
}
