/*
 * Reads and writes rows of the channel table through ChannelDbHelper. Callers pass raw SQL where
 * clauses with ? arguments to hasChannel, getRecord and updateRecord, while insertRecord adds one
 * row and clearRecords empties the table. Each data method opens the database, does one operation
 * and closes it in a finally block, and catches errors to return false, zero or nothing instead of
 * throwing. getInstance hands out one lazily created manager, and close clears it so the next
 * getInstance builds a fresh helper.
 */
package com.jalrirex.app.common.channelcache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import core.util.base.Logger;

/**
 * 客户端栏目表管理类
 */
public class ChannelRecordManager implements ChannelRecordStore {

    private static final String TABLE_NAME = "channel";
    private ChannelDbHelper dbHelper = null;

    /**
     * Shared manager returned by getInstance; the public constructor can still create separate
     * managers, each with its own helper.
     */
    private static ChannelRecordManager instance = null;

    public ChannelRecordManager(Context context) {
        dbHelper = new ChannelDbHelper(context);
    }

    public static ChannelRecordManager getInstance(Context context) {
        if (null == instance) {
            instance = new ChannelRecordManager(context);
        }
        return instance;
    }

    /**
     * True when at least one row matches; a null where adds no WHERE clause, so it then reports
     * whether the table has any rows. Errors also give false.
     */
    public boolean hasChannel(String where, String[] paras) {
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            db = dbHelper.getReadableDatabase();
            cursor = db.query(true,
                    TABLE_NAME,
                    null,
                    where,
                    paras, null, null, null, null);
            return cursor.moveToNext();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
            if (db != null) {
                db.close();
            }
        }
        return false;
    }

    public boolean insertRecord(String catID, String conID, long record) {
        boolean insertSuccess = false;
        SQLiteDatabase db = null;
        try {
            db = dbHelper.getWritableDatabase();

            ContentValues values = new ContentValues();
            values.put("catID", catID);
            values.put("conID", conID);
            values.put("record", record);

            // insert returns -1 on failure instead of throwing; _id is filled by AUTOINCREMENT.
            long recordId = db.insert(TABLE_NAME, null, values);
            if (-1 != recordId) {
                insertSuccess = true;
            }
        } catch (Exception e) {
            Logger.debug("插入数据库失败：" + e.getMessage());
        } finally {
            if (db != null) {
                db.close();
            }
        }
        return insertSuccess;
    }

    public boolean updateRecord(ContentValues contentValues, String where, String[] args) {
        boolean updateSuccess = false;
        SQLiteDatabase db = null;
        try {
            db = dbHelper.getWritableDatabase();
            // update returns the count of changed rows, so a where that matches nothing is
            // reported as failure just like an error.
            int v = db.update(TABLE_NAME, contentValues, where, args);
            if (v > 0) {
                updateSuccess = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (db != null) {
                db.close();
            }
        }
        return updateSuccess;
    }

    public void close() {
        dbHelper.close();
        if (null != instance) {
            instance = null;
        }
    }

    public long getRecord(String where, String[] paras) {
        long record = 0;
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            db = dbHelper.getReadableDatabase();
            // Every column of every matching row is read as text, but only record is parsed, so
            // the last matching row wins: rows holding 5 then 9 give 9, and no match gives 0. A
            // null or empty record keeps the earlier value; non-numeric text makes parseLong
            // throw, which is caught and returns what was parsed before it.
            cursor = db.query(true, TABLE_NAME, null, where, paras, null, null, null, null);
            int column = cursor.getColumnCount();
            while (cursor.moveToNext()) {
                for (int i = 0; i < column; i++) {
                    String columnName = cursor.getColumnName(i);
                    int index = cursor.getColumnIndex(columnName);
                    String value = cursor.getString(index);
                    if (value == null) {
                        value = "";
                    }
                    if (columnName.equals("record") && !TextUtils.isEmpty(value)) {
                        record = Long.parseLong(value);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
            if (db != null) {
                db.close();
            }
        }
        return record;
    }

    public void clearRecords() {
        SQLiteDatabase db = null;
        try {
            db = dbHelper.getWritableDatabase();
            // Removes all rows but keeps the table; SQLite does not reset the AUTOINCREMENT
            // counter on DELETE, so new _id values continue upward.
            String sql = "DELETE FROM " + " " + TABLE_NAME + ";";
            db.execSQL(sql);
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            if (db != null) {
                db.close();
            }
        }
    }
}
