// Stand-in for MSAL's MsalUserCancelException (the sign-in library is not available here).
package com.microsoft.identity.client.exception;

public class MsalUserCancelException extends MsalException {

    public MsalUserCancelException() {
        super("User cancelled the sign-in.");
    }
}
