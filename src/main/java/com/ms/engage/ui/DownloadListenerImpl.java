package com.ms.engage.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/** Hands a file the web page wants to download to an app that can view its URL. */
public final class DownloadListenerImpl implements DownloadListener {
    public final BaseWebView activity;

    public DownloadListenerImpl(BaseWebView activity) {
        this.activity = activity;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            // No installed app can view this URL; the download is not handed off.
        }
    }
}
