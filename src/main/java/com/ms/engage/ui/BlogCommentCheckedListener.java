package com.ms.engage.ui;

import android.widget.CompoundButton;

/** Forwards a switch toggle of the share screen to its checked-change handler. */
public final class BlogCommentCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final ShareScreen screen;
    public final int kind;

    public BlogCommentCheckedListener(ShareScreen screen, int kind) {
        this.screen = screen;
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        ShareScreen.dispatchCheckedChange(screen, button, isChecked);
    }
}
