package com.ms.engage.storage;

import android.database.sqlite.SQLiteDatabase;

import com.ms.engage.Cache.AdvancedDocument;
import com.ms.engage.Cache.DocsCache;
import com.ms.engage.Cache.MFile;
import com.ms.engage.Cache.MFolder;

import java.util.ArrayList;

/**
 * The stored documents of the document tree, keyed by document id. Loading puts each one in
 * DocsCache.masterDocsList and under its parent folder when that folder is known.
 */
public class AdvancedDocumentsTable {

	static final String TABLE = "advanced_documents_table";

	public static void addFile(MFile file, SQLiteDatabase db) {
		DBManager.putModel(db, TABLE, file.id, file);
	}

	public static void deleteDocument(SQLiteDatabase db, String id) {
		DBManager.deleteModels(db, TABLE, id);
	}

	public static void loadToCache(SQLiteDatabase db) {
		ArrayList<AdvancedDocument> documents = DBManager.getModels(db, TABLE, null);
		for (AdvancedDocument document : documents)
			DocsCache.masterDocsList.put(document.id, document);
		for (AdvancedDocument document : documents) {
			Object parent = DocsCache.masterDocsList.get(document.parentDocID);
			if (parent instanceof MFolder) {
				if (document instanceof MFile)
					((MFolder) parent).files.add((MFile) document);
				else if (document instanceof MFolder)
					((MFolder) parent).folders.add((MFolder) document);
			}
		}
	}
}
