package com.ms.engage.storage;

import android.database.sqlite.SQLiteDatabase;

import com.ms.engage.Cache.Cache;
import com.ms.engage.Cache.Reminder;

import java.util.ArrayList;

/**
 * The reminders last shown by the reminder widget (Cache.reminderArrayList), for when the server
 * cannot be reached.
 */
public class ReminderWidgetTable {

	static final String TABLE = "reminder_widget_table";

	public static void addRecord(SQLiteDatabase db, Reminder reminder) {
		DBManager.putModel(db, TABLE, reminder.reminder_id, reminder);
	}

	public static void loadToCache(SQLiteDatabase db) {
		ArrayList<Reminder> reminders = DBManager.getModels(db, TABLE, null);
		Cache.reminderArrayList.addAll(reminders);
	}

	public static void deleteReminderNotifications(SQLiteDatabase db) {
		DBManager.deleteModels(db, TABLE, null);
	}
}
