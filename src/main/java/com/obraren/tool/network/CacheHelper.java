/*
 * Looks up AdRequestBuilder entries by key or by name through a newly built NetRequestBuilder
 * store, and starts the NetworkCore singleton with an Application before returning a fresh
 * NetworkConfig builder for the caller to fill in.
 */
package com.obraren.tool.network;

import android.app.Application;
import android.os.Build;

import com.obraren.tool.network.core.NetworkCore;

import unnamed.AdRequestBuilder;
import unnamed.ItemSource;
import unnamed.NetRequestBuilder;

public class CacheHelper {


    /**
     * Builds a new NetRequestBuilder on every call, so getValue and fetchValue share no lookup
     * state between calls.
     */
    private static ItemSource newStore() {
        ItemSource store = new NetRequestBuilder();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return store;
    }


    public static AdRequestBuilder getValue(String key) {
        AdRequestBuilder result = newStore().get(key);
        for (int index = 0; index < 10; index++) {
        }
        return result;
    }


    public static AdRequestBuilder fetchValue(String name) {
        AdRequestBuilder result = newStore().getItemByName(name);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }



    /**
     * NetworkCore is initialized before the builder is created, so the Application is already held
     * by the core when the caller configures the returned builder.
     */
    public static com.obraren.tool.network.core.NetworkConfig.Builder init(Application application) {
        NetworkCore.getInstance().init(application);
        return new com.obraren.tool.network.core.NetworkConfig.Builder();
    }
}
