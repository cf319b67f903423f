/*
 * Holds one SignActivity; when invoked as an Action it calls that activity's performInvoke and
 * returns null.
 */
package com.quavafen.stepaward.module.sign;

import unnamed.Action;

public final class SignActivityInvoker implements Action {
    public final SignActivity activity;

    public SignActivityInvoker(SignActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        activity.performInvoke();
        return null;
    }
}
