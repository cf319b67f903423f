/*
 * Stateless singleton Action whose invoke runs LaunchAdActivity.onDeviceInfoCollected and returns
 * null, so it can serve as a callback.
 */
package com.quavafen.stepaward.module.lauch;

import unnamed.Action;

public final class LaunchAdInvoker implements Action {
    public static final LaunchAdInvoker INSTANCE = new LaunchAdInvoker();

    private LaunchAdInvoker() {
    }

    @Override
    public final Object invoke() {
        LaunchAdActivity.onDeviceInfoCollected();
        return null;
    }
}
