package com.google.android.exoplayer2.ui;

import com.ms.engage.ui.trackers.TrackerDetailsWebView;

/**
 * Posted by TrackerDetailsWebView once its page is scrolled away from the top; it turns the swipe
 * refresh off. caseId 2 is the only case the screen uses.
 */
public final class DisableSwipeOnScrollRunnable implements Runnable {
    private final TrackerDetailsWebView view;

    public DisableSwipeOnScrollRunnable(TrackerDetailsWebView view, int caseId) {
        this.view = view;
    }

    @Override
    public void run() {
        TrackerDetailsWebView.runDisableSwipeOnScroll(view);
    }
}
