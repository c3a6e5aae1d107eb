/*
 * Drives the SSO login WebView owned by a SingleSignOnWebView load task. Each page start shows the
 * spinner, turns an error URL into a decoded alert, and checks the cookies for the page URL for a
 * user_session. Once that cookie appears, loading stops and the session, plus any
 * login_access_error, goes back through setResult. The intent is then handed to handleLoginIntent
 * in the isTeamHealthApp build, or the activity finishes. Each page start rearms onPageFinished to
 * reveal the WebView once, and load errors show a toast.
 */
package com.ms.engage.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.media.LogHelper;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.ms.engage.R;
import com.ms.engage.utils.UiUtility;
import com.ms.engage.widget.MAToast;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

class SsoWebViewClient extends WebViewClient {

    public static final int INITIAL_STATE = 0;
    /**
     * Reset to INITIAL_STATE by every onPageStarted and raised by the first onPageFinished after
     * it.
     */
    private int pageFinished = INITIAL_STATE;
    final SingleSignOnWebView.WebViewLoadTask host;

    SsoWebViewClient(SingleSignOnWebView.WebViewLoadTask host) {
        super();
        this.host = host;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning false lets the WebView itself load every URL, including redirects.
        return false;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);

        if (host.owner.getResources().getBoolean(R.bool.isTeamHealthApp)) {

            // In the isTeamHealthApp build the second-factor page is shown in the WebView, with
            // the native login layout hidden.
            if (url.contains("/policy/second-factor?")) {

                host.owner.sendProgressCommand(1);
                host.owner.webView.setVisibility(View.VISIBLE);
                host.owner.findViewById(R.id.sso_login_layout).setVisibility(View.GONE);

            }

        }

        LogHelper.log("onPageStarted url is :", url, "SingleSignOnWebView");

        pageFinished = INITIAL_STATE;
        host.owner.progressBar.setVisibility(View.VISIBLE);
        if (url.contains("?saml=false&error_msg=")) {
            host.owner.webView.stopLoading();
            host.owner.sendProgressCommand(1);
            AlertDialog.Builder builder = new AlertDialog.Builder(host.owner._instance.get(), R.style.AppCompatAlertDialogStyle);
            try {
                // The message is everything after the last '=', URL-decoded, so
                // "...error_msg=Login%20failed" shows "Login failed".
                String message = URLDecoder.decode(url.substring(url.lastIndexOf("=") + 1), StandardCharsets.UTF_8.name());
                builder.setMessage(message);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            builder.setPositiveButton(host.owner.getString(R.string.ok), new DialogButtonClickListener(this, 2));
            builder.setCancelable(false);
            AlertDialog alert = builder.create();
            alert.requestWindowFeature(Window.FEATURE_NO_TITLE);
            UiUtility.showThemeAlertDialog(alert, host.owner._instance.get(), "");
        }

        String cookies = host.cookieManager.getCookie(url);
        LogHelper.log("onPageStarted All the cookies in a string:", cookies, "SingleSignOnWebView");
        // A missing cookie string or one without user_session just keeps the spinner up.
        if (cookies == null || !cookies.contains("user_session")) {
            host.owner.progressBar.setVisibility(View.VISIBLE);
        } else {
            host.owner.webView.stopLoading();
            int beginIndex = cookies.indexOf("user_session");
            // Skips the 12-character name and the '=' and keeps the rest of the string, so "a=1;
            // user_session=abc; b=2" yields "abc; b=2".
            String user_session = cookies.substring(beginIndex + 1 + 12);

            Intent i = new Intent();
            if (cookies.contains("login_access_error")) {
                String access_error = "";
                int index = cookies.indexOf("login_access_error");
                try {
                    // Decoding runs up to the next ';' after the name, or to the end if there is none. Any
                    // failure is swallowed and leaves the extra as "".
                    int trailingIndex = cookies.indexOf(";", index);
                    if (trailingIndex == -1) {
                        trailingIndex = cookies.length();
                    }
                    // Skips the 18-character name and the '='; "login_access_error=No%20access"
                    // yields "No access".
                    access_error = URLDecoder.decode(cookies.substring(index + 1 + 18, trailingIndex), StandardCharsets.UTF_8.name());
                } catch (Exception e) {
                }
                i.putExtra("Access_Error", access_error);
            }
            i.putExtra("User_Session", user_session);
            // The result is set before either handling path so it is in place if the activity
            // finishes.
            host.owner.setResult(Activity.RESULT_OK, i);

            if (host.owner.getResources().getBoolean(R.bool.isTeamHealthApp)) {

                host.owner.handleLoginIntent(i);

            } else {
                host.owner._instance = null;
                host.owner.progressBar.setVisibility(View.INVISIBLE);
                host.owner.isActivityPerformed= true;
                host.owner.finish();
            }

        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        LogHelper.log("onPageFinished url is :", url, "SingleSignOnWebView");

        // The guard limits the reveal to the first finish after each page start, because redirects
        // can finish more than once.
        if (pageFinished == INITIAL_STATE) {
            try {
                host.owner.webView.setVisibility(View.VISIBLE);
                host.owner.progressBar.setVisibility(View.INVISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
            pageFinished++;
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode,
                                String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);

        Log.w("SingleSignOnWebView", "errorCode - " + errorCode + " description " + description);

        // The toast shows the WebView's error description, and the progress command 1 sent next is
        // the same one sent for error URLs and the second-factor page.
        MAToast.makeText(host.owner.getApplicationContext(), description, Toast.LENGTH_SHORT);

        host.owner.sendProgressCommand(1);
    }
}
