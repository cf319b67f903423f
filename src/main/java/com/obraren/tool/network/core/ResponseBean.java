/*
 * The type that BaseNetworkClient builds its parse types around, with T set per request.
 */
package com.obraren.tool.network.core;

/** The server's answer: its data, parsed to the type the caller asks for. */
public class ResponseBean<T> {

    public T data;
}
