/*
 * Wraps a SignAwardDialogActivity as a no-argument Action whose invoke calls the activity's
 * onVideoFinished and then returns null.
 */
package com.quavafen.stepaward.module.dialog.signAward;

import unnamed.Action;

public final class SignAwardVideoFinishedCallback implements Action {
    public final SignAwardDialogActivity activity;

    public SignAwardVideoFinishedCallback(SignAwardDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        this.activity.onVideoFinished();
        return null;
    }
}
