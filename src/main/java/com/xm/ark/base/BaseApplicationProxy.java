/*
 * Keeps the Application in a static field so code without a context can still get one. init must
 * run first, or getContext throws IllegalStateException. After that, getContext returns the
 * application context of the stored Application.
 */
package com.xm.ark.base;

import android.app.Application;
import android.content.Context;
import android.os.Build;

import com.obraren.step_obraren.StringDecoder;

public class BaseApplicationProxy {

    private static Application sApplication;

    public static void init(Application application) {
        // A later call replaces the stored Application.
        sApplication = application;
    }

    public static Context getContext() {
        if (sApplication == null) {
            throw new IllegalStateException(
                    StringDecoder.decode(""));
        }
        Context applicationContext = sApplication.getApplicationContext();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT
                ) {
            System.out.println("i am a java");
        }
        return applicationContext;
    }
}
