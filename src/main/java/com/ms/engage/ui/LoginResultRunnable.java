/*
 * Delivers a sign-on result to the single sign-on web view: when run it calls
 * hideProgressDialog(1) and then onLoginResult, passing firstValue as the user session and
 * secondValue as the access token.
 */
package com.ms.engage.ui;

public final class LoginResultRunnable implements Runnable {
    public final SingleSignOnCallback callback;
    public final String firstValue;
    public final String secondValue;
    public LoginResultRunnable(SingleSignOnCallback callback,String firstValue, String secondValue) {
        this.callback = callback;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }

    @Override
    public final void run() {
        SingleSignOnCallback callback1 = callback;
        String userSession = this.firstValue;
        String accessToken = this.secondValue;
        callback1.singleSignOnWebView.hideProgressDialog(1);
        callback1.singleSignOnWebView.onLoginResult( userSession, accessToken);
    }
}
