/*
 * Stores, restores and clears primary feeds via FeedTable helpers; loading splits them into the
 * two primary lists.
 */
package com.ms.engage.storage;

import android.database.sqlite.SQLiteDatabase;

import com.ms.engage.Cache.Feed;
import com.ms.engage.Cache.FeedsCache;

/**
 * The stored primary feeds, read and unread (FeedsCache.primaryFeedsList and unreadPrimaryFeedsList).
 */
public class PrimaryFeedTable {

	static final String TABLE = "primary_feeds_table";

	public static void addRecord(SQLiteDatabase db, Feed feed) {
		FeedTable.addFeed(db, TABLE, feed);
	}

	public static void loadToCache(SQLiteDatabase db) {
		for (Feed feed : FeedTable.loadFeeds(db, TABLE)) {
			FeedsCache.primaryFeedsList.add(feed);
			// An unseen feed goes into both lists, the same object in each, so primaryFeedsList
			// holds every stored feed.
			if (feed.isUnseen)
				FeedsCache.unreadPrimaryFeedsList.add(feed);
		}
	}

	public static void deleteFeeds(SQLiteDatabase db, boolean deleteAll) {
		FeedTable.deleteFeeds(db, TABLE, deleteAll);
	}
}
