/*
 * Lets SQLiteOpenHelper decide when the schema must be built or rebuilt, using the bandwidth
 * table's create and drop statements.
 */
package org.ixtero.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Creates the bandwidth table, and recreates it when the schema version rises.
 */
public class OpenHelper extends SQLiteOpenHelper {

	public OpenHelper(Context context, String name, CursorFactory factory, int version) {
		super(context, name, factory, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(new BandwidthTableDefination().getCreateQuery());
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL(new BandwidthTableDefination().getDropQuery());
		// An upgrade discards every stored row: the table is dropped, then onCreate builds it
		// empty.
		onCreate(db);
	}
}
