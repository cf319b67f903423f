/*
 * Wraps one MainActivity so that invoking this Action runs its performUpdate; the returned value
 * is always null.
 */
package com.quavafen.stepaward.module.main;

import unnamed.Action;

public final class MainActivityUpdateAction implements Action {
    public final MainActivity activity;

    public MainActivityUpdateAction(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        activity.performUpdate();
        return null;
    }
}
