/*
 * Holds one SignActivity; when invoked as an Action it calls that activity's performClose and
 * returns null.
 */
package com.quavafen.stepaward.module.sign;

import unnamed.Action;

public final class SignActivityCloseAction implements Action {
    public final SignActivity activity;

    public SignActivityCloseAction(SignActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        activity.performClose();
        return null;
    }
}
