/*
 * Opens the "record.db" SQLite file at schema version 4 and keeps one table, channel, with a
 * category id, content id and numeric record per row. onCreate builds the table. onUpgrade checks
 * the live table with hasColumn and, when catID is missing, drops and rebuilds it, so older rows
 * are discarded rather than migrated.
 */
package com.jalrirex.app.common.channelcache;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class ChannelDbHelper extends SQLiteOpenHelper {
    private Context context;

    public ChannelDbHelper(Context context) {
        // Raising this version number makes SQLiteOpenHelper run onUpgrade on devices that hold an
        // older file; null selects the default cursor factory.
        super(context, "record.db", null, 4);
        this.context = context;
    }

    private boolean hasColumn(SQLiteDatabase db, String tableName, String columnName) {
        boolean result = false;
        Cursor cursor = null;
        try {
            // LIMIT 0 returns no rows but still carries the table's column names, so the check
            // reads no data; a query error, such as a missing table, is printed and leaves result
            // false.
            cursor = db.rawQuery("SELECT * FROM " + tableName + " LIMIT 0", null);
            //如果该行为空，就表示该字段不存在
            if (null != cursor && -1 != cursor.getColumnIndex(columnName)) {
                result = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return result;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table if not exists channel(_id INTEGER PRIMARY KEY AUTOINCREMENT, catID TEXT , conID TEXT , record INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        //检查channel表的catID列是否存在
        if (!hasColumn(db, "channel", "catID")) {
            db.execSQL("drop table channel");
            onCreate(db);
        }
    }
}
