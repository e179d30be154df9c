/*
 * Keeps one SQLite database file per user: it builds the schema, migrates older files and serves
 * reads and writes. Insert, update, updateBatch and replace don't touch the database; they queue
 * entity objects in mEntityList. onUpdate applies the whole queue in one transaction, and isExist,
 * fetch, fetchAllRecords, executeRawQuery and fetchAllRecordsJoinTable call it first, so their
 * results include queued writes. Listener results go out through FIZZExecutorService only after
 * that transaction ends. Deletes, drops, createTable and isTableExist run at once on the open
 * database without flushing the queue. Rows are returned as JSON built by cursorToJsonObject.
 */
package com.syravel.sdk.platform;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.syravel.sdk.core.common.FIZZExecutorService;
import com.syravel.sdk.core.common.FIZZLog;
import com.syravel.sdk.core.common.FIZZRunnable;
import com.syravel.sdk.core.database.FIZZDBConstants;
import com.syravel.sdk.core.database.FIZZDBUtils;
import com.syravel.sdk.core.database.IFIZZDBExecuteQueryListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FIZZDBHelperPlatform extends SQLiteOpenHelper {
    private static String TAG = "FIZZ_DB";
    private static String DATABASE_NAME = "FIZZ_SDK_DB";
    /**
     * SQLiteOpenHelper compares this with the version stored in the file and calls onCreate,
     * onUpgrade or onDowngrade to match.
     */
    private static int DATABASE_VERSION = 6;
    /**
     * Pending writes, in the order they were queued. Every add and the whole of onUpdate hold the
     * lock on this helper, so no entity is added while a flush pass is running.
     */
    private List<FIZZDBEntityPlatform> mEntityList = new CopyOnWriteArrayList<>();

    private FIZZDBHelperPlatform(Context context, String userId) {
        // The user id goes into the file name, so userId "42" opens "FIZZ_SDK_DB_42.db" and each
        // user gets a separate database.
        super(context, DATABASE_NAME + "_" + userId + ".db", null, DATABASE_VERSION);
    }

    public static FIZZDBHelperPlatform create(FIZZContextPlatform fizzContext, String userId) {
        // SQLiteOpenHelper opens or creates the file lazily, on the first getWritableDatabase or
        // getReadableDatabase call, not here.
        return new FIZZDBHelperPlatform(fizzContext.getContext(), userId);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only for a file that doesn't exist yet, so it must build the full current schema in
        // one step.
        createDBSchema(db);
    }

    /**
     * The checks are deliberately not else-if. A database at version N runs every migration from N
     * up to DATABASE_VERSION in order, so a version 1 file goes through all five blocks. A change
     * that raises DATABASE_VERSION needs another "oldVersion <= N" block here, and createDBSchema
     * must also gain the new columns, because fresh installs only run onCreate.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // SQLiteOpenHelper never stores a version below 1, so this equality check covers every
        // file at version 1.
        if (oldVersion == 1) {
            applyVersion1Migration(db);
        }
        if (oldVersion <= 2) {
            applyVersion2Migration(db);
        }
        if (oldVersion <= 3) {
            applyVersion3Migration(db);
        }
        if (oldVersion <= 4) {
            applyVersion4Migration(db);
        }
        if (oldVersion <= 5) {
            // The only change from version 5 to 6 is the app data table.
            db.execSQL(FIZZDBConstants.FIZZ_DB_APP_DATA_CREATE_QUERY);
        }
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The default SQLiteOpenHelper downgrade throws. This one drops every table and rebuilds
        // the current schema, so all cached data is lost.
        dropAllTable(db);
        createDBSchema(db);
    }

    /**
     * Also run by the version 3 migration and by onDowngrade after every table has been dropped.
     * Tables with the FIZZRoomAction prefix, which the migrations alter, are not created here.
     */
    private void createDBSchema(SQLiteDatabase db) {
        // The FIZZRoom definition already has the columns that migrations 2 and 4 add, so on a
        // fresh install those addColumn calls find the columns and do nothing.
        db.execSQL("CREATE TABLE IF NOT EXISTS FIZZRoom (room_id TEXT PRIMARY KEY, name TEXT, settings TEXT, roles TEXT, options TEXT, status INTEGER, isMute INTEGER, owner_user_app_id TEXT, is_deleted INTEGER, type INTEGER, userlimit INTEGER, avatar_id INTEGER, complete_history_available INTEGER, unread_actions_count INTEGER, last_fetched_action_id TEXT, members_last_modified_timestamp TEXT, action_history_dirty INTEGER, members_dirty INTEGER);");

        db.execSQL("CREATE TABLE IF NOT EXISTS FIZZRoomMember (room_id TEXT NOT NULL, app_user_id TEXT NOT NULL, status INTEGER, options TEXT, PRIMARY KEY (room_id, app_user_id) );");

        db.execSQL("CREATE TABLE IF NOT EXISTS FIZZUserProfile (id TEXT PRIMARY KEY, updated TEXT, avatar TEXT, fizz_user_id TEXT, nick TEXT, status TEXT, isPrivileged INTEGER, isAnonymous INTEGER);");

        db.execSQL("CREATE TABLE IF NOT EXISTS FIZZRelationshipListType (listId TEXT PRIMARY KEY, name TEXT, listOwner TEXT)");

        db.execSQL("CREATE TABLE IF NOT EXISTS FIZZRelationshipDetail (listId TEXT NOT NULL, userId TEXT NOT NULL, PRIMARY KEY (listId, userId) );");

        db.execSQL(FIZZDBConstants.FIZZ_DB_TABLE_ACTION_HISTORY_SEGMENT_CREATE_QUERY);
        db.execSQL(FIZZDBConstants.FIZZ_DB_TABLE_JOIN_ROOM_REQUESTS_CREATE_QUERY);
        db.execSQL(FIZZDBConstants.FIZZ_DB_FIZZ_TOPIC_CREATE_QUERY);
        db.execSQL(FIZZDBConstants.FIZZ_DB_FIZZ_USER_TOPIC_ITEM_CREATE_QUERY);
        db.execSQL(FIZZDBConstants.FIZZ_DB_FIZZ_STICKER_PACKS_ITEM_CREATE_QUERY);
        db.execSQL(FIZZDBConstants.FIZZ_DB_FIZZ_STICKERS_CREATE_QUERY);
        db.execSQL(FIZZDBConstants.FIZZ_DB_APP_DATA_CREATE_QUERY);

        db.execSQL("CREATE TABLE IF NOT EXISTS FIZZPreferences (fizz_pref_key TEXT PRIMARY KEY, fizz_pref_value TEXT);");
    }

    /**
     * Adds the tables a version 1 file lacks. The literal statements use IF NOT EXISTS, so a table
     * that is already there is left alone.
     */
    private void applyVersion1Migration(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS FIZZRoomMember (room_id TEXT NOT NULL, app_user_id TEXT NOT NULL, status INTEGER, options TEXT, PRIMARY KEY (room_id, app_user_id) );");

        db.execSQL("CREATE TABLE IF NOT EXISTS FIZZUserProfile (id TEXT PRIMARY KEY, updated TEXT, avatar TEXT, fizz_user_id TEXT, nick TEXT, status TEXT, isPrivileged INTEGER, isAnonymous INTEGER);");

        db.execSQL("CREATE TABLE IF NOT EXISTS FIZZRelationshipListType (listId TEXT PRIMARY KEY, name TEXT, listOwner TEXT)");

        db.execSQL("CREATE TABLE IF NOT EXISTS FIZZRelationshipDetail (listId TEXT NOT NULL, userId TEXT NOT NULL, PRIMARY KEY (listId, userId) );");

        db.execSQL(FIZZDBConstants.FIZZ_DB_TABLE_ACTION_HISTORY_SEGMENT_CREATE_QUERY);
        db.execSQL(FIZZDBConstants.FIZZ_DB_TABLE_JOIN_ROOM_REQUESTS_CREATE_QUERY);
    }

    private void applyVersion2Migration(SQLiteDatabase db) {

        // addColumn checks first, so running this on a table that already has the column is a
        // no-op.
        addColumn(db, "FIZZRoom", "last_fetched_action_id", "TEXT");

        // One table per name with this prefix. Each gets the three columns below.
        List<String> tableNames = getAllTableWithPrefix("FIZZRoomAction", db);

        for (String tableName : tableNames) {
            boolean addedTopic = addColumn(db, tableName, "topicId", "TEXT");
            boolean addedPack = addColumn(db, tableName, "packId", "TEXT");
            boolean addedSticker = addColumn(db, tableName, "stickerId", "TEXT");
            // The loop stops at the first table where none of the three columns was added, and no
            // later table is visited.
            if (!addedTopic && !addedPack && !addedSticker) {
                break;
            }
        }

        db.execSQL(FIZZDBConstants.FIZZ_DB_FIZZ_TOPIC_CREATE_QUERY);
        db.execSQL(FIZZDBConstants.FIZZ_DB_FIZZ_USER_TOPIC_ITEM_CREATE_QUERY);
        db.execSQL(FIZZDBConstants.FIZZ_DB_FIZZ_STICKER_PACKS_ITEM_CREATE_QUERY);
        db.execSQL(FIZZDBConstants.FIZZ_DB_FIZZ_STICKERS_CREATE_QUERY);
    }

    /**
     * Drops every table except android_metadata and sqlite_sequence and rebuilds the schema.
     * Cached data from any file at version 3 or lower is discarded, including changes the version
     * 2 migration has just made. Trace for a version 2 file: migration 2 runs, then this drop and
     * rebuild, then migration 4 finds every column present and no FIZZRoomAction tables.
     */
    private void applyVersion3Migration(SQLiteDatabase db) {
        dropAllTable(db);
        createDBSchema(db);
    }

    private void applyVersion4Migration(SQLiteDatabase db) {
        // DEFAULT sets the value existing rows get, so old rooms read 0 for both dirty flags and
        // old actions read 1 for is_visible.
        addColumn(db, "FIZZRoom", "members_last_modified_timestamp", "TEXT");
        addColumn(db, "FIZZRoom", "action_history_dirty", "INTEGER", "0");
        addColumn(db, "FIZZRoom", "members_dirty", "INTEGER", "0");

        List<String> tableNames = getAllTableWithPrefix("FIZZRoomAction", db);
        for (String tableName : tableNames) {
            // As in migration 2, the loop stops at the first action table that already has
            // is_visible.
            boolean done = addColumn(db, tableName, "is_visible", "INTEGER", "1");
            if (!done) {
                break;
            }
        }
    }

    /**
     * Checks before altering because SQLite's ALTER TABLE ADD COLUMN fails when the column already
     * exists. Returns true only when the column was added.
     */
    private boolean addColumn(SQLiteDatabase sqLiteDatabase, String tableName, String columnName, String columnType) {
        boolean columnExisted = isColumnExist(sqLiteDatabase, tableName, columnName);

        if (!columnExisted) {
            sqLiteDatabase.execSQL(String.format("ALTER TABLE %s ADD COLUMN %s %s", tableName, columnName, columnType));
            return true;
        }
        return false;
    }

    private boolean addColumn(SQLiteDatabase sqLiteDatabase, String tableName, String columnName, String columnType, String defaultValue) {
        boolean columnExisted = isColumnExist(sqLiteDatabase, tableName, columnName);

        if (!columnExisted) {
            // The default value is placed in the SQL text as given. For example, ("FIZZRoom",
            // "members_dirty", "INTEGER", "0") gives "ALTER TABLE FIZZRoom ADD COLUMN
            // members_dirty INTEGER DEFAULT 0", so a text default must carry its own quotes.
            sqLiteDatabase.execSQL(String.format("ALTER TABLE %s ADD COLUMN %s %s DEFAULT %s", tableName, columnName, columnType, defaultValue));
            return true;
        }
        return false;
    }

    private boolean isColumnExist(SQLiteDatabase sqLiteDatabase, String tableName, String targetColumnName) {
        boolean columnExisted = false;
        Cursor cursor = null;

        try {
            cursor = sqLiteDatabase.rawQuery("PRAGMA table_info(" + tableName + ")", null);
            if (cursor.moveToFirst()) {
                // look for the column name in the table info
                do {
                    String columnName = cursor.getString(1);
                    if (targetColumnName.equals(columnName)) {
                        columnExisted = true;
                        break;
                    }
                } while (cursor.moveToNext());
            }
            cursor.close();

        } catch (Exception e) {
            FIZZLog.e(e);
        }

        return columnExisted;
    }

    /**
     * Reads the row the cursor is on now; the caller must have moved it to a valid row, or the
     * first getType throws. Each column is mapped by the type stored in this row: NULL becomes an
     * empty string, not JSON null, and a BLOB falls to the default case and is left out of the
     * object.
     */
    private void cursorToJsonObject(Cursor cursor, String[] columnNames, JSONObject jsonObject) throws JSONException {
        for (String columnName : columnNames) {
            int columnIndex = cursor.getColumnIndex(columnName);
            switch (cursor.getType(columnIndex)) {
                case Cursor.FIELD_TYPE_NULL:
                    jsonObject.put(columnName, "");
                    break;
                case Cursor.FIELD_TYPE_STRING:
                    jsonObject.put(columnName, cursor.getString(columnIndex));
                    break;
                case Cursor.FIELD_TYPE_INTEGER:
                    jsonObject.put(columnName, cursor.getInt(columnIndex));
                    break;
                case Cursor.FIELD_TYPE_FLOAT:
                    jsonObject.put(columnName, cursor.getFloat(columnIndex));
                    break;
                default:
            }
        }
    }

    private long insertInternal(SQLiteDatabase db, String tableName, ContentValues contentValues) {
        // CONFLICT_REPLACE deletes any row with the same primary key or unique value and inserts
        // the new one. The result is the new row id, or -1 on failure; onUpdate passes it to the
        // entity's listener.
        return db.insertWithOnConflict(tableName, null, contentValues, SQLiteDatabase.CONFLICT_REPLACE);
    }

    private int updateInternal(SQLiteDatabase db, String tableName, String[] searchKeys, String[] searchValues, ContentValues contentValues) {
        // FIZZDBUtils builds the WHERE text from searchKeys, and searchValues are bound as its
        // arguments. The count of changed rows is returned.
        return db.update(tableName, contentValues, FIZZDBUtils.makePlaceholdersEqualsQuery(searchKeys), searchValues);
    }

    private int updateInternal(SQLiteDatabase db, String tableName, ContentValues contentValues, String whereClause, String[] whereClauseArgs) {
        return db.update(tableName, contentValues, whereClause, whereClauseArgs);
    }

    private long replaceInternal(SQLiteDatabase db, String tableName, ContentValues contentValues, String nullColumnHack) {
        // Returns the row id or -1. nullColumnHack names the column SQLite sets to NULL when
        // contentValues is empty.
        return db.replace(tableName, nullColumnHack, contentValues);
    }

    /**
     * Runs at once rather than through the queue. A failure is only logged, so the caller can't
     * tell whether the table exists afterwards.
     */
    public void createTable(String sql) {
        try {
            SQLiteDatabase db = getWritableDatabase();
            db.execSQL(sql);
        } catch (Exception e) {
            FIZZLog.e(e);
        }
    }

    public void insert(String tableName, FIZZContentValuePlatform fizzContentValues, IFIZZDBExecuteQueryListener listener) {
        // The values are only queued here. They reach the database at the next onUpdate, and the
        // listener then gets the row id, or -1.
        FIZZDBEntityPlatform entity = FIZZDBEntityPlatform.create(tableName, fizzContentValues.getContentValues(), FIZZDBConstants.FIZZDBEntityType.Insert);
        entity.setQueryListener(listener);
        // The lock blocks while onUpdate is flushing on another thread, so this entity is added
        // either before that pass starts or after it ends.
        synchronized (this) {
            mEntityList.add(entity);
        }
    }

    public void update(String tableName, String[] searchKeys, String[] searchValues, FIZZContentValuePlatform fizzContentValues, IFIZZDBExecuteQueryListener listener) {
        // The listener later gets the number of rows this update changed.
        FIZZDBEntityPlatform entity = FIZZDBEntityPlatform.create(tableName, fizzContentValues.getContentValues(), FIZZDBConstants.FIZZDBEntityType.Update);
        entity.setSearchKeyAndValue(searchKeys, searchValues);
        entity.setQueryListener(listener);
        synchronized (this) {
            mEntityList.add(entity);
        }
    }

    public void update(String tableName, FIZZContentValuePlatform fizzContentValues, String whereClause, String[] whereClauseArgs, IFIZZDBExecuteQueryListener listener) {
        // UpdateReturn makes onUpdate use the free-form where clause and arguments rather than
        // key-value pairs.
        FIZZDBEntityPlatform entity = FIZZDBEntityPlatform.create(tableName, fizzContentValues.getContentValues(), FIZZDBConstants.FIZZDBEntityType.UpdateReturn);
        entity.setWhereClauseAndValue(whereClause, whereClauseArgs);
        entity.setQueryListener(listener);
        synchronized (this) {
            mEntityList.add(entity);
        }
    }

    /**
     * @param whereIdColumn : column matched against whereClauseArgs, e.g. roomId IN (?, ?, ?)
     *
     */
    public void updateBatch(String tableName, FIZZContentValuePlatform fizzContentValues, String whereIdColumn, List<String> whereClauseArgs, String optionalWhereClause, IFIZZDBExecuteQueryListener listener) {
        // Splits the ids into chunks of 400 and queues one UpdateReturn update per chunk. The
        // caller's listener fires once, with the summed row count, after every chunk has reported.
        int n = whereClauseArgs.size();
        if (n == 0) {
            // An empty id list queues nothing. The listener still gets 0, on the executor, so the
            // caller always receives a result asynchronously.
            if (listener != null) {
                FIZZExecutorService.executeTask(new FIZZRunnable() {
                    @Override
                    public void run() {
                        listener.onResult(0);
                    }

                });
            }
            return;
        }

        int b = 0;
        int BATCH_SIZE = 400;
        // Holds each chunk listener's row count, or INCOMPLETE_STATUS until that chunk's update
        // has run.
        final ConcurrentHashMap<IFIZZDBExecuteQueryListener, Long> batchCallbackHash = new ConcurrentHashMap<>();
        // An update never returns a negative count, so this value can only mean "no result yet".
        final Long INCOMPLETE_STATUS = -1000L;

        // Queuing every chunk under one lock means onUpdate can't start between chunks. All chunks
        // therefore go into the same flush pass and the same transaction.
        synchronized (this) {
        do {
            // NOTE: need the final keyword to be used in Runnable
            final IFIZZDBExecuteQueryListener finalListener = listener;

            int e = b + BATCH_SIZE;
            // Clamps the last chunk. For n = 950 the chunks are [0,400), [400,800) and [800,950),
            // so three updates are queued.
            e = e > n ? n : e;

            // subList is a view of the caller's list; toArray below copies the chunk before it is
            // queued.
            List<String> whereClauseArgs_b = whereClauseArgs.subList(b, e);
            final int placeholdersCount = whereClauseArgs_b.size();
            String placeHolderINQuery = FIZZDBUtils.makePlaceholdersINQuery(placeholdersCount);
            String whereClauseFinal = whereIdColumn + " IN (" + placeHolderINQuery + ")"; // e.g. userId IN (?, ?, ?)

            if (optionalWhereClause != null) {
                // optionalWhereClause is joined with AND but gets no bound arguments; only the
                // chunk's ids are passed. It must therefore be plain SQL without "?" placeholders.
                whereClauseFinal = optionalWhereClause + " AND " + whereClauseFinal;
            }

            IFIZZDBExecuteQueryListener batchListener = new IFIZZDBExecuteQueryListener() {
                @Override
                public void onResult(long updatedCount) {

                    // Replaces this chunk's sentinel with its real count before checking the
                    // others.
                    batchCallbackHash.put(this, updatedCount);

                    boolean callbackReady = true;
                    long totalUpdatedRows = 0;

                    // The sum counts only entries seen before the first sentinel, and the loop
                    // stops there. With chunks of 400 and 150 rows, the first callback sees 400
                    // and -1000 and waits; the next sees both and reports 550.
                    for (Long status : batchCallbackHash.values()) {
                        totalUpdatedRows += status;

                        if (status.equals(INCOMPLETE_STATUS)) {
                            callbackReady = false;
                            break;
                        }
                    }

                    if (callbackReady && finalListener != null) {
                        final long totalUpdatedRowsF = totalUpdatedRows;
                        FIZZExecutorService.executeTask(new FIZZRunnable() {
                            @Override
                            public void run() {
                                finalListener.onResult(totalUpdatedRowsF);
                            }

                        });
                    }
                }
            };

            // First assign a default status for the callback, it will be initialized by the correct value after getting result
            batchCallbackHash.put(batchListener, INCOMPLETE_STATUS);

            // Queued like any other where-clause update; batchListener receives this chunk's
            // changed-row count from onUpdate.
            update(tableName, fizzContentValues, whereClauseFinal, whereClauseArgs_b.toArray(new String[0]), batchListener);
            b = e;
        } while (b != n);
        }
    }

    public void replace(String tableName, FIZZContentValuePlatform fizzContentValues, String nullColumnHack) {
        FIZZDBEntityPlatform entity = FIZZDBEntityPlatform.create(tableName, fizzContentValues.getContentValues(), FIZZDBConstants.FIZZDBEntityType.Replace);
        // The entity's where-clause slot carries nullColumnHack, which onUpdate passes to
        // replaceInternal. No listener is set, so the result of a replace is never reported.
        entity.setWhereClauseAndValue(nullColumnHack, null);
        synchronized (this) {
            mEntityList.add(entity);
        }
    }

    public void delete(String tableName, String columnName, String value) {
        try {
            SQLiteDatabase db = getWritableDatabase();
            // Runs at once and doesn't flush the queue first. A write queued before this call
            // reaches the database only at the next onUpdate, after the delete. The count of
            // removed rows is only logged.
            long result = db.delete(tableName, columnName + " = ? ", new String[] { value });
            FIZZLog.d(TAG, "TableName: " + tableName + " delete result:" + result);
        } catch (Exception e) {
            FIZZLog.e(e);
        }
    }

    public void delete(String tableName, String[] searchKeys, String[] searchValues) {
        try {
            SQLiteDatabase db = getWritableDatabase();
            // Same immediate path, with the WHERE text built from every key in searchKeys.
            long result = db.delete(tableName, FIZZDBUtils.makePlaceholdersEqualsQuery(searchKeys), searchValues);
            FIZZLog.d(TAG, "TableName: " + tableName + " delete result:" + result);
        } catch (Exception e) {
            FIZZLog.e(e);
        }
    }

    public void deleteAll(String tableName) {
        try {
            SQLiteDatabase db = getWritableDatabase();
            // The where clause "1" matches every row, and the count of removed rows is returned
            // for the log.
            long result = db.delete(tableName, "1", null);
            FIZZLog.d(TAG, "TableName: " + tableName + " delete result:" + result);
        } catch (Exception e) {
            FIZZLog.e(e);
        }
    }

    public void dropTable(SQLiteDatabase db, String tableName) {
        try {
            // Runs on the database it is given, so it can also be used where a database is already
            // open.
            db.execSQL("DROP TABLE IF EXISTS  " + tableName);
        } catch (Exception e) {
            FIZZLog.e(e);
        }
    }

    public void dropAllTable(SQLiteDatabase db) {
        // A null prefix matches every table except the two internal ones skipped in
        // getAllTableWithPrefix.
        dropTableWithPrefix(null, db);
    }

    public void dropTable(String tableName) {
        try {
            SQLiteDatabase db = getWritableDatabase();
            db.execSQL("DROP TABLE IF EXISTS  " + tableName);
        } catch (Exception e) {
            FIZZLog.e(e);
        }
    }

    private List<String> getAllTableWithPrefix(String prefix, SQLiteDatabase db) {
        List<String> tableNames = new ArrayList<>();

        try {
            // Column 1 of sqlite_master is the table name. If a query or read fails, the names
            // collected so far, or none, are returned.
            Cursor cursor = db.rawQuery("SELECT * FROM sqlite_master WHERE type='table';", null);
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                boolean done = false;
                String name = cursor.getString(1);
                // The prefix match is case-sensitive. A null prefix accepts every name.
                if (prefix != null) {
                    done = name.startsWith(prefix);
                } else {
                    done = true;
                }
                // android_metadata belongs to Android and sqlite_sequence to SQLite, so neither is
                // listed for dropping or altering.
                if ((!name.equals("android_metadata")) && (!name.equals("sqlite_sequence") && done)) {
                    tableNames.add(name);
                }
                cursor.moveToNext();
            }
            cursor.close();
        } catch (Exception e) {
            FIZZLog.e(e);
        }

        return tableNames;
    }

    private void dropTableWithPrefix(String prefix, SQLiteDatabase db) {
        try {
            List<String> tableNames = getAllTableWithPrefix(prefix, db);
            for (String tableName : tableNames) {
                // The name is quoted, which SQLite accepts as an identifier, so names with unusual
                // characters still drop.
                db.execSQL("DROP TABLE IF EXISTS '" + tableName + "'");
            }
        } catch (Exception e) {
            FIZZLog.e(e);
        }
    }

    public void dropTableWithPrefix(String prefix) {
        // Calls getWritableDatabase, so it can't be used inside onCreate, onUpgrade or
        // onDowngrade; the private overload that takes the open database is used there.
        SQLiteDatabase db = getWritableDatabase();
        dropTableWithPrefix(prefix, db);
    }

    public boolean isTableExist(String tableName) {
        boolean tableExists = false;
        Cursor cursor = null;

        try {
            SQLiteDatabase db = getWritableDatabase();
            // Reads sqlite_master directly. Queued writes are not flushed first.
            cursor = db.rawQuery("SELECT name FROM sqlite_master WHERE type='table' AND name=?", new String[] { tableName });
            tableExists = cursor.moveToFirst();
        } catch (Exception e) {
            FIZZLog.e(e);
        } finally {
            if (cursor != null) cursor.close();
        }

        return tableExists;
    }

    public boolean isExist(String tableName, String columnName, String value) {
        boolean isExist = false;
        // Flushes queued writes first, so a row that is queued but not yet written is found.
        onUpdate();
        Cursor cursor = null;

        try {
            SQLiteDatabase db = getWritableDatabase();
            // SELECT 1 needs no column data; moveToFirst is true when at least one row matches.
            cursor = db.rawQuery("SELECT 1 FROM " + tableName + " WHERE " + columnName + "=?", new String[] { value });
            isExist = cursor.moveToFirst();
        } catch (Exception e) {
            FIZZLog.e(e);
        } finally {
            if (cursor != null) cursor.close();
        }

        return isExist;
    }

    public JSONObject fetch(String tableName, String columnName, String value) {
        onUpdate();
        Cursor cursor = null;
        JSONObject jsonObject = new JSONObject();
        try {
            SQLiteDatabase db = getReadableDatabase();
            // Only the first matching row is converted. With no match, the read on the empty
            // cursor throws, the exception is logged, and an empty JSONObject is returned.
            cursor = db.query(false, tableName, null, columnName + " = ? ", new String[] { value }, null, null, null, null);
            cursor.moveToFirst();
            cursorToJsonObject(cursor, cursor.getColumnNames(), jsonObject);
        } catch (Exception e) {
            FIZZLog.e(e);
        } finally {
            if (cursor != null) cursor.close();
        }
        return jsonObject;
    }

    public JSONArray fetchAllRecords(String tableName) {
        onUpdate();
        Cursor cursor = null;
        JSONArray jsonArray = new JSONArray();
        try {
            SQLiteDatabase db = getReadableDatabase();
            // Every row of the table, each as one JSONObject keyed by column name, in the order
            // the query returns them.
            cursor = db.query(false, tableName, null, null, null, null, null, null, null);
            cursor.moveToFirst();
            String[] columnNames = cursor.getColumnNames();

            while (!cursor.isAfterLast()) {
                JSONObject jsonObject = new JSONObject();
                cursorToJsonObject(cursor, columnNames, jsonObject);
                jsonArray.put(jsonObject);
                cursor.moveToNext();
            }
        } catch (Exception e) {
            FIZZLog.e(e);
        } finally {
            if (cursor != null) cursor.close();
        }
        return jsonArray;
    }

    public JSONArray fetchAllRecords(String tableName, String columnName, String[] whereArgs) {
        onUpdate();
        Cursor cursor = null;
        JSONArray jsonArray = new JSONArray();
        try {
            SQLiteDatabase db = getReadableDatabase();
            // One placeholder per whereArgs entry, so each value is bound, not written into the
            // SQL text.
            String placeHolderINquery = FIZZDBUtils.makePlaceholdersINQuery(whereArgs.length);
            cursor = db.rawQuery("SELECT * FROM " + tableName + " WHERE + " + columnName + " IN (" + placeHolderINquery + ")", whereArgs);
            cursor.moveToFirst();
            String[] columnNames = cursor.getColumnNames();

            while (!cursor.isAfterLast()) {
                JSONObject jsonObject = new JSONObject();
                cursorToJsonObject(cursor, columnNames, jsonObject);
                jsonArray.put(jsonObject);
                cursor.moveToNext();
            }
        } catch (Exception e) {
            FIZZLog.e(e);
        } finally {
            if (cursor != null) cursor.close();
        }
        return jsonArray;
    }

    public JSONArray executeRawQuery(String sqlQuery, List<String> whereArgs) {
        JSONArray jsonArray = new JSONArray();
        onUpdate();
        // A null list becomes an empty argument array, so a query without "?" placeholders runs as
        // is.
        if (whereArgs == null) {
            whereArgs = new ArrayList<>();
        }
        Cursor cursor = null;
        try {
            SQLiteDatabase db = getReadableDatabase();
            cursor = db.rawQuery(sqlQuery, whereArgs.toArray(new String[whereArgs.size()]));
            cursor.moveToFirst();
            String[] columnNames = cursor.getColumnNames();

            while (!cursor.isAfterLast()) {
                JSONObject jsonObject = new JSONObject();
                cursorToJsonObject(cursor, columnNames, jsonObject);
                jsonArray.put(jsonObject);
                cursor.moveToNext();
            }
        } catch (Exception e) {
            FIZZLog.e(e);
        } finally {
            if (cursor != null) cursor.close();
        }

        return jsonArray;
    }

    public JSONArray fetchAllRecordsJoinTable(String tableName1, String tableName2, String joinField) {
        Cursor cursor = null;
        onUpdate();
        JSONArray jsonArray = new JSONArray();
        try {
            SQLiteDatabase db = getReadableDatabase();

            // With SELECT * the join field appears in both tables. Same-named columns map to one
            // key, because a later put on a JSONObject replaces the earlier value.
            cursor = db.rawQuery("SELECT * FROM "  + tableName1 + " tablePrimary INNER JOIN " + tableName2 + " tableSecondary ON tablePrimary." + joinField + "=tableSecondary." + joinField, null);
            cursor.moveToFirst();
            String[] columnNames = cursor.getColumnNames();

            while (!cursor.isAfterLast()) {
                JSONObject jsonObject = new JSONObject();
                cursorToJsonObject(cursor, columnNames, jsonObject);
                jsonArray.put(jsonObject);
                cursor.moveToNext();
            }
        } catch (Exception e) {
            FIZZLog.e(e);
        } finally {
            if (cursor != null) cursor.close();
        }
        return jsonArray;
    }

    /**
     * Applies every queued write in one transaction, then sends each listener its result on the
     * executor. The lock held for the whole pass also blocks new adds and updateBatch until it
     * finishes.
     */
    public void onUpdate() {
        synchronized (this) {
            if (mEntityList.size() != 0) {
                try {
                    SQLiteDatabase database = getWritableDatabase();

                    // If the database isn't open, the queue is kept for the next call.
                    if (database.isOpen()) {
                        // Writes in one pass commit together or not at all.
                        database.beginTransaction();
                        long result = 0;
                        List<FIZZDBEntityPlatform> processedEntityList = new ArrayList<>();
                        List<FIZZRunnable> pendingCallbacks = new ArrayList<>();

                        try {
                        for (final FIZZDBEntityPlatform entity : mEntityList) {
                            switch (entity.getEntityType()) {
                                case Insert:
                                    result = insertInternal(database, entity.getTableName(), entity.getContentValues());
                                    break;
                                case Update:
                                    result = updateInternal(database, entity.getTableName(), entity.getSearchKeys(), entity.getSearchValues(), entity.getContentValues());
                                    break;
                                case UpdateReturn:
                                    result = updateInternal(database, entity.getTableName(), entity.getContentValues(), entity.getWhereClause(), entity.getWhereClauseArgs());
                                    break;
                                case Replace:
                                    result = replaceInternal(database, entity.getTableName(), entity.getContentValues(), entity.getWhereClause());
                                    break;
                                default:
                                    break;
                            }

                            if (entity.getQueryListener() != null) {
                                pendingCallbacks.add(new FIZZRunnable(Collections.singletonList(result)) {
                                    @Override
                                    public void run() {
                                        final long result = (long)getParams().get(0);
                                        entity.getQueryListener().onResult(result);
                                    }
                                });
                            }

                            processedEntityList.add(entity);
                        }
                        // If any write throws, this is skipped and endTransaction rolls everything
                        // back. The exception is logged at the outer catch, the entities stay
                        // queued for the next onUpdate, and no callback from this pass runs.
                        database.setTransactionSuccessful();
                        } finally {
                            database.endTransaction();
                        }

                        // Removes only the entities this pass processed.
                        mEntityList.removeAll(processedEntityList);
                        // Callbacks start after the transaction ends, so a listener that reads the
                        // database sees the committed rows.
                        for (FIZZRunnable callback : pendingCallbacks) {
                            FIZZExecutorService.executeTask(callback);
                        }
                    }
                } catch (Exception e) {
                    FIZZLog.e(e);
                }
            }
        }
    }
}
