/*
 * Imports Google contacts through the People API connections call, asking for names and email
 * addresses with pageSize 1000 and reading a single reply. The base class reads the token, fetches
 * the reply and passes it to parse. Its onPostExecute fills googleContactsColleagueList, and this
 * class then calls the completion listener, whether or not the read succeeded.
 */
package com.ms.engage.invitecontacts;

import android.content.Context;

import com.ms.engage.Cache.EngageUser;
import com.ms.engage.Cache.MAColleaguesCache;
import com.ms.engage.callback.IAsyncTaskOnCompletionListener;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Reads the Google contacts with an email address of the connected account into
 * MAColleaguesCache.googleContactsColleagueList, then tells the completion listener.
 */
public class RetreiveGoogleContactsTask extends ContactsImportTask {

    /**
     * Optional; it must be set before the task ends to be called.
     */
    private IAsyncTaskOnCompletionListener onCompletionListener;

    public RetreiveGoogleContactsTask(Context context, boolean showProgress, boolean finishWhenDone) {
        super(context, showProgress, finishWhenDone,
                "https://people.googleapis.com/v1/people/me/connections?personFields=names,emailAddresses&pageSize=1000",
                MAColleaguesCache.googleContactsColleagueList);
    }

    public void setOnCompletionListener(IAsyncTaskOnCompletionListener listener) {
        onCompletionListener = listener;
    }

    @Override
    protected String token() {
        // An empty string means no Google account is connected, and the base class then returns an
        // empty list without sending a request.
        return SharedPreferencesCredentialStore.getInstance(context).getGoogleToken();
    }

    @Override
    protected ArrayList<EngageUser> parse(String reply) throws Exception {
        ArrayList<EngageUser> contacts = new ArrayList<>();
        JSONArray people = new JSONObject(reply).optJSONArray("connections");
        // A reply without connections yields an empty list rather than an error.
        for (int i = 0; people != null && i < people.length(); i++) {
            JSONObject person = people.getJSONObject(i);
            JSONArray emails = person.optJSONArray("emailAddresses");
            // People without an email are skipped, because the email serves as the person's id
            // here.
            if (emails == null || emails.length() == 0) continue;
            String email = emails.getJSONObject(0).optString("value");
            JSONArray names = person.optJSONArray("names");
            // The first email becomes the id, and the first displayName becomes the name, or the
            // email when displayName is missing: with no displayName and email e, both id and name
            // are e.
            EngageUser user = new EngageUser(email, names != null && names.length() > 0
                    ? names.getJSONObject(0).optString("displayName", email) : email);
            user.emailId = email;
            contacts.add(user);
        }
        return contacts;
    }

    @Override
    protected void onPostExecute(ArrayList<EngageUser> contacts) {
        // The cache is filled first, so the listener already sees the new list.
        super.onPostExecute(contacts);
        if (onCompletionListener != null) onCompletionListener.asyncTaskOnCompleted();
    }
}
