package com.ms.engage.storage;

import android.database.sqlite.SQLiteDatabase;

/**
 * The stored tasks of the previous user; emptied when another user signs in.
 */
public class TasksTable {

	static final String TABLE = "tasks_table";

	public static void deleteRecord(SQLiteDatabase db) {
		DBManager.deleteModels(db, TABLE, null);
	}
}
