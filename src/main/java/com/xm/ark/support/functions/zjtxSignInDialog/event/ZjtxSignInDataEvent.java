/*
 * Immutable EventBus message. ZjtxSignInDialogController posts what 0 before the double request, 1
 * with a SignInDoubleBean on success, and 2 on failure.
 */
package com.xm.ark.support.functions.zjtxSignInDialog.event;

import com.xm.ark.base.beans.sign.SignInDoubleBean;

/**
 * 事件：what 区分类型，data 带数据
 */
public class ZjtxSignInDataEvent {
    private final int what;
    private final SignInDoubleBean data;

    /**
     * Used for codes 0 and 2, which leave data null.
     */
    public ZjtxSignInDataEvent(int what) {
        this(what, null);
    }

    public ZjtxSignInDataEvent(int what, SignInDoubleBean data) {
        this.what = what;
        this.data = data;
    }

    public int getWhat() {
        return what;
    }

    public SignInDoubleBean getData() {
        return data;
    }
}
