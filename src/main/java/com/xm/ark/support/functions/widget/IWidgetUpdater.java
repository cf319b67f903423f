package com.xm.ark.support.functions.widget;

/**
 * 可刷新的小部件视图
 */
public interface IWidgetUpdater {
}
