package com.quavafen.stepaward.base.utils;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.obraren.tool.network.CacheHelper;
import com.obraren.tool.statistics.CrashReportInitializer;
import com.orhanobut.hawk.Hawk;
import com.tencent.mmkv.MMKV;
import com.xm.ark.base.BaseApplicationProxy;

import unnamed.ActivityTracker;
import unnamed.AppPrefsStore;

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
        MMKV.initialize(this);
        Hawk.init(this).build();
        CrashReportInitializer.install(this);
        CacheHelper.init(this);
        AppPrefsStore.init(this);
        ActivityTracker.init(this);
        BaseApplicationProxy.init(this);
    }

    public Context getContext() {
        return getApplicationContext();
    }

    public boolean isAdDisabled() {
        return adDisabled;
    }
}
