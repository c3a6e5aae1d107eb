/*
 * Touch listener bound to a fragment that forwards each touch event to a static handler chosen by
 * kind. Kind 0 goes to the reservation fragment's keyboard handler, and any other kind goes to the
 * learning section fragment's filter handler.
 */
package com.ms.engage.reactactivity;

import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.ms.engage.ui.learns.fragments.BaseSectionLearningFragment;

public final class FragmentTouchListener implements View.OnTouchListener {
    public final int kind;
    public final Object target;

    public FragmentTouchListener(Fragment fragment, int kind) {
        this.kind = kind;
        this.target = fragment;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.kind) {
            case 0:
                ResourceReservationFragment.showKeyboardOnTouch((ResourceReservationFragment) this.target, view, motionEvent);
                // Returning false leaves the event unconsumed, so the view's own touch handling,
                // such as focus and clicks, still runs after the handler.
                return false;
            default:
                BaseSectionLearningFragment.onFilterTouch((BaseSectionLearningFragment) this.target, view, motionEvent);
                return false;
        }
    }
}
