/*
 * Wraps a SignAwardDialogActivity as a no-argument Action whose invoke calls the activity's
 * onAdShowFailed and then returns null.
 */
package com.quavafen.stepaward.module.dialog.signAward;

import unnamed.Action;

public final class SignAwardAdShowFailedCallback implements Action {
    public final SignAwardDialogActivity activity;

    public SignAwardAdShowFailedCallback(SignAwardDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        this.activity.onAdShowFailed();
        return null;
    }
}
