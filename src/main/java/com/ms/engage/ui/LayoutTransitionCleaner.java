/*
 * Removes a container's LayoutTransition as soon as a transition on it ends, so later layout
 * changes in that container are not animated. Start events are ignored, and the adapter passed to
 * the constructor is not kept.
 */
package com.ms.engage.ui;

import android.animation.LayoutTransition;
import android.view.View;
import android.view.ViewGroup;

class LayoutTransitionCleaner implements LayoutTransition.TransitionListener {
    LayoutTransitionCleaner(MessageListAdapter messageListAdapter) {
    }

    @Override
    public void startTransition(LayoutTransition transition, ViewGroup container, View view,
                                int transitionType) {
    }

    @Override
    public void endTransition(LayoutTransition transition, ViewGroup container,
                              View view,
                              int transitionType) {
        container.setLayoutTransition(null);
    }
}
