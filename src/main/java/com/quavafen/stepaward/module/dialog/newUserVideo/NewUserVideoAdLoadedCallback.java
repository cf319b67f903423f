/*
 * Wraps a NewUserVideoRewardDialog as a no-argument Action whose invoke forwards to the dialog's
 * onAdLoaded and returns null.
 */
package com.quavafen.stepaward.module.dialog.newUserVideo;

import unnamed.Action;

public final class NewUserVideoAdLoadedCallback implements Action {
    public final NewUserVideoRewardDialog dialog;

    public NewUserVideoAdLoadedCallback(NewUserVideoRewardDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final Object invoke() {
        this.dialog.onAdLoaded();
        return null;
    }
}
