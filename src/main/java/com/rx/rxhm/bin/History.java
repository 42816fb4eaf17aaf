/*
 * Holds one search-history entry, an integer id and the recorded text, and prints both in toString
 * for logging.
 */
package com.rx.rxhm.bin;

public class History {
	private int id;
	private String history_record;
	
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getHistory_record() {
		return history_record;
	}
	public void setHistory_record(String history_record) {
		this.history_record = history_record;
	}
	@Override
	public String toString() {
		return "History[ id:" + id + ", history_record : " + history_record+ "]";
	}
}
