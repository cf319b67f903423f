/*
 * Styles for the logout page; InfoClear is the only one.
 */
package com.xm.ark.base.logout;

/**
 * 注销页面的样式
 */
public enum LogoutUiStyle {
    InfoClear
}
