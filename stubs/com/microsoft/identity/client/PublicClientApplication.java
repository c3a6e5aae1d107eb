// Stand-in for MSAL's PublicClientApplication (the sign-in library is not available here).
// There is no sign-in service and no page to sign in on: interactive sign-in signs in the account
// that the system property "stand-in.msal.account" names (the e-mail a user would type there) and
// hands over an access token for it, an unsigned JWT whose claims name it (upn) and the scopes;
// without the property it ends in onError. No account stays signed in.
package com.microsoft.identity.client;

import android.app.Activity;
import android.content.Context;
import android.util.Base64;

import com.microsoft.identity.client.exception.MsalException;

import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

public class PublicClientApplication {

    private PublicClientApplication() {
    }

    public static PublicClientApplication createMultipleAccountPublicClientApplication(Context context,
            int configFileResourceId) throws MsalException, InterruptedException {
        return new PublicClientApplication();
    }

    public void acquireToken(Activity activity, String[] scopes, AuthenticationCallback callback) {
        final String account = System.getProperty("stand-in.msal.account", "");
        if (account.isEmpty()) {
            callback.onError(new MsalException("No sign-in service is available."));
            return;
        }
        final String token;
        try {
            token = part(new JSONObject().put("alg", "none").put("typ", "JWT")) + "."
                    + part(new JSONObject().put("upn", account).put("scp", String.join(" ", scopes))) + ".";
        } catch (org.json.JSONException e) {
            callback.onError(new MsalException(e.toString()));
            return;
        }
        final IAccount signedIn = new IAccount() {
            public String getUsername() { return account; }
            public String getId() { return account; }
            public String getTenantId() { return ""; }
            public String getAuthority() { return ""; }
        };
        callback.onSuccess(new IAuthenticationResult() {
            public IAccount getAccount() { return signedIn; }
            public String getAccessToken() { return token; }
        });
    }

    private static String part(JSONObject json) {
        return Base64.encodeToString(json.toString().getBytes(StandardCharsets.UTF_8),
                Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
    }

    public IAccount getAccount(String identifier) throws MsalException, InterruptedException {
        return null;
    }

    public boolean removeAccount(IAccount account) throws MsalException, InterruptedException {
        return false;
    }
}
