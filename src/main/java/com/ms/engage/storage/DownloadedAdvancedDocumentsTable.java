package com.ms.engage.storage;

import android.database.sqlite.SQLiteDatabase;

/**
 * The stored downloaded documents of the previous user; emptied when another user signs in.
 */
public class DownloadedAdvancedDocumentsTable {

	static final String TABLE = "downloaded_advanced_documents_table";

	public static void deleteDownloadedDocuments(SQLiteDatabase db) {
		DBManager.deleteModels(db, TABLE, null);
	}
}
