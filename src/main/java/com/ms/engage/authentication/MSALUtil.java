package com.ms.engage.authentication;

import android.app.Activity;
import android.content.Context;

import com.microsoft.identity.client.AuthenticationCallback;
import com.microsoft.identity.client.IAccount;
import com.microsoft.identity.client.PublicClientApplication;
import com.microsoft.identity.client.exception.MsalException;

/**
 * Holds the app's single MSAL client, created on first use from the MSAL configuration shipped as
 * the raw resource "auth_config", and runs sign-in and sign-out through it.
 */
public final class MSALUtil {

    private static PublicClientApplication clientApplication;

    private MSALUtil() {
    }

    private static synchronized PublicClientApplication getClient(Context context)
            throws MsalException, InterruptedException {
        if (clientApplication == null) {
            Context appContext = context.getApplicationContext();
            // The configuration depends on the app's registration, so it is looked up by name.
            int configId = appContext.getResources().getIdentifier("auth_config", "raw", appContext.getPackageName());
            clientApplication = PublicClientApplication.createMultipleAccountPublicClientApplication(appContext, configId);
        }
        return clientApplication;
    }

    /**
     * Starts an interactive sign-in for scopes; the result reaches callback. loginHint (may be
     * null) is the user name to suggest; the client takes none, so it is not passed on.
     */
    public static void acquireToken(Activity activity, String[] scopes, String loginHint, AuthenticationCallback callback)
            throws MsalException, InterruptedException {
        getClient(activity).acquireToken(activity, scopes, callback);
    }

    /** The signed-in account with this id, or null. */
    public static IAccount getAccount(Context context, String aadId) throws MsalException, InterruptedException {
        return getClient(context).getAccount(aadId);
    }

    /** Signs out the account with this id, if it is signed in. */
    public static void signOutAccount(Context context, String aadId) throws MsalException, InterruptedException {
        IAccount account = getAccount(context, aadId);
        if (account != null) {
            getClient(context).removeAccount(account);
        }
    }
}
