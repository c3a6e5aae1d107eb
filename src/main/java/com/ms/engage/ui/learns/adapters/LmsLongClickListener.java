package com.ms.engage.ui.learns.adapters;

import android.view.View;

import com.ms.engage.model.LearnModel;

/**
 * Long-click listener for an LMS list item; does not consume the event.
 */
public final class LmsLongClickListener implements View.OnLongClickListener {

    public final LMSAdapter adapter;
    public final LearnModel model;

    public LmsLongClickListener(LMSAdapter adapter, LearnModel model) {
        this.adapter = adapter;
        this.model = model;
    }

    @Override
    public final boolean onLongClick(View v) {
        LMSAdapter.onChildLongClick(adapter, model, v);
        // Returning false leaves the long press unconsumed, so a normal click can still follow it.
        return false;
    }
}
