/*
 * A single action run before the logout hint is shown, with no arguments or result.
 */
package com.xm.ark.adcore.logout;

/**
 * 注销提示前要执行的动作
 */
public interface IBeforeLogoutHint {

    void run();
}
