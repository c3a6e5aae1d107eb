// Stand-in for MSAL's IAuthenticationResult (the sign-in library is not available here).
// The stand-in sign-in produces one for the account it signs in.
package com.microsoft.identity.client;

public interface IAuthenticationResult {

    IAccount getAccount();

    String getAccessToken();
}
