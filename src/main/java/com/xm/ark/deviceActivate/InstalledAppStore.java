/*
 * Keeps one shared, lazily created list of candidate package names and saves it in shared
 * preferences as a single delimited string. The constructor restores the list from preferences.
 * updatePackages replaces the list and rewrites preferences only when the contents differ.
 * getFirstInstalledApp walks the list in order and returns the first package that is installed on
 * the device.
 */
package com.xm.ark.deviceActivate;

import android.os.Build;
import android.text.TextUtils;

import com.xm.ark.adcore.core.AdSdkFacade;
import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.obraren.step_obraren.StringDecoder;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * 缓存的安装列表
 */
public class InstalledAppStore {

    /**
     * Volatile so that the double-checked locking in getInstance lets other threads see a fully
     * constructed instance.
     */
    private static volatile InstalledAppStore instance;

    /**
     * The outer null check skips locking after the first creation, and the inner check stops two
     * threads that both saw null from each building an instance.
     */
    public static InstalledAppStore getInstance() {
        if (instance == null) {
            synchronized (InstalledAppStore.class) {
                if (instance == null) {
                    instance = new InstalledAppStore();
                }
            }
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return instance;
    }

    /**
     * Stays null until a non-empty stored string or a call to updatePackages supplies it. Order
     * matters because getFirstInstalledApp returns the earliest installed entry.
     */
    private List<String> appPackages;

    /**
     * Initialised before the constructor body runs, so the constructor can read the stored list
     * from it straight away.
     */
    private SharePrefenceUtils prefs = new SharePrefenceUtils(AdSdkFacade.getApplication(), StringDecoder.decode(""));

    public InstalledAppStore() {
        String str = prefs.getString(StringDecoder.decode(""));
        // A missing or empty stored value leaves appPackages null, which getFirstInstalledApp
        // treats the same as an empty list.
        if (TextUtils.isEmpty(str)) {
            return;
        }
        // Arrays.asList returns a fixed-size view over the split array. String.split drops
        // trailing empty pieces, so a string ending in the separator gains no blank entry.
        appPackages = Arrays.asList(str.split(StringDecoder.decode("")));
    }

    /**
     * 获取第一个已安装的应用
     */
    public String getFirstInstalledApp() {
        if (appPackages == null || appPackages.size() <= 0) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return null;
        }

        // Entries are checked in stored order with AppUtils.isAppInstall, and the first installed
        // one wins.
        for (String packageName : appPackages) {
            if (AppUtils.isAppInstall(AdSdkFacade.getApplication(), packageName)) {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return packageName;
            }
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        // Null is returned both when no entry is installed and when there is no list.
        return null;
    }

    /**
     * Two lists count as equal when their sizes match and every old entry appears somewhere in the
     * new list, so order is ignored. Old [a,b] against new [b,a] is equal and returns false. Old
     * [a,a] against new [a,b] also counts as equal. Null and empty lists both have size 0 and so
     * compare equal.
     */
    public boolean updatePackages(List<String> packages) {
        boolean eq = false;
        int listSize = appPackages != null ? appPackages.size() : 0;
        int recvSize = packages != null ? packages.size() : 0;
        if (listSize == recvSize) {
            if (listSize > 0) {
                eq = true;
                for (String s : appPackages) {
                    boolean existed = false;
                    for (String p : packages) {
                        if (p.equals(s)) {
                            existed = true;
                            break;
                        }
                    }

                    if (existed == false) {
                        eq = false;
                        break;
                    }
                }
            }
            else {
                eq = true;
            }
        }

        // Stores the caller's list itself even when the lists compare equal. A reordered list
        // therefore changes the in-memory order while preferences keep the old order.
        appPackages = packages;
        if (eq != true) {
            // Joins the entries with the separator that the constructor splits on. A null list
            // writes an empty string, which the constructor reads back as no list.
            StringBuffer sb = new StringBuffer();
            if (packages != null) {
                for (String p : packages) {
                    if (sb.length() > 0) {
                        sb.append(StringDecoder.decode(""));
                    }
                    sb.append(p);
                }
            }

            prefs.putString(StringDecoder.decode(""), sb.toString());
        }

        // True only when the contents differed and preferences were rewritten.
        boolean bChanged = (eq != true);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return bChanged;
    }
}
