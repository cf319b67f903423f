/*
 * Wraps one MainActivity so that invoking this Action runs its performRefresh; the returned value
 * is always null.
 */
package com.quavafen.stepaward.module.main;

import unnamed.Action;

public final class MainActivityRefreshAction implements Action {
    public final MainActivity activity;

    public MainActivityRefreshAction(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        activity.performRefresh();
        return null;
    }
}
