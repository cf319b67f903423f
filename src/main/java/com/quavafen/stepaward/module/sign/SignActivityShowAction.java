/*
 * Holds one SignActivity; when invoked as an Action it calls that activity's performShow and
 * returns null.
 */
package com.quavafen.stepaward.module.sign;

import unnamed.Action;

public final class SignActivityShowAction implements Action {
    public final SignActivity activity;

    public SignActivityShowAction(SignActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        activity.performShow();
        return null;
    }
}
