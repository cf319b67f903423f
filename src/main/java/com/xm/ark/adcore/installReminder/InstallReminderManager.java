/*
 * Delays install prompts for downloaded ad APKs and reports each install-state change as a
 * statistics event. scan routes a record by its ad source to one of three delayed tasks: one
 * searches a directory for the newest uninstalled APK, one uses the record's file path, and one
 * uses a package name matched against an earlier record. A task that opens the installer stores
 * the record in waitInstallApp under the archive's package name. handelAppInstall later reports
 * that record and removes it. scanningApps keeps a file or package from being scheduled twice
 * while its task is pending.
 */
package com.xm.ark.adcore.installReminder;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.xm.ark.adcore.core.AdSdkFacade;
import com.xm.ark.adcore.installReminder.data.InstallAppData;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.statistics.StatsReporter;
import com.obraren.step_obraren.StringDecoder;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 应用安装提醒
 */
public class InstallReminderManager {
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile InstallReminderManager installReminderManager;

    /**
     * Pending records keyed by package name; tasks write it on the worker thread while scan and
     * handelAppInstall read and remove from it, so it is a concurrent map.
     */
    private static Map<String, InstallAppData> waitInstallApp = new ConcurrentHashMap<>();

    /**
     * Keys are file paths on the file-path route and package names on the package route; each task
     * removes its key when it runs, even if it then returns early.
     */
    private static Map<String, InstallAppData> scanningApps = new ConcurrentHashMap<>();

    /**
     * These three flags gate the installer per source: while one is false, the matching task
     * returns before calling installApp.
     */
    private boolean csjReminderUsable = false;

    private boolean gdtReminderUsable = false;

    private boolean commonReminderUsable = false;

    /**
     * Delays in milliseconds before each task runs: 45 * 1000L is 45000 ms, or 45 seconds,
     * computed in long.
     */
    private long gdtPromptingTime = 45 * 1000L;

    private long csjPromptingTime = 45 * 1000L;

    private long commonPromptingTime = 45 * 1000L;

    public static InstallReminderManager getInstance() {
        if (installReminderManager == null) {
            synchronized (InstallReminderManager.class) {
                if (installReminderManager == null) {
                    installReminderManager = new InstallReminderManager();
                }
            }
        }
        return installReminderManager;
    }

    private InstallReminderManager() {
    }

    /**
     * Reports the pending record once and then drops it, so a second call with the same name does
     * nothing; names with no record are ignored.
     */
    public void handelAppInstall(String packageName) {
        if (waitInstallApp.containsKey(packageName)) {
            InstallAppData appData = waitInstallApp.get(packageName);
            doStatistics(appData);
            waitInstallApp.remove(packageName);
        }
    }

    /**
     * Empty names and null records are dropped; a later call with the same name replaces the
     * stored record.
     */
    public void recordWaitInstallApp(String packageName, InstallAppData appData) {
        if (!TextUtils.isEmpty(packageName) && appData != null) {
            waitInstallApp.put(packageName, appData);
        }
    }

    /**
     * The ad source picks one of three routes; a source matching none of the constants schedules
     * nothing.
     */
    public void scan(InstallAppData appData) {
        if (appData == null) {
            return;
        }
        if (TextUtils.equals(appData.getAdSource(), StringDecoder.decode(""))) {
            // The directory route does no duplicate check, so each call schedules another task.
            ThreadUtils.runInGlobalWorkThreadDelay(new ApkDirInstallTask(appData), gdtPromptingTime);
        } else if (TextUtils.equals(appData.getAdSource(), StringDecoder.decode(""))) {
            // The file-path route needs a non-empty path and skips a path whose task is still
            // pending.
            if (!TextUtils.isEmpty(appData.getFilePath()) && !scanningApps.containsKey(appData.getFilePath())) {
                scanningApps.put(appData.getFilePath(), appData);
                ThreadUtils.runInGlobalWorkThreadDelay(new FilePathInstallTask(appData), csjPromptingTime);
                StringDecoder.decode("");
                appData.toString();
            }
        } else if (TextUtils.equals(appData.getAdSource(), StringDecoder.decode(""))) {
            // The package route takes two calls. A first call for package P with no record waiting
            // ends in the else branch and stores the record. A later call for P that carries a
            // file path copies that path onto the stored record and schedules it.
            if (waitInstallApp.containsKey(appData.getPackageName()) && !scanningApps.containsKey(appData.getPackageName()) && !TextUtils.isEmpty(appData.getFilePath())) {
                InstallAppData appData1 = waitInstallApp.get(appData.getPackageName());
                appData1.setFilePath(appData.getFilePath());
                scanningApps.put(appData.getPackageName(), appData1);
                ThreadUtils.runInGlobalWorkThreadDelay(new PackageInstallTask(appData1), commonPromptingTime);
            } else {
                // Also reached when a record exists but the path is empty or P is already
                // scheduled; the incoming record then replaces the stored one.
                appData.setInstallState(StringDecoder.decode(""));
                waitInstallApp.put(appData.getPackageName(), appData);
            }
        }
    }

    /**
     * APK存储目录扫描安装包安装
     */
    private class ApkDirInstallTask implements Runnable {

        private InstallAppData appData;

        public ApkDirInstallTask(InstallAppData appData) {
            this.appData = appData;
        }


        /**
         * Picks a directory by ad source, finds the newest uninstalled APK in it and opens the
         * installer. Any other source leaves parent null and the task ends.
         */
        @Override
        public void run() {
            File parent = null;
            if (StringDecoder.decode("").equals(appData.getAdSource())) {
                parent = AdSdkFacade.getApplication().getExternalFilesDir(StringDecoder.decode(""));

            } else {
                if (StringDecoder.decode("").equals(appData.getAdSource())) {
                    parent = new File(AdSdkFacade.getApplication().getExternalCacheDir(), StringDecoder.decode(""));
                }
            }
            if (parent == null || !parent.exists()) {
                return;
            }
            // A null result means no usable archive, or an error inside the search.
            File apkFile = findLatestApk(parent.getAbsolutePath());
            if (apkFile != null && apkFile.exists()) {
                StringDecoder.decode("");
                apkFile.getName();

                if ((StringDecoder.decode("").equals(appData.getAdSource()) && !csjReminderUsable)) {
                    return;
                }

                if ((StringDecoder.decode("").equals(appData.getAdSource()) && !gdtReminderUsable)) {
                    return;
                }

                AppUtils.installApp(apkFile);
                // The package name read from the archive becomes the key that handelAppInstall
                // later matches.
                PackageInfo pkgInfo = AdSdkFacade.getApplication().getPackageManager().getPackageArchiveInfo(apkFile.getAbsolutePath(), PackageManager.GET_ACTIVITIES);
                // Two states are set in a row: the first is reported, while the second is only
                // stored with the pending record.
                appData.setInstallState(StringDecoder.decode(""));
                doStatistics(appData);
                appData.setInstallState(StringDecoder.decode(""));
                waitInstallApp.put(pkgInfo.packageName, appData);
            }
        }

        /**
         * Sorts the directory's entries newest first and returns the first matching archive whose
         * package is not installed.
         */
        private File findLatestApk(String dirPath) {
            File dir;
            try {
                dir = new File(dirPath);
                if (!dir.isDirectory()) {
                    return null;
                }
                File[] files = dir.listFiles();
                if (files.length < 1) {
                    return null;
                }
                List<File> fileList = new ArrayList<>(files.length);
                Collections.addAll(fileList, files);
                // newest first
                Collections.sort(fileList, new Comparator<File>() {
                    @Override
                    public int compare(File file1, File file2) {
                        // Ordering example: lastModified values of 2000 and 1000 give -1, so the
                        // 2000 file comes first.
                        return compareByLastModified(file1, file2);
                    }

                    public int compareByLastModified(File file1, File file2) {
                        if (file1.lastModified() > file2.lastModified()) {
                            return -1;
                        } else if (file1.lastModified() == file2.lastModified()) {
                            return 0;
                        } else {
                            return 1;
                        }
                    }
                });
                // Each matching archive whose package is already installed reports a state and the
                // loop goes on, so several older files can each send an event.
                for (File file : fileList) {
                    if (!file.exists()) {
                        continue;
                    }
                    if (file.getName().contains(StringDecoder.decode(""))) {
                        PackageInfo pkgInfo = AdSdkFacade.getApplication().getPackageManager().getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_ACTIVITIES);
                        if (pkgInfo != null) {
                            if (!AppUtils.isAppInstalled(pkgInfo.packageName)) {
                                return file;
                            } else {
                                appData.setInstallState(StringDecoder.decode(""));
                                doStatistics(appData);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

    }

    /**
     * 根据安装包路径安装
     */
    private class FilePathInstallTask implements Runnable {

        private InstallAppData appData;

        public FilePathInstallTask(InstallAppData appData) {
            this.appData = appData;
        }

        @Override
        public void run() {
            if (!TextUtils.isEmpty(appData.getFilePath())) {

                File apkFile = new File(appData.getFilePath());
                if (!TextUtils.isEmpty(appData.getFilePath())) {
                    // Cleared before the existence check so the path can be scheduled again even
                    // when the task returns early below.
                    scanningApps.remove(appData.getFilePath());
                }

                if (!apkFile.exists() || !apkFile.getName().contains(StringDecoder.decode(""))) {
                    return;
                }
                PackageInfo pkgInfo = AdSdkFacade.getApplication().getPackageManager().getPackageArchiveInfo(apkFile.getAbsolutePath(), PackageManager.GET_ACTIVITIES);
                // When the package is already installed, two states are reported back to back and
                // no pending record is kept.
                if (pkgInfo != null && AppUtils.isAppInstalled(pkgInfo.packageName)) {
                    appData.setInstallState(StringDecoder.decode(""));
                    doStatistics(appData);
                    appData.setInstallState(StringDecoder.decode(""));
                    doStatistics(appData);
                    return;
                }

                if ((StringDecoder.decode("").equals(appData.getAdSource()) && !csjReminderUsable)) {
                    return;
                }
                AppUtils.installApp(apkFile);
                appData.setInstallState(StringDecoder.decode(""));
                doStatistics(appData);
                appData.setInstallState(StringDecoder.decode(""));
                // The record is kept only if the archive could be parsed.
                if (pkgInfo != null) {
                    waitInstallApp.put(pkgInfo.packageName, appData);
                }

            }
        }
    }

    /**
     * 根据包名安装
     */
    private class PackageInstallTask implements Runnable {

        private InstallAppData appData;

        public PackageInstallTask(InstallAppData appData) {
            this.appData = appData;
        }

        @Override
        public void run() {
            if (!TextUtils.isEmpty(appData.getFilePath())) {
                File apkFile = new File(appData.getFilePath());

                // The key removed here is the package name that scan stored for this route.
                scanningApps.remove(appData.getPackageName());

                if (!apkFile.exists() || !apkFile.getName().contains(StringDecoder.decode(""))) {
                    return;
                }
                PackageInfo pkgInfo = AdSdkFacade.getApplication().getPackageManager().getPackageArchiveInfo(apkFile.getAbsolutePath(), PackageManager.GET_ACTIVITIES);
                // Unlike the file-path task, an already installed package ends this task without
                // any report.
                if (pkgInfo != null && AppUtils.isAppInstalled(pkgInfo.packageName)) {
                    return;
                }

                if (StringDecoder.decode("").equals(appData.getAdSource()) && !commonReminderUsable) {
                    return;
                }

                AppUtils.installApp(apkFile);
                appData.setInstallState(StringDecoder.decode(""));
                doStatistics(appData);
                appData.setInstallState(StringDecoder.decode(""));
                if (pkgInfo != null) {
                    waitInstallApp.put(pkgInfo.packageName, appData);
                }
            }
        }
    }

    /**
     * Builds five parameters from the record's current fields and sends them as one event, so
     * whatever state was set just before the call is the one reported.
     */
    private void doStatistics(InstallAppData appData) {
        Map params = new HashMap<>();
        params.put(StringDecoder.decode(""), appData.getInstallState());
        params.put(StringDecoder.decode(""), appData.getAdType());
        params.put(StringDecoder.decode(""), appData.getAdPlacement());
        params.put(StringDecoder.decode(""), appData.getAdResourceId());
        params.put(StringDecoder.decode(""), appData.getAdSource());
        StatsReporter.getInstance(AdSdkFacade.getApplication()).reportMap(StringDecoder.decode(""), params);

    }
}
