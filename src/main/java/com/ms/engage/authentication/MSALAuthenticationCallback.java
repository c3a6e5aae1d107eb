package com.ms.engage.authentication;

import android.content.Context;
import android.util.Log;

import com.microsoft.identity.client.exception.MsalException;
import com.microsoft.intune.mam.policy.MAMServiceAuthenticationCallback;

/**
 * Gives app protection a token for its service, for an account signed in through MSAL. Tokens come
 * only from an interactive sign-in (IntuneUtility.startInteractiveAuth), which needs a screen, so
 * here the answer is null: app protection then waits for that sign-in.
 */
public class MSALAuthenticationCallback implements MAMServiceAuthenticationCallback {

    private static final String TAG = "MSALAuthCallback";
    private final Context context;

    public MSALAuthenticationCallback(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public String acquireToken(String upn, String aadId, String resourceId) {
        try {
            if (MSALUtil.getAccount(context, aadId) == null) {
                Log.w(TAG, "No signed-in account for " + upn);
            } else {
                Log.w(TAG, "No token without an interactive sign-in for " + upn + ", resource " + resourceId);
            }
        } catch (MsalException | InterruptedException e) {
            Log.e(TAG, "Failed to look up the account of " + upn, e);
        }
        return null;
    }
}
