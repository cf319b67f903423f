/*
 * Holds one SignActivity; when invoked as an Action it calls that activity's performAdjust and
 * returns null.
 */
package com.quavafen.stepaward.module.sign;

import unnamed.Action;

public final class SignActivityAdjustAction implements Action {
    public final SignActivity activity;

    public SignActivityAdjustAction(SignActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        activity.performAdjust();
        return null;
    }
}
