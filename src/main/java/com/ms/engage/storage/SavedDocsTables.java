package com.ms.engage.storage;

import android.database.sqlite.SQLiteDatabase;

import com.ms.engage.Cache.DocsCache;
import com.ms.engage.Cache.MFile;

import java.util.ArrayList;

/**
 * The documents saved for offline use (DocsCache.downloadDocuments), keyed by document id.
 */
public class SavedDocsTables {

	static final String TABLE = "saved_docs_table";

	/** Adds the stored documents that the list does not hold yet. */
	public static void loadToCache(SQLiteDatabase db) {
		ArrayList<MFile> files = DBManager.getModels(db, TABLE, null);
		for (MFile file : files) {
			if (DocsCache.downloadDocuments.getElement(file.id) == null)
				DocsCache.downloadDocuments.add(file);
		}
	}

	public static void deleteDownloadedDocument(SQLiteDatabase db, String id) {
		DBManager.deleteModels(db, TABLE, id);
	}

	public static void updateFileVersionNumber(SQLiteDatabase db, String id, String versionNumber) {
		ArrayList<MFile> files = DBManager.getModels(db, TABLE, id);
		for (MFile file : files) {
			file.versionNumber = versionNumber;
			DBManager.putModel(db, TABLE, id, file);
		}
	}
}
