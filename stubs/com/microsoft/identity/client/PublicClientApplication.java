// Stand-in for MSAL's PublicClientApplication (the sign-in library is not available here).
// There is no sign-in service: no account is ever signed in, and interactive sign-in always
// ends in onError, never with a token.
package com.microsoft.identity.client;

import android.app.Activity;
import android.content.Context;

import com.microsoft.identity.client.exception.MsalException;

public class PublicClientApplication {

    private PublicClientApplication() {
    }

    public static PublicClientApplication createMultipleAccountPublicClientApplication(Context context,
            int configFileResourceId) throws MsalException, InterruptedException {
        return new PublicClientApplication();
    }

    public void acquireToken(Activity activity, String[] scopes, AuthenticationCallback callback) {
        callback.onError(new MsalException("No sign-in service is available."));
    }

    public IAccount getAccount(String identifier) throws MsalException, InterruptedException {
        return null;
    }

    public boolean removeAccount(IAccount account) throws MsalException, InterruptedException {
        return false;
    }
}
