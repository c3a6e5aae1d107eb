/*
 * Stores, restores and clears the user's own feeds via FeedTable helpers.
 */
package com.ms.engage.storage;

import android.database.sqlite.SQLiteDatabase;

import com.ms.engage.Cache.Feed;
import com.ms.engage.Cache.FeedsCache;

/**
 * The stored feeds of the user's own stream (FeedsCache.myFeedsList).
 */
public class MyFeedTable {

	static final String TABLE = "my_feeds_table";

	public static void addRecord(SQLiteDatabase db, Feed feed) {
		// Storing a feed again overwrites its row, keyed by feed id.
		FeedTable.addFeed(db, TABLE, feed);
	}

	public static void loadToCache(SQLiteDatabase db) {
		// Appends in stored order; each feed also lands in the master list.
		FeedsCache.myFeedsList.addAll(FeedTable.loadFeeds(db, TABLE));
	}

	public static void deleteFeeds(SQLiteDatabase db, boolean deleteAll) {
		FeedTable.deleteFeeds(db, TABLE, deleteAll);
	}
}
