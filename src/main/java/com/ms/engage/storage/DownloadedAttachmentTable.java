/*
 * Keeps one column per attachment field: addRecord inserts rows, loadToCache rebuilds Attachment
 * objects in insertion order for the cache, and deleteAttachments empties the table.
 */
package com.ms.engage.storage;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ms.engage.Cache.Attachment;
import com.ms.engage.Cache.Cache;

/**
 * The attachments downloaded to the device, with the time of the download.
 */
public class DownloadedAttachmentTable {

	public static void addRecord(SQLiteDatabase db, String id, String feedId, String commentId, String name, int size,
								 String url, long downloadedTime) {
		ContentValues values = new ContentValues();
		values.put("attachment_id", id);
		values.put("feed_id", feedId);
		values.put("comment_id", commentId);
		values.put("name", name);
		values.put("size", size);
		values.put("url", url);
		values.put("downloaded_time", downloadedTime);
		// A plain insert: the table has no key, so each call adds a row, even for an attachment
		// already stored.
		db.insert(DBManager.DOWNLOADED_ATTACHMENTS_TABLE, null, values);
	}

	public static void loadToCache(SQLiteDatabase db) {
		// Ordering by rowid returns rows in the order they were inserted; the column indexes read
		// below follow this projection's order.
		Cursor cursor = db.query(DBManager.DOWNLOADED_ATTACHMENTS_TABLE, new String[]{"attachment_id", "feed_id",
				"comment_id", "name", "size", "url", "downloaded_time"}, null, null, null, null, "rowid");
		try {
			while (cursor.moveToNext()) {
				Cache.getInstance().addDownloadedAttachment(new Attachment(cursor.getString(0), cursor.getString(1),
						cursor.getString(2), cursor.getString(3), cursor.getInt(4), cursor.getString(5), cursor.getLong(6)));
			}
		} finally {
			// Closing in finally frees the cursor even if building an Attachment throws.
			cursor.close();
		}
	}

	public static void deleteAttachments(SQLiteDatabase db) {
		db.delete(DBManager.DOWNLOADED_ATTACHMENTS_TABLE, null, null);
	}
}
