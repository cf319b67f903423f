/*
 * Binds one PermissionAwardDialogActivity to the Action interface: each invoke runs that
 * activity's showAward and returns null, so it fits wherever an Action is expected.
 */
package com.quavafen.stepaward.module.main.dialog;

import unnamed.Action;

public final class PermissionAwardDialogInvoker implements Action {
    public final PermissionAwardDialogActivity activity;

    public PermissionAwardDialogInvoker(PermissionAwardDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        activity.showAward();
        return null;
    }
}
