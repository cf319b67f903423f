/*
 * Adapts a dsbridge completion handler to an Action that ends the pending web call and then clears
 * the shared callback slot.
 */
package com.quavafen.stepaward.business.web;

import unnamed.Action;

import wendu.dsbridge.CompletionHandler;

/**
 * 进行回调的操作。
 */
public final class AdCompleteCallback implements Action {
    public final CompletionHandler handler;


    public AdCompleteCallback(CompletionHandler handler) {
        this.handler = handler;
    }

    @Override
    public final Object invoke() {
        handler.complete();
        WebCallbackHolder.INSTANCE.clearCallback();
        return null;
    }
}
