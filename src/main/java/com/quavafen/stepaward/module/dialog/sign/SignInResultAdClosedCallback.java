/*
 * Wraps a SignInResultDialogActivity as a no-argument Action whose invoke calls the activity's
 * onAdClosed and returns null.
 */
package com.quavafen.stepaward.module.dialog.sign;

import unnamed.Action;

public final class SignInResultAdClosedCallback implements Action {
    public final SignInResultDialogActivity activity;

    public SignInResultAdClosedCallback(SignInResultDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        this.activity.onAdClosed();
        return null;
    }
}
