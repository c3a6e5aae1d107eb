// Stand-in for the Intune MAM SDK's MAMEnrollmentManager (the SDK is not available here).
// No management service is present: no account is ever enrolled, so registering and
// unregistering do nothing.
package com.microsoft.intune.mam.policy;

public class MAMEnrollmentManager {

    public void registerAccountForMAM(String upn, String aadId, String tenantId, String authority) {
    }

    public void unregisterAccountForMAM(String upn) {
    }

    public void registerAuthenticationCallback(MAMServiceAuthenticationCallback callback) {
    }
}
