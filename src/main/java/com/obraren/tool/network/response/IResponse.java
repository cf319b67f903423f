/*
 * BaseNetworkClient reads T from the implementing class to choose the parse type.
 */
package com.obraren.tool.network.response;

/** Answer of a network request: the parsed data on success, the error code and message on failure. */
public interface IResponse<T> {

    void onSuccess(T t);

    void onFailure(String code, String msg);
}
