/*
 * Declares a single permission type, LOCATION, for web pages to ask for.
 */
package com.xm.wifi.web.data;

/**
 * 网页页面打开时要申请的权限
 */
public enum WebPermissionType {
    LOCATION
}
