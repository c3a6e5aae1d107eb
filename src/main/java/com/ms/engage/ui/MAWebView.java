/*
 * Shows one web page in an activity. onMAMCreate reads the extras, decides whether the page
 * belongs to the signed-in domain, sets up the header and starts MAWebViewOwner. That task sets
 * cookies on the main thread, flushes the cookie store in the background, and only then configures
 * the WebView and loads either the URL or the stored terms-of-service HTML. The task reads
 * forceInternal, fromTOS and baseUrl, so they must be set before execute. Back, the home button
 * and the header logos all end in closeScreen, which stops loading before finishing.
 */
package com.ms.engage.ui;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

import com.ms.engage.Engage;
import com.ms.engage.R;
import com.ms.engage.utils.CommonWebViewSettings;
import com.ms.engage.utils.PulsePreferencesUtility;
import com.ms.engage.utils.Utility;
import com.ms.engage.widget.MAToolBar;

/**
 * In-app page screen. Opens the "url" extra (or, with "fromTOS", the stored terms of service text)
 * with the session cookie set for the domain. Pages of the signed-in domain keep every link
 * inside; other pages send links out through MAWebViewClient.
 */
public class MAWebView extends EngageBaseActivity {
    View loadingIndicator;
    WebView contentWebView;
    /**
     * Stays empty when the intent has no url extra, and isDomainPage then returns false.
     */
    String baseUrl = "";
    /**
     * True when the page's host equals the domain's host; decides whether the cookie is also set
     * on baseUrl itself.
     */
    boolean forceInternal;
    private boolean fromTOS;

    @Override
    public void onMAMCreate(Bundle savedInstanceState) {
        super.onMAMCreate(savedInstanceState);
        setContentView(R.layout.sso_webview_layout);
        String title = "";
        boolean showHeaderBar = true;
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            baseUrl = bundle.getString("url", "");
            title = bundle.getString("title", "");
            showHeaderBar = bundle.getBoolean("showHeaderBar", true);
            fromTOS = bundle.getBoolean("fromTOS", false);
        }
        if (fromTOS) {
            // For the terms of service the url extra is replaced by the server root, which serves
            // as the base URL of the stored HTML and is then checked by isDomainPage like any
            // other url.
            baseUrl = Utility.getServerUrl(this) + "/";
        }
        forceInternal = isDomainPage(baseUrl);

        findViewById(R.id.sso_login_layout).setVisibility(View.GONE);
        loadingIndicator = findViewById(R.id.loading_view);
        contentWebView = findViewById(R.id.sso_web_view);

        Toolbar toolbar = findViewById(R.id.headerBar);
        MAToolBar headerBar = new MAToolBar(this, toolbar);
        if (showHeaderBar) {
            headerBar.setActivityName(title, this, true);
        } else {
            toolbar.setVisibility(View.GONE);
        }

        // Loading is left to the task, so the page starts only after the cookies are set and
        // flushed.
        new MAWebViewOwner(this).execute();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.activity_title_logo || id == R.id.app_header_logo) {
            closeScreen();
        } else {
            super.onClick(v);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            closeScreen();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back walks the page history first; the screen closes when there is no page to return to.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (contentWebView != null && contentWebView.canGoBack()) {
                contentWebView.goBack();
            } else {
                closeScreen();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onMAMDestroy() {
        super.onMAMDestroy();
        if (contentWebView != null) {
            // Frees the WebView's resources together with the activity.
            contentWebView.destroy();
        }
    }

    private void closeScreen() {
        if (contentWebView != null) {
            // Stops a load in progress before the activity finishes.
            contentWebView.stopLoading();
        }
        isActivityPerformed = true;
        finish();
    }

    private boolean isDomainPage(String url) {
        String domain = Utility.getDomainUrl(this);
        String host = Uri.parse(url).getHost();
        String domainHost = Uri.parse(domain).getHost();
        if (domainHost == null) {
            domainHost = Uri.parse("https://" + domain).getHost();
        }
        return host != null && domainHost != null && host.equalsIgnoreCase(domainHost);
    }

    /**
     * Sets the session cookie for the domain before the page loads, then sets up the WebView and
     * loads the page.
     */
    static class MAWebViewOwner extends AsyncTask<Void, Void, Void> {
        final MAWebView webActivity;

        MAWebViewOwner(MAWebView webActivity) {
            this.webActivity = webActivity;
        }

        @Override
        protected void onPreExecute() {
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            String cookie = Utility.getCookie();
            // With no stored cookie none is set, but the page still loads.
            if (cookie != null) {
                if (webActivity.forceInternal) {
                    // Only a domain page gets the cookie on its own URL; other pages rely on the
                    // two Engage URLs below.
                    cookieManager.setCookie(webActivity.baseUrl, cookie);
                }
                cookieManager.setCookie("https://" + Engage.domain + "." + Engage.url + "/", cookie);
                cookieManager.setCookie(Engage.url, cookie + "  Domain=" + Engage.url);
            }
            cookieManager.setAcceptThirdPartyCookies(webActivity.contentWebView, true);
        }

        @Override
        protected Void doInBackground(Void... params) {
            // flush writes cookies to persistent storage and can block, so it runs off the main
            // thread; onPostExecute loads the page only after it returns.
            CookieManager.getInstance().flush();
            return null;
        }

        @SuppressLint("SetJavaScriptEnabled")
        @Override
        protected void onPostExecute(Void result) {
            WebView webView = webActivity.contentWebView;
            CommonWebViewSettings.INSTANCE.setWebViewSettings(webView.getSettings(), webActivity);
            webView.setWebChromeClient(new WebChromeClient());
            webView.setWebViewClient(new MAWebViewClient(this));
            // The terms HTML is loaded with baseUrl as its base, so its relative links resolve
            // against the server root; an empty preference loads an empty page.
            if (webActivity.fromTOS) {
                String content = PulsePreferencesUtility.INSTANCE.get(webActivity)
                        .getString("terms_of_service_content", "");
                webView.loadDataWithBaseURL(webActivity.baseUrl, content, "text/html", "utf-8", null);
            } else {
                webView.loadUrl(webActivity.baseUrl);
            }
        }
    }
}
