/*
 * Routes a click on the share screen's category layout to the static
 * ShareScreen.onCategoryFilterClick, passing the screen and the clicked view along.
 */
package com.ms.engage.ui;

import android.view.View;

/** Opens the category filter of the share screen. */
public final class CategoryLayoutClickListener implements View.OnClickListener {
    public final ShareScreen screen;
    public final int kind;

    public CategoryLayoutClickListener(ShareScreen screen, int kind) {
        this.screen = screen;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        ShareScreen.onCategoryFilterClick(screen, view);
    }
}
