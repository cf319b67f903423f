/*
 * Callback for a JavaScript call: it sends a result, finishes without one, or sends progress data.
 */
package com.xm.ark.base.web;

/**
 * 包一层 JS 回调，给不依赖 DSBridge 的模块用
 */
public interface CompletionHandlerWrapper {
    void complete(String result);

    void complete();

    void setProgressData(String data);
}
