/*
 * Stores one access token per contact source in a private SharedPreferences file through a single
 * process-wide instance. Reads return an empty string when no token is saved, and the import tasks
 * take that to mean the source is not connected. Writes use apply, so they reach memory at once
 * and disk later.
 */
package com.ms.engage.invitecontacts;

import android.content.Context;
import android.content.SharedPreferences;

/** Keeps the access tokens of the contact sources (Google, LinkedIn) in the app's private preferences. */
public class SharedPreferencesCredentialStore {

    private static final String PREFS_NAME = "contact_source_credentials";
    private static final String GOOGLE_TOKEN = "google_access_token";
    private static final String LINKEDIN_TOKEN = "linkedin_access_token";
    private static SharedPreferencesCredentialStore instance;
    private final SharedPreferences prefs;

    private SharedPreferencesCredentialStore(Context context) {
        // The application context is kept, so the singleton does not hold on to the activity that
        // first asked for it.
        prefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * synchronized so two threads cannot create two instances; later calls ignore the context they
     * pass.
     */
    public static synchronized SharedPreferencesCredentialStore getInstance(Context context) {
        if (instance == null) instance = new SharedPreferencesCredentialStore(context);
        return instance;
    }

    public String getGoogleToken() {
        return prefs.getString(GOOGLE_TOKEN, "");
    }

    public void storeGoogleToken(String token) {
        prefs.edit().putString(GOOGLE_TOKEN, token).apply();
    }

    public String getLinkedInToken() {
        return prefs.getString(LINKEDIN_TOKEN, "");
    }

    public void storeLinkedInToken(String token) {
        prefs.edit().putString(LINKEDIN_TOKEN, token).apply();
    }

    /**
     * Removing the key makes getLinkedInToken return an empty string again, so the LinkedIn import
     * then sends no request.
     */
    public void clearLinkedInCredentials() {
        prefs.edit().remove(LINKEDIN_TOKEN).apply();
    }
}
