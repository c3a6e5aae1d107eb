/*
 * Runs the LinkedIn OAuth sign-in inside a full-screen WebView. On create, the activity records
 * itself in the static weak reference _instance. When a network is available, SetupWebViewTask
 * clears all cookies and then loads the authorization URL with the client id, redirect URL and
 * scope; with no network it shows the no-network message instead. The web view client is given the
 * SetupWebViewTask and reaches the activity through its linkedinWebView field. getAccessUrl builds
 * the token URL from the same redirect URL and client id that the authorization request sent, and
 * storeAccessToken saves the token where RetreiveLinkedInContactsTask reads it.
 */
package com.ms.engage.invitecontacts;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.webkit.CookieManager;
import android.webkit.WebView;

import com.ms.engage.R;
import com.ms.engage.ui.BaseActivity;
import com.ms.engage.utils.Utility;

import java.lang.ref.WeakReference;

/**
 * Signs in to LinkedIn in a web view (OAuth authorization code); LinkedinAuthWebViewClient catches
 * the redirect, exchanges the code for a token and imports the connections, after which the screen
 * returns RESULT_OK (RESULT_CANCELED when refused).
 */
public class LinkedinWebView extends BaseActivity {

    static final String REDIRECT_URL = "http://redirect.example/";
    /**
     * Weak, so this static field does not keep a finished activity alive; it holds null until
     * onMAMCreate sets it.
     */
    public static WeakReference<LinkedinWebView> _instance = new WeakReference<>(null);
    public ProgressDialog progressDialog;
    Context context;
    final String tag = "LinkedinWebView";
    private WebView webView;

    /** Clears old sessions off the main thread, then loads the LinkedIn sign-in page. */
    class SetupWebViewTask extends AsyncTask<Void, Void, Void> {
        /**
         * Captured here so the web view client, which receives only this task, can still reach the
         * activity.
         */
        final LinkedinWebView linkedinWebView = LinkedinWebView.this;

        @Override
        protected Void doInBackground(Void... voids) {
            // Removes every stored cookie so no earlier LinkedIn session carries into this
            // sign-in; the null argument means no completion callback is wanted.
            CookieManager.getInstance().removeAllCookies(null);
            return null;
        }

        @Override
        protected void onPostExecute(Void unused) {
            webView.getSettings().setJavaScriptEnabled(true);
            webView.setWebViewClient(new LinkedinAuthWebViewClient(this));
            // Each parameter is URI-encoded, so the space in the scope, for example, is sent as
            // %20.
            webView.loadUrl("https://www.linkedin.com/oauth/v2/authorization?response_type=code&client_id="
                    + Uri.encode(getString(R.string.linkedin_client_id)) + "&redirect_uri=" + Uri.encode(REDIRECT_URL)
                    + "&scope=" + Uri.encode("r_liteprofile r_emailaddress"));
        }
    }

    @Override
    public void onMAMCreate(Bundle savedInstanceState) {
        super.onMAMCreate(savedInstanceState);
        _instance = new WeakReference<>(this);
        context = this;
        webView = new WebView(this);
        setContentView(webView);
        setTitle(R.string.str_linked_in);
        if (Utility.isNetworkAvailable(this)) new SetupWebViewTask().execute();
        else handleNoNetworkMessage("");
    }

    void showProgressDialog2() {
        // Shows at most one dialog, because a call while one is showing does nothing; unlike the
        // import task's dialog, this one can be cancelled with the back key.
        if (progressDialog == null || !progressDialog.isShowing())
            progressDialog = ProgressDialog.show(this, null, getString(R.string.please_wait), true, true);
    }

    /** The token URL for an authorization code. */
    String getAccessUrl(String authorizationCode) {
        // The code is encoded too, so a code such as ab/c is sent as ab%2Fc; redirect_uri must
        // match the value sent with the authorization request.
        return "https://www.linkedin.com/oauth/v2/accessToken?grant_type=authorization_code&code=" + Uri.encode(authorizationCode)
                + "&redirect_uri=" + Uri.encode(REDIRECT_URL) + "&client_id=" + Uri.encode(getString(R.string.linkedin_client_id));
    }

    void storeAccessToken(String accessToken) {
        SharedPreferencesCredentialStore.getInstance(this).storeLinkedInToken(accessToken);
    }

    @Override
    public void onMAMDestroy() {
        // Dismissed before the activity goes away so the dialog does not outlive its window.
        if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
        super.onMAMDestroy();
    }
}
