package com.ms.engage.storage;

import android.database.sqlite.SQLiteDatabase;

/**
 * The stored delegated tasks of the previous user; emptied when another user signs in.
 */
public class DelegatedTasksTable {

	static final String TABLE = "delegated_tasks_table";

	public static void deleteRecord(SQLiteDatabase db) {
		DBManager.deleteModels(db, TABLE, null);
	}
}
