/*
 * Lazily created singleton that hands each request to a RequestOptions client; sendRequest makes a
 * VolleyApiClient on first use and keeps reusing it.
 */
package com.obraren.tool.network.core;

import com.obraren.tool.network.response.IResponse;

import unnamed.NetCall;
import unnamed.NetRequestData;
import unnamed.VolleyApiClient;

/** Sends built requests through a client: Volley unless the caller gives another. */
public class NetworkManager {

    /**
     * volatile stops another thread from seeing a half-built instance through the double-checked
     * lock.
     */
    private static volatile NetworkManager instance;

    private RequestOptions defaultClient;

    public static NetworkManager getInstance() {
        if (instance == null) {
            synchronized (NetworkManager.class) {
                if (instance == null) {
                    instance = new NetworkManager();
                }
            }
        }
        return instance;
    }

    public <T> NetCall sendRequest(NetRequestData requestData, IResponse<T> callback) {
        if (defaultClient == null) {
            defaultClient = new VolleyApiClient();
        }
        return sendRequestWithOptions(defaultClient, requestData, callback);
    }

    /**
     * The given client is used for this call only, and defaultClient stays unchanged.
     */
    public <T> NetCall sendRequestWithOptions(RequestOptions client, NetRequestData requestData, IResponse<T> callback) {
        return client.enqueue(requestData, callback);
    }
}
