/*
 * Adapts a NewUserVideoRewardDialog to ParamAction: invoke casts its argument to String, hands it
 * to onAdLoadFailed and returns null.
 */
package com.quavafen.stepaward.module.dialog.newUserVideo;

import unnamed.ParamAction;

public final class NewUserVideoStringCallback implements ParamAction {
    public final NewUserVideoRewardDialog dialog;

    public NewUserVideoStringCallback(NewUserVideoRewardDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final Object invoke(Object obj) {
        // A non-String argument throws ClassCastException here, while null passes the cast
        // unchanged.
        this.dialog.onAdLoadFailed((String) obj);
        return null;
    }
}
