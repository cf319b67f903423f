/*
 * Wraps one ShowAwardDialogActivity so that invoking this Action calls its showAward; invoke
 * returns null and keeps no other state.
 */
package com.quavafen.stepaward.module.redpacket_rain;

import unnamed.Action;

public final class RedPacketRainDialogInvoker implements Action {
    public final ShowAwardDialogActivity activity;

    public RedPacketRainDialogInvoker(ShowAwardDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        activity.showAward();
        return null;
    }
}
