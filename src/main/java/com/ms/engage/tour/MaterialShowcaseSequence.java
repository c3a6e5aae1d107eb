/*
 * Queues the showcase views built in addSequenceItem and shows them one at a time, acting as the
 * listener of each. start skips the steps already passed according to PrefsManager. Each dismissal
 * stores the next index before showing the following view, and an empty queue marks the sequence
 * finished.
 */
package com.ms.engage.tour;

import android.app.Activity;
import android.view.View;

import java.util.LinkedList;
import java.util.Queue;

/**
 * Several showcases shown one after the other; the step reached is stored under the sequence id, so
 * a sequence that was finished is not shown again and an interrupted one resumes where it stopped.
 */
public class MaterialShowcaseSequence implements IShowcaseListener {

    private final Activity activity;
    private final PrefsManager prefsManager;
    private final Queue<MaterialShowcaseView> showcaseQueue = new LinkedList<>();
    private ShowcaseConfig config;
    private int sequencePosition;

    public MaterialShowcaseSequence(Activity activity, String sequenceID) {
        this.activity = activity;
        this.prefsManager = new PrefsManager(activity, sequenceID);
    }

    public void setConfig(ShowcaseConfig config) {
        this.config = config;
    }

    public MaterialShowcaseSequence addSequenceItem(View target, String content, String dismissText, int gravity,
                                                    int shapePadding) {
        MaterialShowcaseView.Builder builder = new MaterialShowcaseView.Builder(activity)
                .setTarget(target)
                .setContentText(content)
                .setDismissText(dismissText)
                .setGravity(gravity)
                .setShapePadding(shapePadding);
        // The delay is copied when an item is added, so setConfig must come before
        // addSequenceItem; earlier items keep a delay of zero.
        if (config != null) builder.setDelay(config.getDelay());
        showcaseQueue.add(builder.build());
        return this;
    }

    public void start() {
        if (prefsManager.hasFired()) return;
        // Any stored status below zero counts as step 0. For example, status 2 with four queued
        // views drops the first two and shows the third.
        sequencePosition = Math.max(prefsManager.getSequenceStatus(), 0);
        for (int i = 0; i < sequencePosition && !showcaseQueue.isEmpty(); i++) showcaseQueue.poll();
        showNext();
    }

    private void showNext() {
        // Returning while the activity finishes stores nothing, so the next start resumes at the
        // same step.
        if (activity.isFinishing()) return;
        MaterialShowcaseView next = showcaseQueue.poll();
        if (next == null) {
            prefsManager.setFired();
            return;
        }
        next.setListener(this);
        next.show();
    }

    @Override
    public void onShowcaseDisplayed(MaterialShowcaseView showcaseView) {
    }

    @Override
    public void onShowcaseDismissed(MaterialShowcaseView showcaseView) {
        sequencePosition++;
        // The step is saved before the next view appears, so an interruption resumes after the
        // dismissed step.
        prefsManager.setSequenceStatus(sequencePosition);
        showNext();
    }
}
