/*
 * Stores and reads search history through the HistoryDB helper: save inserts one record, remoAll
 * deletes every row, and getAll returns the distinct records, newest first, as History objects.
 * Each method opens the database, runs its statement and closes it again, so no connection is held
 * between calls.
 */
package com.rx.rxhm.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.rx.rxhm.bin.History;
import com.rx.rxhm.db.HistoryDB;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class HistoryDao {
	
	private HistoryDB historyDB;

	public HistoryDao(Context context){
		this.historyDB = new HistoryDB(context);
	}
	
	public void save(String name){
		SQLiteDatabase db = historyDB.getWritableDatabase();
		// The text is passed as a bound argument, so it is stored as given even if it contains
		// quotes. Saving the same text again adds a separate row.
		db.execSQL("insert into history(history_record) values(?)", new Object[]{name});
		db.close();
	}
	
	public void remoAll(){
		SQLiteDatabase db = historyDB.getWritableDatabase();
		db.execSQL("delete from history");
		db.close();
	}
	
	
	
	/**
	 * Rows pass through a LinkedHashSet, so the descending _id order of the query is kept in the
	 * returned list.
	 */
	public List<History> getAll(){
        Set<History> history = new LinkedHashSet<History>();
        List<History> lists = new ArrayList<History>();
		historyDB.getWritableDatabase();
		SQLiteDatabase db = historyDB.getReadableDatabase();
		
		// distinct removes repeated texts here, because History defines no equality of its own and
		// the set would not merge them.
		String sql = "select distinct history_record from history order by _id desc";
		Cursor cursor = db.rawQuery(sql, null);
		while(cursor.moveToNext()){
    		String history_record = cursor.getString(cursor.getColumnIndex("history_record"));
    		History history2 = new History();
    		history2.setHistory_record(history_record);
    		history.add(history2);
    		}
		if (history.size() == 0){
			cursor.close();
			db.close();
		}else {
			if (lists.size() == 0) {
				lists.addAll(history);
				cursor.close();
				db.close();
			}else {
				Iterator<History> it = lists.iterator();
	            while (it.hasNext()) {
	            	it.next();
					it.remove();
	            }
	            
	            lists.addAll(history);
	            cursor.close();
	            db.close();
			}   		
		}
        return lists;
	}

}
