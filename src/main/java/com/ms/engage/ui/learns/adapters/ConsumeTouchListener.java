/*
 * Touch listener, shared as one instance, that returns true for every event, so the view it is set
 * on reports each touch as consumed and its own touch handling never runs.
 */
package com.ms.engage.ui.learns.adapters;

import android.view.MotionEvent;
import android.view.View;

public final class ConsumeTouchListener implements View.OnTouchListener {

    public static final ConsumeTouchListener INSTANCE = new ConsumeTouchListener();

    private ConsumeTouchListener() {
        // Singleton
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        AllReviewsAdapter.Companion companion = AllReviewsAdapter.Companion;
        return true;
    }
}
