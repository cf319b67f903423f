/*
 * Wraps a NewUserVideoRewardDialog as a no-argument Action whose invoke forwards to the dialog's
 * onRewardArrived and returns null.
 */
package com.quavafen.stepaward.module.dialog.newUserVideo;

import unnamed.Action;

public final class NewUserVideoRewardCallback implements Action {
    public final NewUserVideoRewardDialog dialog;

    public NewUserVideoRewardCallback(NewUserVideoRewardDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final Object invoke() {
        this.dialog.onRewardArrived();
        return null;
    }
}
