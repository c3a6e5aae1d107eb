/*
 * Restores stored documents into Cache.downloadedDocs, keyed by each document's id.
 */
package com.ms.engage.storage;

import android.database.sqlite.SQLiteDatabase;

import com.ms.engage.Cache.Cache;
import com.ms.engage.Cache.MFile;

import java.util.ArrayList;

/**
 * The stored downloaded documents, by id (Cache.downloadedDocs).
 */
public class DownloadedDocsTable {

	static final String TABLE = "downloaded_docs_table";

	public static void loadToCache(SQLiteDatabase db) {
		ArrayList<MFile> docs = DBManager.getModels(db, TABLE, null);
		for (MFile doc : docs) {
			// A document already in the map under the same id is replaced.
			Cache.downloadedDocs.put(doc.id, doc);
		}
	}
}
