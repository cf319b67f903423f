/*
 * Wraps a NewUserVideoRewardDialog as a no-argument Action whose invoke forwards to the dialog's
 * onVideoFinished and returns null.
 */
package com.quavafen.stepaward.module.dialog.newUserVideo;

import unnamed.Action;

public final class NewUserVideoFinishedCallback implements Action {
    public final NewUserVideoRewardDialog dialog;

    public NewUserVideoFinishedCallback(NewUserVideoRewardDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final Object invoke() {
        this.dialog.onVideoFinished();
        return null;
    }
}
