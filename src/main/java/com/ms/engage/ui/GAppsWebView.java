/*
 * Opens a web view that posts to the chosen domain's gapps path after clearing cookies, so the
 * login starts without earlier session cookies. onMAMCreate reads the domain from the url extra
 * and starts LoadUrlTask. The task clears cookies on the UI thread and waits one second off it. It
 * then configures the WebView, installs GAppsWebViewClient and sets the view as content. handleUI
 * shows a progress dialog for one specific message.
 */
package com.ms.engage.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.os.SystemClock;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.microsoft.intune.mam.client.widget.MAMWebView;
import com.ms.engage.R;
import com.ms.engage.utils.UiUtility;
import com.ms.engage.utils.Utility;

import java.lang.ref.WeakReference;

public class GAppsWebView extends BaseActivity {
    WebView webView;
    ProgressDialog progressDialog;
    static final String TAG = "GAppsWebView";
    private String domain = "";
    static WeakReference<GAppsWebView> activityRef;

    @Override
    public void handleUI(Message msg) {
        // Only messages with what 2 and arg1 -148 open a cancelable, untitled, indeterminate
        // progress dialog, and only while the referenced activity is still alive.
        if (msg.what == 2 && msg.arg1 == -148) {
            if (activityRef == null || !UiUtility.isActivityAlive(activityRef.get()))
                return;
            progressDialog = new ProgressDialog(activityRef.get(), R.style.customMaterialDialogNoTiitle);
            progressDialog.setCancelable(true);
            progressDialog.setTitle("");
            progressDialog.setIndeterminate(true);
            progressDialog.setMessage(getString(R.string.please_wait_txt));
            progressDialog.show();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back walks the web history first; the default back handling runs only when there is no
        // page to return to.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            isActivityPerformed = true;
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onMAMCreate(Bundle savedInstanceState) {

        // Window features must be requested before any content view is set, so this call precedes
        // super and the later setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onMAMCreate(savedInstanceState);
        activityRef = new WeakReference<>(this);
        // The WebView exists from here but becomes the content view only in onPostExecute, about a
        // second later.
        webView = new MAMWebView(this);
        final Intent intent = getIntent();
        if (intent.getExtras() != null) {
            domain = intent.getExtras().getString("url", "");
        }

        isActivityPerformed = true;
        // Runs on the thread pool rather than the default serial executor, so other AsyncTasks do
        // not delay it.
        new LoadUrlTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    class LoadUrlTask extends AsyncTask<Void, Void, Boolean> {
        final GAppsWebView gAppsWebView = GAppsWebView.this;
        CookieManager cookieManager;

        @Override
        protected void onPreExecute() {
            cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            // All cookies are removed and flushed before the page loads.
            cookieManager.removeAllCookies(null);
            cookieManager.flush();
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(Void... arg0) {
            // One-second pause; onPostExecute does not read the false result.
            SystemClock.sleep(1000);
            return false;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            WebSettings webSettings = webView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setBuiltInZoomControls(true);
            // The user agent combines the device's Android release, model and build id with a
            // fixed WebKit and Chrome suffix.
            StringBuilder webSettingsAgent = new StringBuilder(100);
            webSettingsAgent.append("Mozilla/5.0 (Linux; Android ");
            webSettingsAgent.append(Build.VERSION.RELEASE);
            webSettingsAgent.append("; ").append(Build.MODEL).append(" Build/").append(Build.ID).append(")");
            webSettingsAgent.append(" AppleWebKit/535.19 (KHTML, like Gecko) Chrome/18.0.1025.133 Mobile Safari/535.19");
            webSettings.setUserAgentString(webSettingsAgent.toString());
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

            webSettings.setSaveFormData(false);

            webView.setWebChromeClient(new WebChromeClient());
            // The client receives this task, not the activity.
            webView.setWebViewClient(new GAppsWebViewClient(LoadUrlTask.this));
            setContentView(webView);
            domain = Utility.sanitaizDomain(domain);
            Log.e(TAG, "sanitizeDomain url is :" + domain);
            webView.postUrl("https://" + domain + "/gapps?is_mobile=true", Base64.encode("product=MangoSuite".getBytes(), Base64.DEFAULT));
        }


    }
}
