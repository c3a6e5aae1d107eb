package com.ms.engage.invitecontacts;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.ms.engage.Cache.EngageUser;
import com.ms.engage.R;

import java.util.ArrayList;

/**
 * Reads the contacts of a connected source with its stored token and puts them in the source's
 * list. With showProgress a wait dialog shows; with finishWhenDone the calling activity closes with
 * RESULT_OK, or RESULT_CANCELED when the contacts could not be read.
 */
abstract class ContactsImportTask extends AsyncTask<Void, Void, ArrayList<EngageUser>> {

    protected final Context context;
    private final boolean showProgress;
    private final boolean finishWhenDone;
    private final String contactsUrl;
    /** The cache list the contacts go to. */
    private final ArrayList<EngageUser> target;
    private ProgressDialog progressDialog;

    ContactsImportTask(Context context, boolean showProgress, boolean finishWhenDone, String contactsUrl, ArrayList<EngageUser> target) {
        this.context = context;
        this.showProgress = showProgress;
        this.finishWhenDone = finishWhenDone;
        this.contactsUrl = contactsUrl;
        this.target = target;
    }

    /** The source's token, empty when it is not connected. */
    protected abstract String token();

    /** The contacts in the source's reply. */
    protected abstract ArrayList<EngageUser> parse(String reply) throws Exception;

    @Override
    protected void onPreExecute() {
        if (showProgress && context instanceof Activity)
            progressDialog = ProgressDialog.show(context, null, context.getString(R.string.please_wait), true, false);
    }

    @Override
    protected ArrayList<EngageUser> doInBackground(Void... params) {
        String token = token();
        if (token.isEmpty()) return new ArrayList<>();
        try {
            return parse(ContactsHttp.request(contactsUrl, "GET", token));
        } catch (Exception e) {
            Log.e(getClass().getSimpleName(), "doInBackground: " + e.getMessage());
            return null;
        }
    }

    @Override
    protected void onPostExecute(ArrayList<EngageUser> contacts) {
        if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
        if (contacts != null) {
            target.clear();
            target.addAll(contacts);
        }
        if (finishWhenDone && context instanceof Activity) {
            ((Activity) context).setResult(contacts != null ? Activity.RESULT_OK : Activity.RESULT_CANCELED);
            ((Activity) context).finish();
        }
    }
}
