/*
 * Maps a share screen's buttons to its static handlers by index: 0 goes to draft, 1 goes to
 * forward and any other index goes to close. Each handler receives the screen and the clicked
 * view.
 */
package com.ms.engage.ui;

import android.view.View;

public final class ShareScreenClickListener implements android.view.View.OnClickListener {

    public final int index;
    public final ShareScreen screen;

    public ShareScreenClickListener(ShareScreen screen, int index) {
        this.index = index;
        this.screen = screen;
    }

    public final void onClick(View view) {
        switch (index) {
            case 0:
                ShareScreen.onDraftClick(
                        screen,
                        view);
                return;
            case 1:
                ShareScreen.onForwardClick(
                        screen,
                        view);
                return;
            default:
                ShareScreen.onCloseClick(screen, view);
                return;
        }
    }
}
