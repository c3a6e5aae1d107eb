/*
 * Serves two unrelated callbacks from two stored objects. As an adaptive track selection factory,
 * it treats first as a track selection factory and second as a bandwidth meter. As a feed web
 * listener, type 0 passes the progress bar and web view to the feed details handler, and any other
 * value hides the progress bar and shows the web view directly.
 */
package com.ms.engage.ui;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelectionUtil;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.ms.engage.widget.CustomWebView;

public final class WebViewTrackSelectionListener
        implements CustomWebView.FeedWebListener, TrackSelectionUtil.AdaptiveTrackSelectionFactory {

    public final int type;
    public final Object first;
    public final Object second;

    public final TrackSelection createAdaptiveTrackSelection(TrackSelection.Definition definition) {
        // The selection is built from the definition's group and tracks with the stored meter.
        // These casts are valid only if the instance was built with a factory and a meter, not
        // with the web view pair.
        TrackSelection.Factory factory = (TrackSelection.Factory) this.first;
        BandwidthMeter bandwidthMeter = (BandwidthMeter) this.second;
        return factory
                .createTrackSelection(definition.group, bandwidthMeter,
                        definition.tracks);
    }

    public final void onPageLoaded(
            WebView webView,
            String str) {
        switch (this.type) {
            case 0:
                FeedDetailsView.onWebPageLoaded((ProgressBar) this.first, (CustomWebView) this.second, webView, str);
                return;
            default:
                ProgressBar progressBar = (ProgressBar) this.first;
                WebView customWebView = (CustomWebView) this.second;
                progressBar.setVisibility(View.GONE);
                customWebView.setVisibility(View.VISIBLE);
                return;
        }
    }

    public WebViewTrackSelectionListener(Object first, Object second, int type) {
        this.type = type;
        this.first = first;
        this.second = second;
    }
}
