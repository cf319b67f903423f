/*
 * Wraps a SignAwardDialogActivity as a no-argument Action whose invoke calls the activity's
 * onAdLoaded and returns null.
 */
package com.quavafen.stepaward.module.dialog.signAward;

import unnamed.Action;

public final class SignAwardAdLoadedCallback implements Action {
    public final SignAwardDialogActivity activity;

    public SignAwardAdLoadedCallback(SignAwardDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        this.activity.onAdLoaded();
        return null;
    }
}
