/*
 * Wraps a SignAwardDialogActivity as a no-argument Action whose invoke calls the activity's
 * onAdClosed and returns null.
 */
package com.quavafen.stepaward.module.dialog.signAward;

import unnamed.Action;

public final class SignAwardAdClosedCallback implements Action {
    public final SignAwardDialogActivity activity;

    public SignAwardAdClosedCallback(SignAwardDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        this.activity.onAdClosed();
        return null;
    }
}
