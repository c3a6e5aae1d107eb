// Stand-in for MSAL's IAccount (the sign-in library is not available here).
package com.microsoft.identity.client;

public interface IAccount {

    String getUsername();

    String getId();

    String getTenantId();

    String getAuthority();
}
