/*
 * Shows one reminder from a transparent activity with no title bar. If the reminder carries a
 * link, it is handed to LinkifyWithMangoApps as a view intent and the activity closes at once.
 * Otherwise, the short note appears in a dialog, and closing the dialog closes the activity. It
 * reads the "com.ms.engage.REMINDER_*" extras filled in by NotificationService.
 */
package com.ms.engage.reminderwidget;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Window;

import androidx.appcompat.app.AlertDialog;

import com.ms.engage.R;
import com.ms.engage.ui.EngageBaseActivity;
import com.ms.engage.utils.KUtility;
import com.ms.engage.utils.UiUtility;
import com.ms.engage.widget.LinkifyWithMangoApps;
import com.ms.engage.widget.menudrawer.ColorDrawable;

import java.lang.ref.WeakReference;

public class ReminderRowActivity extends EngageBaseActivity {

    /**
     * Weak reference to the latest instance, used as the dialog's context; because it is weak, it
     * does not keep a finished activity in memory.
     */
    public static WeakReference<ReminderRowActivity> _instance = null;

    @Override
    public void onMAMCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is set up, so this call comes before
        // the superclass call.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onMAMCreate(savedInstanceState);
        _instance = new WeakReference<>(ReminderRowActivity.this);

        // A transparent background leaves only the dialog, or nothing, visible over the screen
        // beneath.
        ReminderRowActivity.this.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        final String reminder_mlink = getIntent().getStringExtra("com.ms.engage.REMINDER_MLINK");
        final String reminder_sourceID = getIntent().getStringExtra("com.ms.engage.REMINDER_SOURCEID");
        final String reminder_actualSource = getIntent().getStringExtra("com.ms.engage.REMINDER_SOURCE");
        final String reminder_shortNote = getIntent().getStringExtra("com.ms.engage.REMINDER_SHORT_NOTE");
        final String source_feed_id = getIntent().getStringExtra("com.ms.engage.REMINDER_SOURCE_FEED_ID");

        Log.d("ReminderWidget", "ReminderRowActivity---mlink::" + reminder_mlink +
                "::" + reminder_sourceID + "::" + reminder_actualSource + "::" + source_feed_id);

        // A link takes priority over the short note, and an empty link counts as no link.
        if(reminder_mlink != null && !TextUtils.isEmpty(reminder_mlink)) {
            Intent mapIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(reminder_mlink.trim()));
            LinkifyWithMangoApps linkifyWithMangoApps
                    = new LinkifyWithMangoApps(ReminderRowActivity.this, mapIntent);
            linkifyWithMangoApps.handleLinkifyText();
            // The activity finishes right after handing off the link, so linked reminders never
            // show the dialog.
            finish();
        } else {
            showReminderDialog(reminder_shortNote);
        }
    }


    private void showReminderDialog(String message) {
        // Both OK and cancel finish the activity, so it never stays open without a dialog. The
        // title is the reminder_list_title format string filled with the app's name.
        AlertDialog alertDialog = new AlertDialog.Builder(ReminderRowActivity._instance.get(), R.style.customMaterialDialogNoTiitle)
                .setTitle(String.format(getString(R.string.reminder_list_title), KUtility.INSTANCE.getAppName(ReminderRowActivity._instance.get())))
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish();
                    }
                })
                .setCancelable(true)
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        finish();
                    }
                }).create();

        UiUtility.showThemeAlertDialog(alertDialog, ReminderRowActivity._instance.get(), String.format(getString(R.string.reminder_list_title), KUtility.INSTANCE.getAppName(ReminderRowActivity._instance.get())));
        // Tapping outside the dialog or pressing back takes the cancel path and finishes the
        // activity.
        alertDialog.setCanceledOnTouchOutside(true);
    }
}
