/*
 * Reports whether a promotion link was obtained, together with the link itself.
 */
package com.xm.ark.support.functions.promote;

/**
 * 推广链接的结果
 */
public interface IPromoteCallback {
    void getLinkResult(boolean result, String link);
}
