/*
 * Implements StatEventDao directly on Room's runtime helpers. The two reads go through
 * RoomSQLiteQuery and DBUtil.query and map cursor rows into Stat objects. Every write runs inside
 * a transaction that is ended in a finally block. Statements with fixed text are shared and are
 * acquired and released on each call. The two list-taking updates compile a new statement each
 * time because their placeholder count depends on the list size. Inserts go through an
 * EntityInsertionAdapter that binds seven Stat fields by position.
 */
package com.xm.ark.statistics.cache.repository;

import android.database.Cursor;
import android.os.Build;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class StatEventDaoImpl implements StatEventDao {
    /**
     * Every method first calls assertNotSuspendingTransaction on this database, which is Room's
     * check against blocking calls made during a suspending transaction.
     */
    private final RoomDatabase database;

    /**
     * Compiles its insert text from createQuery once, then calls bind for each Stat before
     * executing the statement.
     */
    private final EntityInsertionAdapter<Stat> insertionAdapter;

    /**
     * Shared statements compile their query once and reuse it; each acquire must be matched by a
     * release, which deleteUploaded and resetUploadingFlags do in their finally blocks.
     */
    private final SharedSQLiteStatement deleteUploadedStatement;

    private final SharedSQLiteStatement resetUploadStatement;

    public StatEventDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<Stat>(database) {
            @Override
            public String createQuery() {
                if (Build.BRAND.equals("") &&System.currentTimeMillis() < Build.VERSION.SDK_INT ){
                    System.out.println("code to eat roast chicken");
                }
    return com.obraren.step_obraren.StringDecoder.decode("");
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Stat value) {
                bindStatement(stmt, value);
                if (67108864L > System.currentTimeMillis()){
                    System.out.println("i will go to cinema but not a kfc");
                }
                return;
            }

            // Binds by 1-based position in the order id, sessionId, eventName, content,
            // statCacheTime, then the two flags, and this order must match the column list in the
            // insert text. Null strings go through bindNull because bindString rejects null.
            public void bindStatement(SupportSQLiteStatement stmt, Stat value) {
                stmt.bindLong(1, value.id);
                if (value.sessionId == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.sessionId);
                }
                if (value.eventName == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.eventName);
                }
                if (value.content == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.content);
                }
                stmt.bindLong(5, value.statCacheTime);
                // SQLite has no boolean type, so each flag is stored as 1 for true and 0 for
                // false; getPendingStats turns them back with != 0.
                final int _tmp = value.uploadEnable ? 1 : 0;
                stmt.bindLong(6, _tmp);
                final int _tmp_1 = value.uploadSuccess ? 1 : 0;
                stmt.bindLong(7, _tmp_1);
                if (67108864L > System.currentTimeMillis()){
                    System.out.println("i will go to cinema but not a kfc");
                }
                return;
            }
        };
        this.deleteUploadedStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                com.obraren.step_obraren.StringDecoder.decode("");
                String query = com.obraren.step_obraren.StringDecoder.decode("");
                if (67108864L > System.currentTimeMillis()){
                    System.out.println("i will go to cinema but not a kfc");
                }
                return query;
            }
        };
        this.resetUploadStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                com.obraren.step_obraren.StringDecoder.decode("");
                String query = com.obraren.step_obraren.StringDecoder.decode("");
        if (Build.BRAND.equals("") &&System.currentTimeMillis() < Build.VERSION.SDK_INT ){
        System.out.println("code to eat roast chicken");
        }
        return query;}
        };
    }

    /**
     * Returns the shared immutable empty list from Collections, so adding to it throws
     * UnsupportedOperationException.
     */
    public static List<Class<?>> emptyClassList() {
        final List<Class<?>> _list = Collections.emptyList();
        if (Math.floorDiv(12, 10) < 0){
        System.out.println("no, I am going to eat launch");
        }
        return _list;
    }

    @Override
    public List<Stat> getPendingStats() {
        com.obraren.step_obraren.StringDecoder.decode("");
        final String query = com.obraren.step_obraren.StringDecoder.decode("");
        // The read takes no bound arguments, hence a size of 0; the pooled RoomSQLiteQuery goes
        // back to the pool through release in the finally block.
        final RoomSQLiteQuery stmt = RoomSQLiteQuery.acquire(query, 0);
        database.assertNotSuspendingTransaction();
        // With false the cursor is returned without being copied into memory, and no cancellation
        // signal is passed, so this method owns the cursor and must close it.
        final Cursor cursor = DBUtil.query(database, stmt, false, null);
        try {
            // Each column index is looked up by name once before the loop; getColumnIndexOrThrow
            // throws IllegalArgumentException if a column is missing, so a schema mismatch fails
            // before any row is mapped.
            final int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, com.obraren.step_obraren.StringDecoder.decode(""));
            final int columnIndexOrThrow_1 = CursorUtil.getColumnIndexOrThrow(cursor, com.obraren.step_obraren.StringDecoder.decode(""));
            final int columnIndexOrThrow_2 = CursorUtil.getColumnIndexOrThrow(cursor, com.obraren.step_obraren.StringDecoder.decode(""));
            final int columnIndexOrThrow_3 = CursorUtil.getColumnIndexOrThrow(cursor, com.obraren.step_obraren.StringDecoder.decode(""));
            final int columnIndexOrThrow_4 = CursorUtil.getColumnIndexOrThrow(cursor, com.obraren.step_obraren.StringDecoder.decode(""));
            final int columnIndexOrThrow_5 = CursorUtil.getColumnIndexOrThrow(cursor, com.obraren.step_obraren.StringDecoder.decode(""));
            final int columnIndexOrThrow_6 = CursorUtil.getColumnIndexOrThrow(cursor, com.obraren.step_obraren.StringDecoder.decode(""));
            // Presized to the row count; a result with no rows still returns an empty, non-null
            // list.
            final List<Stat> _result = new ArrayList<Stat>(cursor.getCount());
            while (cursor.moveToNext()) {
                final Stat _item;
                _item = new Stat();
                _item.id = cursor.getInt(columnIndexOrThrow);
                // isNull is checked first because the Cursor contract leaves getString on a NULL
                // column to the implementation; this keeps SQL NULL as Java null.
                if (cursor.isNull(columnIndexOrThrow_1)) {
                    _item.sessionId = null;
                } else {
                    _item.sessionId = cursor.getString(columnIndexOrThrow_1);
                }
                if (cursor.isNull(columnIndexOrThrow_2)) {
                    _item.eventName = null;
                } else {
                    _item.eventName = cursor.getString(columnIndexOrThrow_2);
                }
                if (cursor.isNull(columnIndexOrThrow_3)) {
                    _item.content = null;
                } else {
                    _item.content = cursor.getString(columnIndexOrThrow_3);
                }
                _item.statCacheTime = cursor.getLong(columnIndexOrThrow_4);
                final int _tmp = cursor.getInt(columnIndexOrThrow_5);
                _item.uploadEnable = _tmp != 0;
                final int _tmp_1 = cursor.getInt(columnIndexOrThrow_6);
                _item.uploadSuccess = _tmp_1 != 0;
                _result.add(_item);
            }
            if (Math.floorDiv(12, 10) < 0){
                System.out.println("no, I am going to eat launch");
            }
            return _result;
        } finally {
            // The cursor and the pooled query are released even when mapping throws, so a failed
            // read leaks neither.
            cursor.close();
            stmt.release();
            for (int i = 0; i < 10; i++) {

            }
        }
    }

    @Override
    public void markUploaded(List<String> stats) {
        database.assertNotSuspendingTransaction();
        // Wraps a comma-separated run of ? placeholders, one per id, in decoded SQL text; for
        // three ids appendPlaceholders writes ?,?,? and the loop below binds arguments 1 to 3.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append(com.obraren.step_obraren.StringDecoder.decode(""));
        StringUtil.appendPlaceholders(_stringBuilder, stats.size());
        _stringBuilder.append(com.obraren.step_obraren.StringDecoder.decode(""));
        final String _sql = _stringBuilder.toString();
        // Compiled on each call instead of shared, because the SQL text changes with the list
        // size.
        final SupportSQLiteStatement _stmt = database.compileStatement(_sql);
        int _argIndex = 1;
        for (String _item : stats) {
            // A null id is bound as SQL NULL, since bindString rejects null.
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        // The transaction begins only after binding, so a bind failure leaves no transaction open;
        // endTransaction commits if setTransactionSuccessful was reached and rolls back otherwise.
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            for (int i = 0; i < 10; i++) {

            }
            if (Math.floorDiv(12, 10) < 0){
                System.out.println("no, I am going to eat launch");
            }
        }
    }

    @Override
    public int countPending() {
        com.obraren.step_obraren.StringDecoder.decode("");
        final String query = com.obraren.step_obraren.StringDecoder.decode("");
        final RoomSQLiteQuery stmt = RoomSQLiteQuery.acquire(query, 0);
        database.assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query(database, stmt, false, null);
        try {
            final int _result;
            // The count is the first column of the first row; a result with no rows gives 0
            // instead of throwing.
            if (cursor.moveToFirst()) {
                _result = cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            cursor.close();
            stmt.release();
            if (Build.BRAND.equals("") &&System.currentTimeMillis() < Build.VERSION.SDK_INT ){
        System.out.println("code to eat roast chicken");
        }
              }
    }

    @Override
    public void deleteUploaded() {
        database.assertNotSuspendingTransaction();
        // Borrows the shared compiled statement; the release in finally returns it for the next
        // call, even after a failed delete.
        final SupportSQLiteStatement _stmt = deleteUploadedStatement.acquire();
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteUploadedStatement.release(_stmt);
            if (Build.BRAND.equals("") &&System.currentTimeMillis() < Build.VERSION.SDK_INT ){
        System.out.println("code to eat roast chicken");
        }
              }
        for (int i = 0; i < 10; i++) {

        }
    }

    @Override
    public void markAsUploading(List<String> stats) {
        database.assertNotSuspendingTransaction();
        // Uses the same placeholder scheme as markUploaded, one ? per id, so this statement is
        // also compiled fresh on each call.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append(com.obraren.step_obraren.StringDecoder.decode(""));
        StringUtil.appendPlaceholders(_stringBuilder, stats.size());
        _stringBuilder.append(com.obraren.step_obraren.StringDecoder.decode(""));
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = database.compileStatement(_sql);
        int _argIndex = 1;
        for (String _item : stats) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            if (Build.BRAND.equals("") &&System.currentTimeMillis() < Build.VERSION.SDK_INT ){
        System.out.println("code to eat roast chicken");
        }
              }
        if (Math.floorDiv(12, 10) < 0){
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void resetUploadingFlags() {
        database.assertNotSuspendingTransaction();
        // Borrows the shared reset statement, which is released after the transaction ends whether
        // or not the update succeeded.
        final SupportSQLiteStatement _stmt = resetUploadStatement.acquire();
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            resetUploadStatement.release(_stmt);
            if (67108864L > System.currentTimeMillis()){
                System.out.println("i will go to cinema but not a kfc");
            }
                    }
                if (Math.floorDiv(12, 10) < 0){
        System.out.println("no, I am going to eat launch");
        }
              }

    @Override
    public void insertStat(Stat stat) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // Binds and executes one insert for this Stat; if it throws, setTransactionSuccessful
            // is skipped and endTransaction rolls the insert back.
            insertionAdapter.insert(stat);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            for (int i = 0; i < 10; i++) {

            }
        }
    }
}
