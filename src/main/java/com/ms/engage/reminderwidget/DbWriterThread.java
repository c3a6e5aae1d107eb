/*
 * Rewrites the stored reminder table from Cache.reminderArrayList on a background thread, inside
 * one SQLite transaction: the old rows are deleted, then each cached reminder is added in list
 * order. A failure leaves the transaction unmarked, so endTransaction rolls the delete back and
 * the previous rows stay.
 */
package com.ms.engage.reminderwidget;

import android.database.sqlite.SQLiteDatabase;
import android.os.Process;
import android.util.Log;

import com.ms.engage.Cache.Cache;
import com.ms.engage.storage.DBManager;
import com.ms.engage.storage.ReminderWidgetTable;

class DbWriterThread extends Thread {
    SQLiteDatabase database = null;
    final ReminderListCallback callback;

    DbWriterThread(final ReminderListCallback callback) {
        this.callback = callback;
    }

    public void run() {
        try {
            database = new DBManager(callback.context).getWritableDatabase();
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
            database.beginTransaction();
            ReminderWidgetTable.deleteReminderNotifications(database);
            // The cache is read when the thread runs, not when it is constructed, so it writes
            // whatever list is cached at that moment.
            int rSize = Cache.reminderArrayList.size();
            if (rSize > 0) {
                for (int k = 0; k < rSize; k++) {
                    ReminderWidgetTable.addRecord(database, Cache.reminderArrayList.get(k));
                }
            }
            database.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("ReminderWidget", "Error");
        } finally {
            if (database != null) {
                if (database.inTransaction()) {
                    database.endTransaction();
                }
                database.close();
            }
        }
    }
}
