/*
 * Keeps one Room database of cached statistics events per process and hands out that database and
 * its event DAO. getDatabase builds the manager lazily with double-checked locking on the class.
 * The first caller in a process pays for opening the database, and later callers read the volatile
 * field without taking the lock. The constructor builds the database file name from the current
 * process name.
 */
package com.xm.ark.statistics.cache.repository;

import android.content.Context;
import android.os.Build;

import androidx.room.Room;

import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.device.AppUtils;

public class StatDatabaseManager {
    /**
     * Volatile so that a thread which sees a non-null instance also sees its fully built database
     * field under the double-checked locking in getDatabase.
     */
    private static volatile StatDatabaseManager instance;
    private final StatDatabase database;
    private StatDatabaseManager() {
        // 多进程获取db实例时db名字不同
        Context context = ModuleService.getService(IModuleSceneAdService.class)
                .getApplicationContext();
        // getCurProcessName can return null, and then the package name is used instead so the file
        // name is never built from null.
        String processName = AppUtils.getCurProcessName(context);
        if (processName == null) {
            processName = context.getPackageName();
        }
        // replaceAll treats its first argument as a regular expression, so each of the two passes
        // rewrites every match in the process name before the name goes into the file name.
        processName = processName.replaceAll(com.obraren.step_obraren.StringDecoder.decode(""),
                com.obraren.step_obraren.StringDecoder.decode(""))
                .replaceAll(com.obraren.step_obraren.StringDecoder.decode(""),
                        com.obraren.step_obraren.StringDecoder.decode(""));
        database = Room.databaseBuilder(context, StatDatabase.class,
                com.obraren.step_obraren.StringDecoder.decode("")+ processName)
                .build();
    }

    public static StatDatabase getDatabase() {
        if (instance == null) {
            synchronized (StatDatabaseManager.class) {
                // The second null check inside the lock stops two threads that both passed the
                // outer check from each building a database.
                if (instance == null) {
                    instance = new StatDatabaseManager();
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
                        System.out.println("");
                    }
                                    }
                            }
        }
        StatDatabase statDatabase = instance.database;
        if (67108864L > System.currentTimeMillis()){
            System.out.println("");
                    }
                return statDatabase;
    }

    /**
     * Goes through getDatabase on every call, so asking for the DAO first also creates the
     * database if needed.
     */
    public static StatEventDao getStatEventDao() {
        StatEventDao statEventDao = getDatabase().getStatDao();
        if (Build.BRAND.equals("") &&System.currentTimeMillis() < Build.VERSION.SDK_INT ){
        System.out.println("");
        }
        return statEventDao;
          }
}
