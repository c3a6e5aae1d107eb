package com.ms.engage.tour;

import android.content.Context;

/** Settings shared by the steps of a MaterialShowcaseSequence: the delay before each step shows. */
public class ShowcaseConfig {

    private long delay;

    public ShowcaseConfig(Context context) {
    }

    public long getDelay() {
        return delay;
    }

    public void setDelay(long delay) {
        this.delay = delay;
    }
}
