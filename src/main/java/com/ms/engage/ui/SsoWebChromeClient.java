package com.ms.engage.ui;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/** Shows the page's load progress on the bar of SSOAppsWebView and hides the bar when loaded. */
class SsoWebChromeClient extends WebChromeClient {

    final SSOAppsWebView.SetupWebViewTask task;

    SsoWebChromeClient(SSOAppsWebView.SetupWebViewTask task) {
        this.task = task;
    }

    @Override
    public void onProgressChanged(WebView view, int progress) {
        if (task.ssoActivity.progressBar == null) return;
        task.ssoActivity.progressBar.setProgress(progress);
        task.ssoActivity.progressBar.setVisibility(progress == 100 ? View.GONE : View.VISIBLE);
    }
}
