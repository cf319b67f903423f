/*
 * Mutable row of the detection list: the title is fixed, and DetectListAdapter advances the state
 * in place using its STATE_ constants.
 */
package com.xm.wifi.safedetect.data;

/**
 * 安全检测列表的一项：标题与检测状态
 */
public class DetectItem {
    private final String title;
    private int state;

    public DetectItem(String title, int state) {
        this.title = title;
        this.state = state;
    }

    public String getTitle() {
        return title;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
