/*
 * Adapts MainActivity.performCallback to the Action interface, so code holding only an Action can
 * trigger it; invoke always returns null.
 */
package com.quavafen.stepaward.module.main;

import unnamed.Action;

public final class MainActivityCallbackAction implements Action {
    public final MainActivity activity;

    public MainActivityCallbackAction(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        activity.performCallback();
        return null;
    }
}
