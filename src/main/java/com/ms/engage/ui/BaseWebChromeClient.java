/*
 * Routes WebView chrome callbacks into the BaseWebView reached through the PageSetupTask host, and
 * keeps no state of its own beyond that reference. Load progress drives the progress bar and the
 * swipe-refresh spinner. Page titles drive the header bar. File-chooser requests check storage
 * permission, then camera permission, before a chooser intent is launched with request code 2223.
 * Database quota requests are granted at twice the estimated size.
 */
package com.ms.engage.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebStorage;
import android.webkit.WebView;

import com.ms.engage.Cache.Cache;
import com.ms.engage.utils.CommonWebViewSettings;
import com.ms.engage.utils.KUtility;
import com.ms.engage.utils.PermissionUtil;

class BaseWebChromeClient extends WebChromeClient {
    final BaseWebView.PageSetupTask host;

    BaseWebChromeClient(BaseWebView.PageSetupTask host) {
        this.host = host;
        new Intent(Intent.ACTION_GET_CONTENT);
    }

    @Override
    public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
        // The new quota depends only on the estimate, so an estimate of 5 MB yields 10 MB whatever
        // the current or total quota is.
        quotaUpdater.updateQuota(estimatedSize * 2);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        this.host.webView.progressBar.setProgress(newProgress);
        // At 100 the bar is hidden and the swipe spinner is stopped, so a pull-to-refresh ends
        // only once the page completes.
        if (newProgress == 100) {
            this.host.webView.progressBar.setVisibility(View.GONE);
            this.host.webView.mSwipeView.setRefreshing(false);
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        try {
            Log.d("BaseWebView", "Title - " + title);

            // A real title is shown only when no load is pending. A null or empty title, or any
            // pending load, shows the app name instead.
            if (title != null && !TextUtils.isEmpty(title) && !this.host.webView.isPendingLoad) {
                this.host.webView.updateHeaderBar(title);
            } else {
                BaseWebView baseWebView = this.host.webView;
                baseWebView.updateHeaderBar(KUtility.INSTANCE.getAppName(baseWebView.activityRef.get()));
            }
            // The pending flag is cleared after the first title, so the titles that follow are
            // shown as received.
            this.host.webView.isPendingLoad = false;
        } catch (Exception ee) {
            ee.printStackTrace();
        }
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        // Storage is checked before camera. Each missing permission triggers its request and
        // returns false, telling the WebView that this client has not taken filePathCallback.
        if (!PermissionUtil.checkStoragePermission(this.host.webView.activityRef.get())) {
            PermissionUtil.askStorageStatePermission((BaseActivity) this.host.webView.activityRef.get());
            return false;
        } else if (!PermissionUtil.checkCameraPermission(this.host.webView.activityRef.get())) {
            PermissionUtil.askCameraStatePermission((BaseActivity) this.host.webView.activityRef.get());
            return false;
        } else {
            CommonWebViewSettings commonWebViewSettings = CommonWebViewSettings.INSTANCE;
            BaseWebView baseWebView = this.host.webView;
            // The helper receives the stored upload callback, the new callback and the camera
            // field together, and it builds the chooser intent from them.
            Intent fileChooser = commonWebViewSettings.showFileChooser(baseWebView.mUploadMessageArray, filePathCallback, baseWebView.mCameraMsg, (Activity) baseWebView.activityRef.get());
            // These flags are set before the launch so the activity can tell that the chooser
            // opened it. Returning true means this client now owns filePathCallback.
            baseWebView.isActivityPerformed = true;
            Cache.isCustomTabOpen = true;
            baseWebView.startActivityForResult(fileChooser, 2223);
            return true;
        }
    }
}
