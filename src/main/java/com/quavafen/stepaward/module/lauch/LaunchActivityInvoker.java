/*
 * Stateless singleton Action whose invoke runs LaunchActivity.onDeviceInfoCollected and returns
 * null, so that static step can be passed wherever an Action is expected.
 */
package com.quavafen.stepaward.module.lauch;

import unnamed.Action;

public final class LaunchActivityInvoker implements Action {
    public static final LaunchActivityInvoker INSTANCE = new LaunchActivityInvoker();

    private LaunchActivityInvoker() {
    }

    @Override
    public final Object invoke() {
        LaunchActivity.onDeviceInfoCollected();
        return null;
    }
}
