/*
 * Stores searched city names as rows of the historyCity table and reads back the most recent ones.
 * Each method opens its own database handle and closes it before returning.
 */
package com.zaaach.citypicker.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class HistoryCityDao {

	HistoryCityDB hcdb;

	public HistoryCityDao(Context context) {
		hcdb = new HistoryCityDB(context);
	}

	/**
	 * 存储搜索记录
	 *
	 * @param history 搜索记录titile
	 */
	public void save(String history) {
		SQLiteDatabase db = hcdb.getWritableDatabase();
		// Each save adds a new row, even for a city already stored, so duplicates are removed only
		// when reading.
		db.execSQL("insert into historyCity(history) values(?)", new Object[]{history});
		db.close();
	}

	/**
	 * 获取搜索记录
	 * 最近5条
	 */
	public List<String> getAll() {
		// The set drops repeated cities and keeps the newest-first order.
		Set<String> set = new LinkedHashSet<String>();
		List<String> list = new ArrayList<String>();
		SQLiteDatabase db = hcdb.getWritableDatabase();
		db = hcdb.getReadableDatabase();
		// The limit applies before duplicates are dropped, so five rows holding one city saved
		// twice give four names.
		Cursor cursor = db.rawQuery("select * from historyCity order by _id desc limit 5", null);
		while (cursor.moveToNext()) {
			String city = cursor.getString(cursor.getColumnIndex("history"));
			set.add(city);
		}
		if (set.size() == 0) {
			cursor.close();
			db.close();
			return new ArrayList<String>();
		}
		list.addAll(set);
		cursor.close();
		db.close();
		return list;

	}
}
