/*
 * Keeps the MSAL account's four fields under fixed keys in one private preferences file:
 * saveAccount writes them in a single edit, getAccount rebuilds the account and treats a missing
 * user name as none saved, and clearAccount empties the whole file.
 */
package com.ms.engage.authentication;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the MSAL account (MSALAppAccount) in the app's preferences, so it can be registered with,
 * or removed from, app protection later.
 */
public final class MSALAppSettings {

    /**
     * Only these keys live in the file, so clearing it all removes just the account.
     */
    private static final String PREFS_NAME = "msal_app_settings";
    private static final String KEY_UPN = "upn";
    private static final String KEY_AAD_ID = "aad_id";
    private static final String KEY_TENANT_ID = "tenant_id";
    private static final String KEY_AUTHORITY = "authority";

    private MSALAppSettings() {
    }

    public static void saveAccount(Context context, MSALAppAccount account) {
        prefs(context).edit()
                .putString(KEY_UPN, account.upn)
                .putString(KEY_AAD_ID, account.aadid)
                .putString(KEY_TENANT_ID, account.tenantID)
                .putString(KEY_AUTHORITY, account.authority)
                .apply();
    }

    /** The saved account, or null when none is saved. */
    public static MSALAppAccount getAccount(Context context) {
        SharedPreferences prefs = prefs(context);
        String upn = prefs.getString(KEY_UPN, null);
        // No UPN means no saved account, even if other keys remain.
        if (upn == null) {
            return null;
        }
        return new MSALAppAccount(upn, prefs.getString(KEY_AAD_ID, null), prefs.getString(KEY_TENANT_ID, null),
                prefs.getString(KEY_AUTHORITY, null));
    }

    public static void clearAccount(Context context) {
        prefs(context).edit().clear().apply();
    }

    private static SharedPreferences prefs(Context context) {
        // The application context makes every caller reach the same file, whatever context it
        // passes.
        return context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
