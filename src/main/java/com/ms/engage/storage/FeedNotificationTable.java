/*
 * Restores stored notifications to the cache list and empties the table.
 */
package com.ms.engage.storage;

import android.database.sqlite.SQLiteDatabase;

import com.ms.engage.Cache.Cache;
import com.ms.engage.Cache.EngageNotification;

import java.util.ArrayList;

/**
 * The stored notifications (Cache.notificationsList).
 */
public class FeedNotificationTable {

	static final String TABLE = "feed_notifications_table";

	public static void loadToCache(SQLiteDatabase db) {
		ArrayList<EngageNotification> notifications = DBManager.getModels(db, TABLE, null);
		// Appends in stored order to whatever the list already holds.
		Cache.notificationsList.addAll(notifications);
	}

	public static void deleteNotifications(SQLiteDatabase db) {
		// A null id deletes every row.
		DBManager.deleteModels(db, TABLE, null);
	}
}
