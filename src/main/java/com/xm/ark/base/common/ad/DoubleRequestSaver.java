/*
 * Holds one static IGeneralDialogDoubleRequest; peek() returns it, possibly null, without removing
 * it.
 */
package com.xm.ark.base.common.ad;

/**
 * 暂存给下一个中奖弹窗用的翻倍请求
 */
public class DoubleRequestSaver {

    private static IGeneralDialogDoubleRequest request;

    public static IGeneralDialogDoubleRequest peek() {
        return request;
    }
}
