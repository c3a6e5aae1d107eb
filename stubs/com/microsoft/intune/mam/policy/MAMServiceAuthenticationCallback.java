// Stand-in for the Intune MAM SDK's MAMServiceAuthenticationCallback (the SDK is not available here):
// the app gives the SDK a token for the management service; the stand-in never asks for one.
package com.microsoft.intune.mam.policy;

public interface MAMServiceAuthenticationCallback {

    String acquireToken(String upn, String aadId, String resourceId);
}
