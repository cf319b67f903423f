/*
 * Stateless Action that calls the static MainActivity.onMainShown; the private constructor makes
 * instance the only object, and invoke returns null.
 */
package com.quavafen.stepaward.module.main;

import unnamed.Action;

public final class MainActivityInvoker implements Action {
    public static final MainActivityInvoker instance = new MainActivityInvoker();

    private MainActivityInvoker() {

    }

    @Override
    public final Object invoke() {
        MainActivity.onMainShown();
        return null;
    }
}
