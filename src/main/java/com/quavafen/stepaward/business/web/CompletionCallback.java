/*
 * Adapts a dsbridge CompletionHandler to the Action interface.
 */
package com.quavafen.stepaward.business.web;

import unnamed.Action;

import wendu.dsbridge.CompletionHandler;

public final class CompletionCallback implements Action {

    public final CompletionHandler handler;

    public CompletionCallback(CompletionHandler handler) {
        this.handler = handler;
    }

    /**
     * complete() is called with no value, and the method returns null. A null handler throws here.
     */
    @Override
    public final Object invoke() {
        handler.complete();
        return null;
    }
}
