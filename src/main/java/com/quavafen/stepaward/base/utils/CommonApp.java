/*
 * Starts the app's libraries in a fixed order when the process starts, and exposes the running
 * Application through a static. onCreate first records itself and reads its own version name and
 * code. It then initialises the storage, crash and tracking libraries. Next comes the router,
 * whose cached route-table list is stamped with that version. The SDK, upgrade and activation
 * managers start last.
 */
package com.quavafen.stepaward.base.utils;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.Utils;
import com.obraren.tool.network.CacheHelper;
import com.obraren.tool.statistics.CrashReportInitializer;
import com.orhanobut.hawk.Hawk;
import com.tencent.mmkv.MMKV;
import com.xm.ark.base.BaseApplicationProxy;

import java.util.Arrays;
import java.util.HashSet;

import unnamed.ActivationManager;
import unnamed.ActivityTracker;
import unnamed.AppAdManager;
import unnamed.AppPrefsStore;
import unnamed.UpgradeManager;

/** The app's Application: the start of the program, and the context that its modules reach through getInstance(). */
public class CommonApp extends Application {

    /**
     * Set at the start of onCreate; null before then.
     */
    private static CommonApp instance;

    /** The route tables that arouter-compiler writes for this app (module "app") and that arouter-api brings. */
    private static final String[] ROUTE_TABLES = {
            "com.alibaba.android.arouter.routes.ARouter$$Root$$app",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$app",
            "com.alibaba.android.arouter.routes.ARouter$$Interceptors$$app",
            "com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$arouterapi",
    };

    private int appVersionCode;

    public String appVersionName = "";

    private boolean adDisabled;

    public static CommonApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before any library starts, so code they run can already reach getInstance().
        instance = this;
        // If the package lookup fails, the version code stays 0 and the name stays "". initRouter
        // writes them as the router's last-seen version.
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            appVersionName = info.versionName == null ? "" : info.versionName;
            appVersionCode = info.versionCode;
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        // Utils.getApp(), which the network and toast helpers use, depends on this call.
        Utils.init(this);
        MMKV.initialize(this);
        Hawk.init(this).build();
        CrashReportInitializer.install(this);
        CacheHelper.init(this);
        AppPrefsStore.init(this);
        ActivityTracker.init(this);
        // Runs after the version fields are read, since initRouter stores them.
        initRouter();
        BaseApplicationProxy.init(this);
        UpgradeManager.init(this, null);
        ActivationManager.init(this, new AppAdManager());
    }

    /**
     * ARouter finds its route tables by scanning the APK's dex files, or, while the app's version is the one it last
     * saw, reads their names from its own cache (SP_AROUTER_CACHE): the tables are named there before it starts.
     */
    private void initRouter() {
        // apply() updates the in-memory preferences at once, so ARouter.init on the next line sees
        // these entries even before the write reaches disk.
        getSharedPreferences("SP_AROUTER_CACHE", MODE_PRIVATE).edit()
                .putStringSet("ROUTER_MAP", new HashSet<>(Arrays.asList(ROUTE_TABLES)))
                .putString("LAST_VERSION_NAME", appVersionName)
                .putInt("LAST_VERSION_CODE", appVersionCode)
                .apply();
        ARouter.init(this);
    }

    public Context getContext() {
        return getApplicationContext();
    }

    public boolean isAdDisabled() {
        return adDisabled;
    }
}
