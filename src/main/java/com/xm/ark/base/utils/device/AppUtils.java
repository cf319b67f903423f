/*
 * Static helpers built on PackageManager, ActivityManager, UsageStatsManager and Intents: they
 * read details of installed apps, find the current process name, and open system settings, other
 * apps, the browser, camera, dialer and installer. Most methods catch exceptions and return a
 * default such as null, 0, an empty string or false instead of throwing. gotoInstall builds its
 * intent with createInstallIntent and starts it through startActivitySafely, which the settings
 * helpers also use. isOpenUsageState queries through queryUserState, and getCurProcessName falls
 * back to getCurrentProcessNameByActivityThread. Two values persist: the install time in a static
 * field and the first launch time in shared preferences.
 */
package com.xm.ark.base.utils.device;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Process;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.obraren.step_obraren.StringDecoder;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@SuppressWarnings("unused")
public class AppUtils {

    /**
     * 创建安装应用的Intent
     */
    public static Intent createInstallIntent(Context context, File file) {
        // The intent is returned even when the context is null or the file is not a regular file.
        // In that case it carries the flags but no data or type, so starting it will not open the
        // file.
        Intent intent = new Intent(StringDecoder.decode(""));
        //新任务启动并授予uri读取权限
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (context != null && file.exists() && file.isFile()) {
            //android N中更严格模糊
            if (context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.N && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + StringDecoder.decode(""), file);
                intent.setDataAndType(uri, StringDecoder.decode(""));
            } else {
                intent.setDataAndType(Uri.fromFile(file), StringDecoder.decode(""));
            }
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return intent;
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return intent;
    }

    /**
     * 获取所有安装的包名
     */
    public static List<String> getAllInstallPackage(Context context) {
        if (context != null) {
            // Flags 0 asks only for basic package data. Each entry's applicationInfo flags are
            // then tested against FLAG_SYSTEM.
            List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(0);
            List<String> installedAppPackageName = new ArrayList<>();

            for (int i = 0; i < packages.size(); i++) {
                PackageInfo packageInfo = packages.get(i);
                //仅保存非系统应用包名
                if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                    installedAppPackageName.add(packageInfo.packageName);
                }
            }
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return installedAppPackageName;
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        // A null context gives null rather than an empty list, so callers must check for null
        // before iterating.
        return null;
    }

    /**
     * 获取app第一次启动时间
     */
    public static long getAppFirstLaunchTime(Context context) {
        // The stored value doubles as a marker: 0 means no launch has been recorded yet. The first
        // call stores the current time, and every later call returns that same time, for example
        // the millisecond value saved on first launch, until preferences are cleared.
        SharePrefenceUtils sharePrefenceUtils = new SharePrefenceUtils(context, StringDecoder.decode(""));
        long time = sharePrefenceUtils.getLong(StringDecoder.decode(""));
        if (time == 0) {
            time = System.currentTimeMillis();
            sharePrefenceUtils.putLong(StringDecoder.decode(""), time);
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return time;
    }

    /**
     * 获取应用图标
     */
    public static Drawable getAppIcon(Context context, String packageName) {
        if (context != null && packageName != null) {
            try {
                PackageManager packageManager = context.getPackageManager();
                // Any lookup failure, including an unknown package, ends in null. OutOfMemoryError
                // while decoding the drawable is caught as well and also yields null.
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName,
                        0);
                Drawable icon = applicationInfo.loadIcon(packageManager);
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                return icon;

            } catch (Exception e) {
                e.printStackTrace();
            } catch (OutOfMemoryError e) {
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return null;
        }

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return null;
    }

    /**
     * 获取应用icon资源id
     */
    public static int getAppIconRes(Context context, String packageName) {
        int result = 0;
        if (context != null && packageName != null) {
            try {
                PackageManager packageManager = context.getPackageManager();
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName,
                        0);
                // The icon field is a resource id inside that package's own resources, not this
                // app's. It must be resolved against that package's Resources, and it stays 0 if
                // none is declared or the lookup fails.
                result = applicationInfo.icon;
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                return result;
            } catch (Exception e) {
                e.printStackTrace();
            } catch (OutOfMemoryError e) {
            }
            for (int i = 0; i < 10; i++) {}
            return result;
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return result;
    }

    /**
     * 获取应用名称
     */
    public static String getAppName(Context context, String packageName) {
        String name = "";
        try {
            // There is no null check: a null context throws inside the try, the exception is
            // caught, and an empty string is returned.
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName, 0);
            name = packageManager.getApplicationLabel(applicationInfo).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return name;
    }

    /**
     * 获取应用版本码
     */
    public static int getAppVersionCode(Context context, String packageName) {
        int code = 0;
        try {
            PackageManager packageManager = context.getPackageManager();
            // On any failure the result stays 0. A caller therefore cannot tell a missing package
            // from a real version code of 0.
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
            code = packageInfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return code;
    }

    /**
     * 获取应用版本名
     */
    public static String getAppVersionName(Context context, String packageName) {
        String name = "";
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
            // versionName is null for a package that declares none, so the result can be null as
            // well as an empty string.
            name = packageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return name;
    }

    /**
     * 根据ComponentName 获取组件icon
     */
    public static Drawable getComponentIcon(Context context, ComponentName componentName) {
        if (context != null && componentName != null) {
            try {
                PackageManager packageManager = context.getPackageManager();
                // A component that cannot be resolved throws inside the try, and the method then
                // returns null. A caught OutOfMemoryError also returns null.
                Drawable icon = packageManager.getActivityIcon(componentName);
                for (int i = 0; i < 10; i++) {}
                return icon;
            } catch (Exception e) {
                e.printStackTrace();
            } catch (OutOfMemoryError e) {
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return null;
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return null;
    }

    /**
     * 获取当前运行的进程名
     */
    public static String getCurProcessName(Context context) {
        // Three sources are tried in order. First Application.getProcessName on API 28 and later,
        // then a file path built around this pid, then the running-process list, or ActivityThread
        // reflection when that list is null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = Application.getProcessName();
            if (!TextUtils.isEmpty(processName)) {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return processName;
            }
        }

        try {
            BufferedReader localBufferedReader = new BufferedReader(new FileReader(new File(StringDecoder.decode("") + Process.myPid() + StringDecoder.decode("")))) ;
            // readLine returns null for an empty file, so trim throws and the catch moves on to
            // the ActivityManager lookup.
            String line = localBufferedReader.readLine().trim();
            localBufferedReader.close();

            if (!TextUtils.isEmpty(line)) {
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                return line;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        //上述方式失败时，用下面方法
        final int pid = Process.myPid();
        // Only the entry whose pid equals this process's pid is used. If the list is non-null but
        // has no such entry, null is returned and reflection is not tried.
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(StringDecoder.decode(""));
        List<ActivityManager.RunningAppProcessInfo> infos = mActivityManager.getRunningAppProcesses();
        if (infos != null) {
            for (ActivityManager.RunningAppProcessInfo info : infos) {
                if (info.pid == pid) {
                    String processName = info.processName;
                    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                    return processName;
                }
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return null;
        } else {
            String processName = getCurrentProcessNameByActivityThread();
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return processName;
        }
    }

    /**
     * 获取进程名 based on ActivityThread
     */
    public static String getCurrentProcessNameByActivityThread() {
        String processName = null;
        try {
            // Loads the class without initialising it and calls one of its static no-argument
            // methods by reflection. Any Throwable, or a result that is not a String, leaves the
            // name null.
            @SuppressLint("PrivateApi") final Class<?> activityThread = Class.forName(StringDecoder.decode(""), false, Application.class.getClassLoader());
            final Method declaredMethod = activityThread.getDeclaredMethod(StringDecoder.decode(""));
            declaredMethod.setAccessible(true);
            final Object invoke = declaredMethod.invoke(null);
            if (invoke instanceof String) {
                processName = (String) invoke;
            }
        } catch (Throwable ignored) {
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return processName;
    }

    /**
     * Cache for getUserInstallTime. 0 means not loaded yet, so a failed lookup is tried again on
     * the next call.
     */
    private static long sInstallTime = 0;

    /**
     * 获取安装时间
     */
    public static long getUserInstallTime(Context context) {
        if (sInstallTime != 0) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return sInstallTime;
        }

        PackageManager packageManager = context.getPackageManager();

        try {
            PackageInfo packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            long firstInstallTime = packInfo.firstInstallTime;
            long lastUpdateTime = packInfo.lastUpdateTime;
            StringDecoder.decode("");
            String format = StringDecoder.decode("") + firstInstallTime + StringDecoder.decode("") + lastUpdateTime;

            // Only firstInstallTime is cached, so an app update, which changes lastUpdateTime,
            // does not change the value returned.
            sInstallTime = firstInstallTime;


        } catch (Exception e) {
            e.printStackTrace();
        }

        long installTime = sInstallTime;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return installTime;

    }

    /**
     * 跳转系统设置 开启辅助功能
     */
    public static void gotoAccessibilitySettings(Context context) {
        // NEW_TASK is required to start an activity from a context that is not an Activity. A
        // failed start is swallowed by startActivitySafely.
        Intent intent = new Intent(StringDecoder.decode(""));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivitySafely(context, intent);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * 根据包名获取启动的intent
     */
    public static Intent getIntentForPkgname(String packageName, Context context) {
        if (packageName == null || context == null) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return null;
        }
        PackageManager packageManager = context.getPackageManager();
        // getLaunchIntentForPackage returns null when the package is missing or has no launcher
        // entry. A null result therefore does not mean the arguments were bad.
        Intent launchIntent = packageManager.getLaunchIntentForPackage(packageName);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return launchIntent;
    }

    /**
     * 获取sd卡的完整路径
     */
    public static String getSdcardDir() {
        // The state is compared without regard to case. When it does not match, null is returned
        // instead of a path.
        if (Environment.getExternalStorageState().equalsIgnoreCase(StringDecoder.decode(""))) {
            String dir = Environment.getExternalStorageDirectory().toString();
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return dir;
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return null;
    }

    /**
     * 启动浏览器
     */
    public static boolean gotoBrowser(Context context, String url) {
        if (url == null) {
            for (int i = 0; i < 10; i++) {}
            return false;
        }
        boolean boo = false;
        // Uri.parse does not validate its input, so any non-null string gets this far. The result
        // is false only when url is null or startActivity throws, for example when no activity can
        // handle the URI.
        Uri uri = Uri.parse(url);
        if (uri != null) {
            Intent intent = new Intent(StringDecoder.decode(""), uri);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(intent);
                boo = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return boo;
    }

    /**
     * 跳转相机
     */
    public static void gotoCamera(Context context) {
        // With the permission granted, the intent starts directly, without a try, so its
        // exceptions reach the caller. Without it, the permission is requested with request code
        // 1001 only when the context is an Activity, and the answer arrives in that Activity's
        // onRequestPermissionsResult. Other contexts get no effect.
        if (ContextCompat.checkSelfPermission(context, StringDecoder.decode("")) == PackageManager.PERMISSION_GRANTED) {
            Intent intent = new Intent(StringDecoder.decode(""));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            if (context instanceof Activity) {
                ActivityCompat.requestPermissions((Activity) context, new String[]{StringDecoder.decode("")}, 1001);
            }
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * 安装apk操作
     */
    public static boolean gotoInstall(Context context, File file) {
        // The application context is passed on, which is why createInstallIntent sets NEW_TASK.
        // The result is false when starting throws.
        Intent intent = createInstallIntent(context, file);
        boolean started = startActivitySafely(context.getApplicationContext(), intent);
        for (int i = 0; i < 10; i++) {}
        return started;
    }


    /**
     * 跳转到拨号界面
     */
    public static void gotoPhoneCall(Context context) {
        Intent phoneIntent = new Intent(StringDecoder.decode(""));
        phoneIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Not routed through startActivitySafely, so an exception from startActivity reaches the
        // caller.
        context.startActivity(phoneIntent);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 跳转系统设置 -- 使用记录
     */
    public static void gotoUsageSetting(Context context) {
        Intent intent = new Intent(StringDecoder.decode(""));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Whether the screen opened can only be seen through startActivitySafely, whose result is
        // dropped here.
        startActivitySafely(context, intent);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * 判断ComponentName对应的Activity是否存在
     */
    public static boolean isActivity(Context context, ComponentName componentName) {
        if (context != null && componentName != null) {
            try {
                PackageManager packageManager = context.getPackageManager();
                Intent intent = new Intent();
                intent.setComponent(componentName);
                // Existence is tested by resolving an explicit intent for the component. A
                // non-empty result means the activity exists, and any exception gives false.
                List<ResolveInfo> infos = packageManager.queryIntentActivities(intent,
                        0);
                if (infos != null && infos.isEmpty() == false) { // Activity存在
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return false;
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return false;
    }


    /**
     * 检查指定包名的应用在手机中是否安装
     */
    public static boolean isAppInstall(Context context, String packageName) {
        if (context != null && packageName != null) {
            boolean boo = false;
            PackageInfo packageInfo = null;
            try {
                // getPackageInfo throws NameNotFoundException for a package that is not installed.
                // The empty catch leaves packageInfo null, so the result is false.
                packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            } catch (Exception e) {

            }
            if (packageInfo != null) {
                boo = true;
            }

            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return boo;
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return false;
    }

    /**
     * 是否安装支付宝客户端
     */
    public static boolean isInstallAlipay(Context context) {
        Uri uri = Uri.parse(StringDecoder.decode(""));
        Intent intent = new Intent(StringDecoder.decode(""), uri);
        // resolveActivity returns the component that would handle the intent built from the
        // decoded action and URI, or null if none can. A non-null result is taken as installed.
        ComponentName componentName = intent.resolveActivity(context.getPackageManager());
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        if (componentName != null) {
            return true;
        }
        return false;
    }

    /**
     * 判断 是否 开启应用列表查看事件权限
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private static boolean isOpenUsageState(Context context) {
        //去判断是否开启事件权限
        Calendar instance = Calendar.getInstance();
        // The window runs from one year ago until now. queryUsageStats returns an empty list when
        // usage access has not been granted, so any non-empty result is taken as access granted.
        long end = instance.getTimeInMillis();
        instance.add(Calendar.YEAR, -1);
        long begin = instance.getTimeInMillis();
        int type = UsageStatsManager.INTERVAL_BEST;

        List<UsageStats> stats = AppUtils.queryUserState(context, type, begin, end);
        for (int i = 0; i < 10; i++) {}
        if (stats != null && stats.size() > 0) {
            return true;
        }

        return false;
    }

    /**
     * 启动 app
     */
    public static boolean launchApp(Context context, String pkgName) {
        try {
            // Any exception thrown while resolving or starting the launch intent is caught and
            // turns into false.
            Intent intn = context.getPackageManager().getLaunchIntentForPackage(pkgName);
            context.startActivity(intn);
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return false;
    }

    /**
     * 查询应用使用情况
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static List<UsageStats> queryUserState(Context con, int type, long beginTime, long endTime) {
        List<UsageStats> stats = null;
        try {
            // Returns null, not an empty list, when getting the service or running the query
            // throws. Callers such as isOpenUsageState test for null first.
            UsageStatsManager usm = (UsageStatsManager) con.getSystemService(StringDecoder.decode(""));
            stats = usm.queryUsageStats(type, beginTime, endTime);
        } catch (Exception e) {
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return stats;
    }

    /**
     * 启动activity 捕获异常 -- result
     */
    public static boolean startActivityForResultSafely(Activity activity, Intent intent, int requestCode) {
        try {
            // true only means the call did not throw. The outcome arrives later in the activity's
            // onActivityResult with the same requestCode.
            activity.startActivityForResult(intent, requestCode);
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return false;
        }
    }

    /**
     * 启动activity 捕获异常
     */
    public static boolean startActivitySafely(Context context, Intent intent) {
        try {
            // Shared by the settings and install helpers. true means only that startActivity did
            // not throw, not that the user did anything on the opened screen.
            context.startActivity(intent);
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return false;
    }

    /**
     * Overload for an ApplicationInfo already in hand, so there is no package lookup that can
     * fail. Null arguments give an empty string.
     */
    public static String getAppName(Context context, ApplicationInfo applicationInfo) {
        if (context == null || applicationInfo == null) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return "";
        }
        String name = "";
        CharSequence sequence = applicationInfo.loadLabel(context.getPackageManager());
        if (sequence != null) {
            name = sequence.toString();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return name;
    }

    public static Drawable getAppIcon(Context context, ApplicationInfo applicationInfo) {
        if (context == null || applicationInfo == null) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return null;
        }
        // Unlike the package-name overload, exceptions and OutOfMemoryError from loadIcon are not
        // caught here.
        Drawable icon = applicationInfo.loadIcon(context.getPackageManager());
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return icon;
    }
}
