// Stand-in for MSAL's MsalException (the sign-in library is not available here).
package com.microsoft.identity.client.exception;

public class MsalException extends Exception {

    public MsalException(String message) {
        super(message);
    }
}
