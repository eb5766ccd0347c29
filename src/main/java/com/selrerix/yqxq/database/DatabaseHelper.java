/*
 * Defines the local SQLite database, with a banner table and a one-column flag table, both created
 * the first time the file is opened.
 */
package com.selrerix.yqxq.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {
	/**
	 * onUpgrade is empty, so raising this version leaves existing tables and rows as they are.
	 */
	public static int databaseVersion = 1;
	private static String databaseName = "mydata.yiqixiangqian";
	public static String bannerTable = "guanggao";
	public static String flagTable = "gflag";
	/**
	 * _id INTEGER PRIMARY KEY is the SQLite rowid alias, so inserts that omit it get an increasing
	 * key.
	 */
	private String createBannerTableSql = "CREATE TABLE " + bannerTable
			+ "(_id INTEGER PRIMARY KEY,id TEXT,name TEXT,imageUrl TEXT,linkUrl TEXT);";
	private String createFlagTableSql = "CREATE TABLE " + flagTable
			+ "(_id INTEGER PRIMARY KEY,gFlag TEXT);";

	public DatabaseHelper(Context context) {
		super(context, databaseName, null, databaseVersion);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(createBannerTableSql);
		db.execSQL(createFlagTableSql);
	}
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
	
}
