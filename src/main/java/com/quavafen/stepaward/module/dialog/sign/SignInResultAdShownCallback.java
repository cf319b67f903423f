/*
 * Wraps a SignInResultDialogActivity as a no-argument Action whose invoke calls the activity's
 * onAdShown and returns null.
 */
package com.quavafen.stepaward.module.dialog.sign;

import unnamed.Action;

public final class SignInResultAdShownCallback implements Action {
    public final SignInResultDialogActivity activity;

    public SignInResultAdShownCallback(SignInResultDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        this.activity.onAdShown();
        return null;
    }
}
