/*
 * ShortcutParcel stores these constants by name, so renaming one changes what valueOf accepts.
 */
package com.quavafen.stepaward.business.shortcut;

/**
 * 快捷入口的类型：通知图片、桌面小组件、桌面快捷方式
 */
public enum ShortcutType {
    NOTIFY_IMAGE,
    WIDGET_SCANNER,
    WIDGET_WIFI,
    WIDGET_SCANNER_RED_PACKET,
    WIDGET_TRAFFIC_RED_PACKET,
    WIDGET_WIFI_LINK,
    SHORTCUT_RED_PACKET,
    SHORTCUT_WIFI,
    SHORTCUT_SCANNER
}
