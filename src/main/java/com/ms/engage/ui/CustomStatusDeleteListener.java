/*
 * Deletes one custom status option when a dialog button is clicked. The row is removed from the
 * database first, then from Cache.customStatusOptions, and then the adapter is told to redraw. If
 * the deleted option matches the user's current custom status, the status shown on screen is
 * cleared and the activity's result is set to RESULT_OK.
 */
package com.ms.engage.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;

import com.ms.engage.Cache.Cache;
import com.ms.engage.Engage;
import com.ms.engage.storage.CustomStatusTable;
import com.ms.engage.storage.DBManager;
import com.ms.engage.utils.Utility;

class CustomStatusDeleteListener implements DialogInterface.OnClickListener
{
    final CustomStatusListAdapter adapter;
    /**
     * Index into Cache.customStatusOptions, fixed when the listener is built. It must still point
     * at the same option when the click arrives, since the database delete, the status comparison
     * and the in-memory removal all read it.
     */
    final int position;
    
    CustomStatusDeleteListener(CustomStatusListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The database delete runs under Cache.lock. The database is closed in finally even if the
        // delete throws. If the delete throws, the exception is printed and the in-memory removal
        // below is skipped.
        synchronized (Cache.lock) {
            SQLiteDatabase db = null;
            try {
                try {
                    db = new DBManager(adapter.context).getWritableDatabase();

                    CustomStatusTable.deleteRecord(db, Cache.customStatusOptions.get(position));
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    return;
                }
            }
            finally {
                if (db != null) {
                    db.close();
                }
            }
        }
        
        if (Cache.customStatusOptions.get(position).toString().equals(Engage.myCustomStatus)) {
            Utility.updateCustomStatusOnUI(Engage.myUser.presence, "", adapter.activity, adapter.customStatusView);
            adapter.activity.setResult(Activity.RESULT_OK);
        }
        Cache.customStatusOptions.remove(position);
        adapter.notifyDataSetChanged();
    }
}
