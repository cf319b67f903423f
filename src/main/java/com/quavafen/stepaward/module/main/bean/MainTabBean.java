/*
 * Plain data holder for one home tab with getters and setters and no checks. MainActivity uses id
 * for click handling, type for the ad-tab check and title for the tab text, and tabs are ordered
 * by index; style and url are carried along. Unset int fields are 0.
 */
package com.quavafen.stepaward.module.main.bean;

/**
 * 主页底部的一个 tab
 */
public class MainTabBean {
    /**
     * Passed to presenter.handleTabClick when the tab is pressed.
     */
    private int id;
    /**
     * Checked by presenter.isAdTab to decide whether a press opens the ad tab.
     */
    private int type;
    private int style;
    /**
     * Shown as the tab's text in the tab bar.
     */
    private String title;
    private String url;
    private int index;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
