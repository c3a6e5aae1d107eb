/*
 * Restores stored custom status options to the cache and deletes one by its text.
 */
package com.ms.engage.storage;

import android.database.sqlite.SQLiteDatabase;

import com.ms.engage.Cache.Cache;
import com.ms.engage.Cache.CustomStatusModel;

import java.util.ArrayList;

/**
 * The stored custom status options (Cache.customStatusOptions), keyed by their text.
 */
public class CustomStatusTable {

	static final String TABLE = "custom_status_table";

	public static void loadStatusdbtoCache(SQLiteDatabase db) {
		// Null id reads every row, in insertion order.
		ArrayList<CustomStatusModel> options = DBManager.getModels(db, TABLE, null);
		Cache.customStatusOptions.addAll(options);
	}

	public static void deleteRecord(SQLiteDatabase db, CustomStatusModel option) {
		// The name serves as item_id, removing only that option's row.
		DBManager.deleteModels(db, TABLE, option.name);
	}
}
