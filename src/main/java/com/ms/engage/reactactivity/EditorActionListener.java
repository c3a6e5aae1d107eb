/*
 * Shared stateless editor action listener, reached through INSTANCE, that consumes every editor
 * action by returning true, whatever the action id or key event.
 */
package com.ms.engage.reactactivity;

import android.view.KeyEvent;
import android.widget.TextView;

public final class EditorActionListener implements TextView.OnEditorActionListener {

    public static final EditorActionListener INSTANCE = new EditorActionListener();

    private EditorActionListener() {
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        ResourceReservationFragment.Companion companion = ResourceReservationFragment.Companion;
        return true;
    }
}
