/*
 * Wraps a NewUserVideoRewardDialog as a no-argument Action whose invoke forwards to the dialog's
 * onAdClosed and returns null.
 */
package com.quavafen.stepaward.module.dialog.newUserVideo;

import unnamed.Action;

public final class NewUserVideoAdClosedCallback implements Action {
    public final NewUserVideoRewardDialog dialog;

    public NewUserVideoAdClosedCallback(NewUserVideoRewardDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final Object invoke() {
        this.dialog.onAdClosed();
        return null;
    }
}
