package com.ms.engage.ui;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
    /**
     * Single shared instance; the private constructor keeps it the only one.
     */
    public static final NoOpClickListener INSTANCE = new NoOpClickListener();
     private NoOpClickListener(){}

    @Override
    public final void onClick(View v) {
        // the click only reads this value and has no other effect
        int index = SingleAnswerQuestionFragment.selectedIndex;
    }
}
