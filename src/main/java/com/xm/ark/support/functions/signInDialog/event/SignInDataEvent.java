/*
 * Immutable event that pairs an int type code with an optional SignInDoubleBean; the one-argument
 * constructor leaves data null, so readers must check before use.
 */
package com.xm.ark.support.functions.signInDialog.event;

import com.xm.ark.base.beans.sign.SignInDoubleBean;

/**
 * 事件：what 区分类型，data 带数据
 */
public class SignInDataEvent {
    private final int what;
    private final SignInDoubleBean data;

    public SignInDataEvent(int what) {
        this(what, null);
    }

    public SignInDataEvent(int what, SignInDoubleBean data) {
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
