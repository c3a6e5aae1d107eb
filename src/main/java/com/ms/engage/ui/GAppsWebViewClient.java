/*
 * Watches each page load of the GAppsWebView sign-in screen and turns it into a result for that
 * screen's caller. Every start resets pageState and inspects the URL and its cookies. A
 * ?gapps=false URL stops loading and shows a non-cancelable alert whose OK button closes the
 * screen. A user_session cookie stops loading, returns the session and any login_access_error text
 * through setResult, and finishes the screen. Without that cookie, handler message 2 is sent
 * unless a progress dialog is showing, and onPageFinished dismisses the progress dialog once per
 * load.
 */
package com.ms.engage.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Message;
import android.util.Log;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.ms.engage.R;
import com.ms.engage.utils.UiUtility;
import com.ms.engage.widget.MAToast;

import java.net.URLDecoder;

class GAppsWebViewClient extends WebViewClient {

    final GAppsWebView.LoadUrlTask host;
    /* 0 while a page is loading, 1 once that load has finished */
    private int pageState;

    GAppsWebViewClient(GAppsWebView.LoadUrlTask host) {
        super();
        this.host = host;
    }

    @SuppressWarnings("deprecation")
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning false lets the WebView load every URL itself, so each redirect of the sign-in
        // flow reaches onPageStarted.
        return false;
    }
    @Override
    public void onPageFinished(WebView view, String url) {
        Log.d(GAppsWebView.TAG, "onPageFinished url is :"+url);
        // Only the first finish after a start dismisses the dialog; later finish callbacks see 1
        // until onPageStarted resets the state.
        if (pageState == 0) {
            try {
                // activityRef can already be null after a session is captured, and the dialog is
                // touched only while that activity is still alive.
                if((host.gAppsWebView.progressDialog != null) && GAppsWebView.activityRef != null && (UiUtility.isActivityAlive((Activity) GAppsWebView.activityRef.get()))) {
                    host.gAppsWebView.progressDialog.dismiss();
                    host.gAppsWebView.progressDialog = null;
                }
            } catch (Exception e1) {
                e1.printStackTrace();
            }

            pageState = 1;
        }
    }
    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon)
    {
        super.onPageStarted(view, url, favicon);
        Log.d(GAppsWebView.TAG, "onPageStarted url is :"+url);
        pageState = 0;

        if(url.contains("?gapps=false"))
        {
            host.gAppsWebView.webView.stopLoading();

            if(host.gAppsWebView.progressDialog == null || !host.gAppsWebView.progressDialog.isShowing())
            {
                final Message msg = host.gAppsWebView.mHandler.obtainMessage(2,-148,-148);
                host.gAppsWebView.mHandler.sendMessage(msg);
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(GAppsWebView.activityRef.get(),R.style.AppCompatAlertDialogStyle);
            builder.setMessage(R.string.str_google_apps_not_configured);
            builder.setPositiveButton(host.gAppsWebView.getString(R.string.ok), (dialog, which) -> {
                dialog.dismiss();
                host.gAppsWebView.isActivityPerformed = true;
                host.gAppsWebView.finish();
            });
            builder.setCancelable(false);
            AlertDialog dialog = builder.create();
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            UiUtility.showThemeAlertDialog(dialog, GAppsWebView.activityRef.get(), null);
        }
        String cookies = host.cookieManager.getCookie(url);
        Log.d(GAppsWebView.TAG, "onPageStarted cookies present: " + (cookies != null));
        if (cookies != null && cookies.contains("user_session")) {
            // 12 is the length of "user_session", plus one for '='. For "a=1; user_session=xyz"
            // this gives "xyz". The value ends at the next ';', so cookies listed after it are
            // not included.
            String userSession = cookies.substring(cookies.indexOf("user_session") + 12 + 1);
            int sessionEnd = userSession.indexOf(';');
            if (sessionEnd >= 0) {
                userSession = userSession.substring(0, sessionEnd);
            }
            // A session cookie means sign-in is done, so loading stops and the caller receives
            // RESULT_OK instead of the page.
            host.gAppsWebView.webView.stopLoading();
            Intent returnIntent = new Intent();
            if(cookies.contains("login_access_error")) {
                // As with user_session, 18 plus one skips the name and '=', but here everything
                // after it is kept, including later cookies; if decoding throws, Access_Error is
                // an empty string.
                cookies = cookies.substring(cookies.indexOf("login_access_error") + 18 + 1);
                String loginError = "";
                try {
                    loginError = URLDecoder.decode(cookies, "UTF_8");
                } catch (Exception ignored) {
                }
                returnIntent.putExtra("Access_Error", loginError);
            }
            returnIntent.putExtra("User_Session", userSession);
            host.gAppsWebView.setResult(Activity.RESULT_OK, returnIntent);
            if((host.gAppsWebView.progressDialog != null) && GAppsWebView.activityRef != null && (UiUtility.isActivityAlive((Activity) GAppsWebView.activityRef.get()))) {
                host.gAppsWebView.progressDialog.dismiss();
                host.gAppsWebView.progressDialog = null;
            }
            // Cleared before finishing, which is why the progress-dialog checks test activityRef
            // for null.
            GAppsWebView.activityRef = null;
            host.gAppsWebView.finish();
        }else {
            // Sent on each start without a session cookie, including gapps=false URLs, unless a
            // progress dialog is already visible.
            if (host.gAppsWebView.progressDialog == null || !host.gAppsWebView.progressDialog.isShowing()) {
                final Message msg = host.gAppsWebView.mHandler.obtainMessage(2,-148,-148);
                host.gAppsWebView.mHandler.sendMessage(msg);
            }
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        Log.d(GAppsWebView.TAG, "errorCode - " + errorCode + " description " + description);
        // Errors only show the description as a short toast; the screen stays open and no result
        // is set.
        MAToast.makeText(host.gAppsWebView.getApplicationContext(), description, Toast.LENGTH_SHORT);
    }
}
