/*
 * Wraps a NewUserVideoRewardDialog as a no-argument Action whose invoke forwards to the dialog's
 * onAdShowFailed and then returns null.
 */
package com.quavafen.stepaward.module.dialog.newUserVideo;

import unnamed.Action;

public final class NewUserVideoAdShowFailedCallback implements Action {
    public final NewUserVideoRewardDialog dialog;

    public NewUserVideoAdShowFailedCallback(NewUserVideoRewardDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final Object invoke() {
        this.dialog.onAdShowFailed();
        return null;
    }
}
