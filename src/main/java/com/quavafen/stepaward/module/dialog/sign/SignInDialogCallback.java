/*
 * Wraps a SignInDialogActivity as a no-argument Action whose invoke calls the activity's
 * onAdClosed and returns null.
 */
package com.quavafen.stepaward.module.dialog.sign;

import unnamed.Action;

public final class SignInDialogCallback implements Action {
    public final SignInDialogActivity activity;

    public SignInDialogCallback(SignInDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        this.activity.onAdClosed();
        return null;
    }
}
