package com.ms.engage.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.lang.ref.WeakReference;

/**
 * WebView for feed and comment content. It tells its FeedWebListener when a page has loaded, so
 * the caller can swap the loading indicator for the page, and opens tapped links with the
 * screen's activity (setActivity).
 */
public class CustomWebView extends WebView {

    public interface FeedWebListener {
        void onPageLoaded(WebView view, String url);
    }

    private FeedWebListener feedWebListener;
    private android.view.View progressView;
    private WeakReference<Activity> activityRef = new WeakReference<>(null);

    public CustomWebView(Context context) {
        super(context);
        init();
    }

    public CustomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void init() {
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // A link tapped in the content opens outside the card, from the screen's activity.
                Activity activity = activityRef.get();
                if (activity == null) {
                    return false;
                }
                try {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, request.getUrl()));
                } catch (android.content.ActivityNotFoundException e) {
                    // No installed app handles this link; ignore it.
                }
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, android.graphics.Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                if (progressView != null) progressView.setVisibility(VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (progressView != null) progressView.setVisibility(GONE);
                if (feedWebListener != null) {
                    feedWebListener.onPageLoaded(view, url);
                }
            }
        });
    }

    public void setActivity(Activity activity) {
        activityRef = new WeakReference<>(activity);
    }

    /** A view shown while a page loads and hidden once it has loaded. */
    public void setProgressView(android.view.View view) {
        this.progressView = view;
    }

    public void setFeedWebListener(FeedWebListener listener) {
        this.feedWebListener = listener;
    }
}
