/*
 * Hand-written Room database implementation. createOpenHelper supplies the SQL that builds and
 * drops the single stat table, createInvalidationTracker registers that table for change tracking,
 * and getStatDao lazily creates one StatEventDaoImpl bound to this database. Room calls the first
 * two while it initialises, so the table SQL here must keep matching the columns of the Stat
 * entity.
 */
package com.xm.ark.statistics.cache.repository;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;

/**
 * StatDatabase 的实现（Room 生成代码的写法），Dao 用仓库中的 StatEventDaoImpl
 */
public final class StatDatabase_Impl extends StatDatabase {

    /**
     * volatile, so the double-checked creation in getStatDao publishes a fully built DAO to other
     * threads.
     */
    private volatile StatEventDao statEventDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The delegate's version matches the version declared on StatDatabase.
        RoomOpenHelper.Delegate delegate = new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // Column types follow Stat: the long and both booleans are NOT NULL INTEGER, the
                // strings are nullable TEXT, and the id is AUTOINCREMENT.
                db.execSQL("CREATE TABLE IF NOT EXISTS `table_stat_event` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, "
                        + "`session_id` TEXT, `event_name` TEXT, `content` TEXT, `stat_cache_time` INTEGER NOT NULL, "
                        + "`is_upload` INTEGER NOT NULL, `uploaded` INTEGER NOT NULL)");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `table_stat_event`");
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // Storing the opened database in Room's field and starting invalidation tracking
                // on open lets Room's query and observation code use this connection.
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }
        };
        SupportSQLiteOpenHelper.Configuration helperConfig = SupportSQLiteOpenHelper.Configuration
                .builder(configuration.context)
                .name(configuration.name)
                .callback(new RoomOpenHelper(configuration, delegate, "", ""))
                .build();
        return configuration.sqliteOpenHelperFactory.create(helperConfig);
    }

    @NonNull
    @Override
    protected InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, java.util.Set<String>>(0),
                "table_stat_event");
    }

    @Override
    public void clearAllTables() {
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        // Deletes every row but keeps the table; with AUTOINCREMENT, new ids continue above the
        // highest id ever used rather than restarting.
        db.execSQL("DELETE FROM `table_stat_event`");
    }

    @Override
    public StatEventDao getStatDao() {
        if (statEventDao == null) {
            synchronized (this) {
                if (statEventDao == null) {
                    statEventDao = new StatEventDaoImpl(this);
                }
            }
        }
        return statEventDao;
    }
}
