/*
 * Subclass of VolleyApiClient that keeps the app version name it was constructed with in a final
 * field.
 */
package com.obraren.tool.network.volley;

import unnamed.VolleyApiClient;

/** The Volley client for requests whose body carries the app's data; made with the app's version name. */
public class DataVolleyApiClient extends VolleyApiClient {

    private final String appVersionName;

    public DataVolleyApiClient(String appVersionName) {
        this.appVersionName = appVersionName;
    }
}
