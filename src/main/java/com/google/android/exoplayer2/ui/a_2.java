package com.google.android.exoplayer2.ui;

import com.ms.engage.ui.trackers.TrackerDetailsWebView;

/**
 * Posted with a delay by TrackerDetailsWebView while its page is scrolled to the top; it checks
 * the scroll again before turning the swipe refresh off. caseId 2 is the only case the screen
 * uses.
 */
public final class a_2 implements Runnable {
    private final TrackerDetailsWebView view;

    public a_2(TrackerDetailsWebView view, int caseId) {
        this.view = view;
    }

    @Override
    public void run() {
        TrackerDetailsWebView.runDisableSwipeIfAtTop(view);
    }
}
