package com.quavafen.stepaward.base.utils;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.xm.ark.base.BaseApplicationProxy;

/** The app's Application: the start of the program, and the context that its modules reach through getInstance(). */
public class CommonApp extends Application {

    private static CommonApp instance;

    public String appVersionName = "";

    private boolean adDisabled;

    public static CommonApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            appVersionName = info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        BaseApplicationProxy.init(this);
    }

    public Context getContext() {
        return getApplicationContext();
    }

    public boolean isAdDisabled() {
        return adDisabled;
    }
}
