/*
 * Drives the sign-in page shown by LinkedinWebView. Each page start shows a progress dialog
 * through the activity's handler, and each page finish dismisses it unless that page was the
 * redirect. When a started URL begins with the redirect prefix, the code query parameter is
 * exchanged for an access token through AccessTokenWebService. A non-empty token is stored and
 * contact retrieval starts; an empty token, an error parameter or any exception clears stored
 * LinkedIn credentials and closes the activity with RESULT_CANCELED. With no network, loading
 * stops and the activity shows its no-network message.
 */
package com.ms.engage.invitecontacts;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ms.engage.utils.UiUtility;
import com.ms.engage.utils.Utility;

class LinkedinAuthWebViewClient extends WebViewClient {

    /**
     * Reset to 0 on each page start and set to 1 once a redirect URL has been processed;
     * onPageFinished dismisses the dialog only while it is 0, so the dialog stays up after the
     * redirect.
     */
    private int redirectHandled;
    /**
     * Gives access to the hosting LinkedinWebView activity, whose dialog, handler, context and
     * result methods are used throughout.
     */
    final LinkedinWebView.SetupWebViewTask listener;

    LinkedinAuthWebViewClient(LinkedinWebView.SetupWebViewTask listener) {
        this.listener = listener;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // Offline, nothing is dismissed here; onPageStarted has already stopped loading and shown
        // the no-network message.
        if(Utility.isNetworkAvailable(LinkedinWebView._instance.get()))
        {
            if (redirectHandled == 0) {
                // If dismissal throws, the exception is only printed and the field may stay set.
                try {
                    if (listener.linkedinWebView.progressDialog != null) {
                        listener.linkedinWebView.progressDialog.dismiss();
                        listener.linkedinWebView.progressDialog = null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        if (Utility.isNetworkAvailable(LinkedinWebView._instance.get())) {
            super.onPageStarted(view, url, favicon);
            redirectHandled = 0;
            // A dialog that is already showing is not shown again. The posted task re-checks the
            // weak reference and that the activity is alive, because it runs later and the
            // activity may have gone.
            if (!(listener.linkedinWebView.progressDialog != null && listener.linkedinWebView.progressDialog.isShowing())) {
                listener.linkedinWebView.mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if(LinkedinWebView._instance != null && UiUtility.isActivityAlive(LinkedinWebView._instance.get()))
                            listener.linkedinWebView.showProgressDialog2();
                    }
                });
            }
            // Only URLs under the redirect prefix are inspected; every other URL loads normally,
            // since shouldOverrideUrlLoading returns false.
            if (url.startsWith(
                    "http://redirect.example/")) {
                try {
                    if (url.indexOf("code=") != -1) {
                        // For example, a redirect ending in ?code=abc&state=x yields
                        // authorizationToken "abc", which getAccessUrl turns into the token
                        // request URL.
                        String authorizationToken = Uri.parse(url).getQueryParameter("code");
                        AccessTokenWebService accessTokenWebService = new AccessTokenWebService(LinkedinWebView._instance.get(),
                                listener.linkedinWebView.getAccessUrl(authorizationToken));
                        // The view shows a wait message while the token request runs.
                        view.setVisibility(View.VISIBLE);
                        view.loadData("Please Wait...","text/html", "utf-8");
                        String accessToken = accessTokenWebService.execute();

                        // A token of only whitespace counts as missing and ends the flow with
                        // RESULT_CANCELED.
                        if (accessToken == null || accessToken.trim().length() == 0) {
                            SharedPreferencesCredentialStore sharedCredentialStore = SharedPreferencesCredentialStore.getInstance(listener.linkedinWebView.context);
                            sharedCredentialStore.clearLinkedInCredentials();
                            listener.linkedinWebView.setResult(Activity.RESULT_CANCELED);
                            listener.linkedinWebView.isActivityPerformed = true;
                            listener.linkedinWebView.finish();
                        } else {
                            // The token is stored before RetreiveLinkedInContactsTask is started.
                            listener.linkedinWebView.storeAccessToken(accessToken);
                            new RetreiveLinkedInContactsTask(LinkedinWebView._instance.get(), true,true).execute();
                        }
                    } else if (url.indexOf("error=") != -1) {
                        SharedPreferencesCredentialStore sharedCredentialStore = SharedPreferencesCredentialStore.getInstance(listener.linkedinWebView.context);
                        sharedCredentialStore.clearLinkedInCredentials();
                        listener.linkedinWebView.setResult(Activity.RESULT_CANCELED);
                        listener.linkedinWebView.isActivityPerformed = true;
                        listener.linkedinWebView.finish();
                    }
                } catch (Exception e) {
                    // Any failure in parsing, the token request or the success path dismisses the
                    // dialog and ends the flow the same way as an error redirect.
                    e.printStackTrace();
                    try {
                        if (listener.linkedinWebView.progressDialog != null) {
                            listener.linkedinWebView.progressDialog.dismiss();
                            listener.linkedinWebView.progressDialog = null;
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    SharedPreferencesCredentialStore sharedCredentialStore = SharedPreferencesCredentialStore.getInstance(listener.linkedinWebView.context);
                    sharedCredentialStore.clearLinkedInCredentials();
                    listener.linkedinWebView.setResult(Activity.RESULT_CANCELED);
                    listener.linkedinWebView.isActivityPerformed = true;
                    listener.linkedinWebView.finish();
                }

                // Set even after finish, so the redirect page's own onPageFinished leaves the
                // dialog alone.
                redirectHandled = 1;
            }
        }
        else
        {
            view.stopLoading();
            listener.linkedinWebView.handleNoNetworkMessage("");
        }



    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning false lets the WebView load every URL itself; redirects are caught in
        // onPageStarted instead.
        return false;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        // Load errors are only logged under the activity's tag.
        Log.e(listener.linkedinWebView.tag, "ERR" + errorCode + ":" + description);
    }
}
