/*
 * Stores secondary feeds in secondary_feeds_table through FeedTable's shared helpers and loads
 * them back into FeedsCache.
 */
package com.ms.engage.storage;

import android.database.sqlite.SQLiteDatabase;

import com.ms.engage.Cache.Feed;
import com.ms.engage.Cache.FeedsCache;

/**
 * The stored secondary feeds, read and unread (FeedsCache.secondaryFeedsList and unreadSecondaryFeedsList).
 */
public class SecondaryFeedTable {

	static final String TABLE = "secondary_feeds_table";

	public static void addRecord(SQLiteDatabase db, Feed feed) {
		FeedTable.addFeed(db, TABLE, feed);
	}

	public static void loadToCache(SQLiteDatabase db) {
		for (Feed feed : FeedTable.loadFeeds(db, TABLE)) {
			FeedsCache.secondaryFeedsList.add(feed);
			// Every feed joins secondaryFeedsList, and only unseen ones also join the unread list,
			// so one object can sit in both. Neither list is cleared first.
			if (feed.isUnseen)
				FeedsCache.unreadSecondaryFeedsList.add(feed);
		}
	}

	public static void deleteFeeds(SQLiteDatabase db, boolean deleteAll) {
		FeedTable.deleteFeeds(db, TABLE, deleteAll);
	}
}
