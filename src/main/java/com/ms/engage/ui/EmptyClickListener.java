/*
 * A shared click listener that does nothing. It can only be reached through the single INSTANCE,
 * because the constructor is private.
 */
package com.ms.engage.ui;

import android.view.View;

public final class EmptyClickListener implements android.view.View.OnClickListener {

    public static final EmptyClickListener INSTANCE = new EmptyClickListener();

    private EmptyClickListener() {}

    // The click has no effect.
    public final void onClick(View view) {
    }
}
