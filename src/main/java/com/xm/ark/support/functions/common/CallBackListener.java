/*
 * Generic success callback; T is the converted result type.
 */
package com.xm.ark.support.functions.common;

/**
 * 功能接口成功的回调
 */
public interface CallBackListener<T> {
    void onSuccess(T data);
}
