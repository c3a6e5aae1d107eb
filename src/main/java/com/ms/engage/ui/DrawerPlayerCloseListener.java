package com.ms.engage.ui;

import android.view.View;

/** Like count of the image viewer: opens the list of members who liked the file. */
public final class DrawerPlayerCloseListener implements View.OnClickListener {
    public final ImagePageViewerActivity activity;
    public final int kind;

    public DrawerPlayerCloseListener(ImagePageViewerActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        ImagePageViewerActivity.forwardLikeCountClick(activity, view);
    }
}
