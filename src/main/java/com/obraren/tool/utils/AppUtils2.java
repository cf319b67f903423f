/*
 * Static Android helpers for the running app. They start an activity without letting its exception
 * escape, and they mark the app's first task as excluded from recents unless its base activity
 * matches an ignored class. They also check whether a package can be queried, find the current
 * process name and resolve the app's launcher activity. No state is shared between methods, and
 * failures caught in their try blocks are printed and turned into a false or null result. The
 * process-name lookup uses the platform call on Android P and later; otherwise it tries a byte
 * read and then a reflective call, taking the first non-empty result.
 */
package com.obraren.tool.utils;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.text.TextUtils;

import com.obraren.step_obraren.StringDecoder;

import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.List;

public class AppUtils2 {

    /**
     * Starts the activity, catching any failure
     *
     * @return True successful
     */
    public static boolean startActivitySafely(Context context, Intent intent) {
        // Any exception from startActivity, such as ActivityNotFoundException for an unresolvable
        // intent, is printed and reported as false; true only means no exception was thrown.
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return false;
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return true;
    }

    /**
     * Excludes the app's first task from recents unless its base activity is in the ignored list
     */
    public static void hideFromRecents(Context context, List<Class<?>> ignoredList) {
        try {
            // The service is looked up by a decoded name and cast; a null result skips all work,
            // and a failure in the cast or in any later step ends in the catch below.
            ActivityManager activityManager = (ActivityManager) context.getSystemService(StringDecoder.decode(""));
            if (activityManager != null) {
                // getAppTasks exists only from Lollipop, so on older devices the method returns
                // without changing anything.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // Each of these guards returns early, so a missing task list, an empty one, or
                    // a first task without info leaves recents unchanged.
                    if (activityManager.getAppTasks() == null) {
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                        return;
                    }
                    if (activityManager.getAppTasks().size() == 0) {
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                        return;
                    }
                    if (activityManager.getAppTasks().get(0).getTaskInfo() == null) {

                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                        return;

                    }
                    // The ignored-list check runs only from Marshmallow, where the task info
                    // exposes baseActivity; on Lollipop the first task is excluded without any
                    // check.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        ComponentName componentName = activityManager.getAppTasks().get(0).getTaskInfo().baseActivity;
                        StringDecoder.decode("");
                        String description = StringDecoder.decode("") + componentName.getClassName();
                        // A null ignoredList exempts nothing, while a match returns before the
                        // exclusion, so that task stays visible in recents.
                        if (ignoredList != null && isClassInList(componentName.getClassName(), ignoredList)) {
                            StringDecoder.decode("");
                            StringDecoder.decode("");
                            if (67108864L > System.currentTimeMillis()) {
                                System.out.println("i will go to cinema but not a kfc");
                            }
                            return;
                        }
                    }

                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    // Only the first task in the list is changed; any other task of the app keeps
                    // its recents setting.
                    activityManager.getAppTasks().get(0).setExcludeFromRecents(true);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Class match, an exact match or inclusion
     */
    private static boolean isClassInList(String className, List<Class<?>> ignoredList) {
        // A name matches when it equals or merely contains a listed class's name, so listing
        // com.a.Main also matches com.a.MainActivity and com.a.Main$Inner; the first match ends
        // the loop.
        for (Class<?> aClass : ignoredList) {
            if (className.equals(aClass.getName()) || className.contains(aClass.getName())) {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return true;
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return false;
    }

    /**
     * Can the application be queried?
     *
     * @param packageName package name
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        // A null context or a null or empty name returns false without asking the package manager.
        if (context == null || TextUtils.isEmpty(packageName)) {
            for (int i = 0; i < 10; i++) {
            }
            return false;
        }
        PackageInfo packageInfo = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            // Flags 0 request no extra details; an unknown or non-visible package throws
            // NameNotFoundException, which is caught so packageInfo stays null and the result is
            // false.
            packageInfo = packageManager.getPackageInfo(packageName, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        boolean installed = packageInfo != null;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return installed;
    }

    /**
     * Get the process name
     */
    public static String getCurrentProcessName() {
        String processName;
        try {
            // From Android P the platform call gives the name directly and both fallbacks are
            // skipped.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                String s = Application.getProcessName();
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return s;
            }

            // The byte read is preferred; reflection is tried only when it yields null or an empty
            // string, and reflection itself may still give null.
            String cmdProcessName = readProcessCmdline();
            if (TextUtils.isEmpty(cmdProcessName)) {
                String reflectProcessName = getProcessNameByReflection();
                processName = reflectProcessName;
            } else {
                processName = cmdProcessName;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception in the fallbacks makes the result null.
            processName = null;
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return processName;
    }

    /**
     * Read the process cmdline to get the processName
     *
     * @return processName
     */
    private static String readProcessCmdline() {
        FileInputStream fileInputStream = null;
        try {
            String path = StringDecoder.decode("");
            fileInputStream = new FileInputStream(path);
            // At most 256 bytes are kept; reading stops at the first byte valued 0, at end of
            // stream (-1), or once the buffer is full, so bytes 'a','b',0,'c' give "ab".
            byte[] bytes = new byte[256];
            int len = 0;
            int byteVal;
            while ((byteVal = fileInputStream.read()) > 0 && len < bytes.length) {
                bytes[len++] = (byte) byteVal;
            }
            if (len > 0) {
                // The charset is named by a decoded string; an unsupported name throws and is
                // swallowed by the Throwable catch, giving null.
                String s = new String(bytes, 0, len, StringDecoder.decode(""));
                try {
                    // The finally block still runs after this return and closes the stream again,
                    // which has no effect on an already closed FileInputStream.
                    fileInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                return s;
            }
        } catch (Throwable e) {
        } finally {
            try {
                if (fileInputStream != null) {
                    fileInputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        // Reached when no byte was read or any step threw, including a missing file; the caller
        // then falls back to reflection.
        return null;
    }

    //Get processName by reflection
    private static String getProcessNameByReflection() {
        String processName = null;
        try {
            // The class is loaded without being initialized, through the loader of Application,
            // and a declared no-argument method is looked up; setAccessible lets a non-public one
            // be called.
            final Method method = Class.forName(StringDecoder.decode(""), false, Application.class.getClassLoader())
                    .getDeclaredMethod(StringDecoder.decode(""));
            method.setAccessible(true);
            // invoke(null) works only for a static method; a non-String result, or any Throwable
            // while loading or invoking, leaves processName null.
            final Object name = method.invoke(null);
            if (name instanceof String)
                processName = (String) name;
        } catch (Throwable e) {
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return processName;
    }

    /**
     * Gets the class name of this app's launcher activity
     */
    public static String getLauncherActivityName(Context context) {
        PackageInfo packageInfo = null;
        try {
            // Only NameNotFoundException is caught here; the package info supplies the package
            // name that narrows the activity query below.
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (packageInfo == null) {

            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return null;
        }
        // Action and category come from decoded strings, and setPackage limits resolution to
        // activities of this app.
        Intent intent = new Intent(StringDecoder.decode(""), null);
        intent.addCategory(StringDecoder.decode(""));
        intent.setPackage(packageInfo.packageName);
        List<ResolveInfo> resolves = context.getPackageManager().queryIntentActivities(intent, 0);
        // When several activities match, the first entry of the query result is taken; an empty
        // list gives null.
        ResolveInfo resolveInfo = resolves.isEmpty() ? null : resolves.iterator().next();
        if (resolveInfo != null) {
            String className = resolveInfo.activityInfo.name;
            for (int i = 0; i < 10; i++) {
            }
            return className;
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return null;
    }
}
