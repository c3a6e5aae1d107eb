package com.ms.engage.storage;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ms.engage.Cache.Feed;
import com.ms.engage.Cache.FeedsCache;

import java.util.ArrayList;

/**
 * The base feed table. Besides feeds it holds the "dummy" record, written each time the caches are
 * stored: the next start restores the caches only while that record exists. The helpers here serve
 * every feed table (one feed per row, as JSON).
 */
public class FeedTable {

	static final String TABLE = "feeds_table";

	public static void addDumyRecord(SQLiteDatabase db) {
		ContentValues values = new ContentValues();
		values.put("item_id", "dummy");
		db.insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
	}

	public static boolean isDummyRecordAvailable(SQLiteDatabase db, String id) {
		Cursor cursor = db.query(TABLE, new String[]{"item_id"}, "item_id = ?", new String[]{id}, null, null, null);
		try {
			return cursor.moveToFirst();
		} finally {
			cursor.close();
		}
	}

	public static void loadToCache(SQLiteDatabase db) {
		loadFeeds(db, TABLE);
	}

	public static void deleteFeeds(SQLiteDatabase db, boolean deleteAll) {
		deleteFeeds(db, TABLE, deleteAll);
	}

	static void addFeed(SQLiteDatabase db, String table, Feed feed) {
		DBManager.putModel(db, table, feed.id, feed);
	}

	/** The stored feeds, each also put in the master list. */
	static ArrayList<Feed> loadFeeds(SQLiteDatabase db, String table) {
		ArrayList<Feed> feeds = DBManager.getModels(db, table, null);
		for (Feed feed : feeds) {
			FeedsCache.getMasterFeedsList().put(feed.id, feed);
		}
		return feeds;
	}

	/** Deletes the stored feeds; deleteAll also removes the marker record. */
	static void deleteFeeds(SQLiteDatabase db, String table, boolean deleteAll) {
		db.delete(table, deleteAll ? null : "item_json IS NOT NULL", null);
	}
}
