/*
 * Defines the SQLite file and the single cart table used by ShopCartManager. onCreate builds the
 * table when the database file is first created, and ShopCartManager also calls it directly after
 * dropping the table.
 */
package com.rx.rxhm.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class ShopCartOpenHelper extends SQLiteOpenHelper {
    public static final String DB_NAME = "rong.db";
    public static final String DB_TABLE_NAME = "shop";
    public static final int DB_VERSION = 1;
    public ShopCartOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }
    public ShopCartOpenHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // IF NOT EXISTS lets this statement run again on an existing database without failing.
        // Prices and pictures are stored as text, and only number and type as integers.
        String sql = "CREATE TABLE IF NOT EXISTS " + DB_TABLE_NAME + "" +
                "(_id  INTEGER PRIMARY KEY AUTOINCREMENT," +
                "shopCartId varchar, " +
                "name VARCHAR," +
                "price varchar," +
                "marketPrice varchar," +
                "pic varchar," +
                "number integer," +
                "type integer)";
        sqLiteDatabase.execSQL(sql);
    }
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
    }
}
