/*
 * Imports the connections of the connected LinkedIn account through the LinkedIn API connections
 * call, projecting each person's id, localized first and last names and email. The shared base
 * class handles the token check, the request and filling linkedinContactsColleagueList; this class
 * only supplies the token and parses the reply.
 */
package com.ms.engage.invitecontacts;

import android.content.Context;

import com.ms.engage.Cache.EngageUser;
import com.ms.engage.Cache.MAColleaguesCache;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/** Reads the LinkedIn connections of the connected account into MAColleaguesCache.linkedinContactsColleagueList. */
public class RetreiveLinkedInContactsTask extends ContactsImportTask {

    public RetreiveLinkedInContactsTask(Context context, boolean showProgress, boolean finishWhenDone) {
        super(context, showProgress, finishWhenDone,
                "https://api.linkedin.com/v2/connections?q=viewer&projection=(elements*(to~(id,localizedFirstName,localizedLastName,emailAddress)))",
                MAColleaguesCache.linkedinContactsColleagueList);
    }

    @Override
    protected String token() {
        return SharedPreferencesCredentialStore.getInstance(context).getLinkedInToken();
    }

    @Override
    protected ArrayList<EngageUser> parse(String reply) throws Exception {
        ArrayList<EngageUser> contacts = new ArrayList<>();
        // A reply without elements yields an empty list.
        JSONArray elements = new JSONObject(reply).optJSONArray("elements");
        for (int i = 0; elements != null && i < elements.length(); i++) {
            // The projected profile sits under the key "to~", and entries without it are skipped.
            JSONObject person = elements.getJSONObject(i).optJSONObject("to~");
            if (person == null) continue;
            EngageUser user = new EngageUser(person.optString("id"),
                    (person.optString("localizedFirstName") + " " + person.optString("localizedLastName")).trim());
            // Empty when the profile has no email address.
            user.emailId = person.optString("emailAddress");
            contacts.add(user);
        }
        return contacts;
    }
}
