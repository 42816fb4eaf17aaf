/*
 * Opens or creates history.db for HistoryDao; onCreate builds the history table on first use, and
 * onUpgrade rebuilds it when DB_VERSION rises.
 */
package com.rx.rxhm.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Database of the goods search history: table history(_id, history_record), used by HistoryDao.
 */
public class HistoryDB extends SQLiteOpenHelper {
    public static final String DB_NAME = "history.db";
    /**
     * Raising this makes the next open call onUpgrade, which deletes all saved history.
     */
    public static final int DB_VERSION = 1;

    public HistoryDB(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // AUTOINCREMENT makes ids keep rising and never reuse those of deleted rows, so _id order
        // is insertion order.
        db.execSQL("CREATE TABLE IF NOT EXISTS history("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "history_record VARCHAR)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS history");
        onCreate(db);
    }
}
