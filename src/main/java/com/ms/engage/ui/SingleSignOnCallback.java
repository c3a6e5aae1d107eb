package com.ms.engage.ui;

import android.webkit.JavascriptInterface;

/**
 * The script interface of the single sign-on page: the page hands over the session and access token
 * at the end of the sign-in, and the login goes on on the main thread (LoginResultRunnable).
 */
public final class SingleSignOnCallback {

    public final SingleSignOnWebView singleSignOnWebView;

    public SingleSignOnCallback(SingleSignOnWebView singleSignOnWebView) {
        this.singleSignOnWebView = singleSignOnWebView;
    }

    @JavascriptInterface
    public void onLoginResult(String userSession, String accessToken) {
        singleSignOnWebView.runOnUiThread(new LoginResultRunnable(this, userSession, accessToken));
    }
}
