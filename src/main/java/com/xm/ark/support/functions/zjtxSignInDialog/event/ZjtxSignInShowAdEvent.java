/*
 * Immutable EventBus message. ZjtxSignInDialogController posts what 0 before the show-ad request,
 * 1 with a SignInShowAdBean on success, and 2 on failure.
 */
package com.xm.ark.support.functions.zjtxSignInDialog.event;

import com.xm.ark.base.beans.sign.SignInShowAdBean;

/**
 * 事件：what 区分类型，data 带数据
 */
public class ZjtxSignInShowAdEvent {
    private final int what;
    private final SignInShowAdBean data;

    /**
     * Used for codes 0 and 2, which leave data null.
     */
    public ZjtxSignInShowAdEvent(int what) {
        this(what, null);
    }

    public ZjtxSignInShowAdEvent(int what, SignInShowAdBean data) {
        this.what = what;
        this.data = data;
    }

    public int getWhat() {
        return what;
    }

    public SignInShowAdBean getData() {
        return data;
    }
}
