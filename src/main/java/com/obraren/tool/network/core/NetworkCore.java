/*
 * Eager singleton that stores the Application given to init; getApplication returns null before
 * init, and a later init replaces it.
 */
package com.obraren.tool.network.core;

import android.app.Application;

/** Holds the application that the network layer works in. */
public class NetworkCore {

    private static final NetworkCore INSTANCE = new NetworkCore();

    private Application application;

    public static NetworkCore getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        this.application = application;
    }

    public Application getApplication() {
        return application;
    }
}
