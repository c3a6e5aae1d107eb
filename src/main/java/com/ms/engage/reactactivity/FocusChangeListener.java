/*
 * Focus listener that passes each focus change, with the view and whether it gained focus, to one
 * handler. Kind 0 goes to the resource reservation fragment's keyboard handler, and any other kind
 * goes to the share screen's view state handler.
 */
package com.ms.engage.reactactivity;

import android.view.View;

import com.ms.engage.ui.ShareScreen;

public final class FocusChangeListener implements View.OnFocusChangeListener {
    public final int kind;
    public final Object target;

    public FocusChangeListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean hasFocus) {
        switch (this.kind) {
            case 0:
                ResourceReservationFragment.showKeyboardOnFocus((ResourceReservationFragment) this.target, view, hasFocus);
                return;
            default:
                ShareScreen.applyViewState((ShareScreen) this.target, view, hasFocus);
                return;
        }
    }
}
