/*
 * Handles clicks for two uses, chosen by constructor. Kind 0 opens a profile from an
 * alert-acknowledged list row. Kind 1 toggles a core value in and out of the shared selection in
 * Cache and repaints the tapped view. For kind 1 the position field holds the corner radius, and
 * the view's tag must hold the CoreValue it shows.
 */
package com.ms.engage.ui;

import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.facebook.drawee.drawable.RoundedColorDrawable;
import com.ms.engage.Cache.Cache;
import com.ms.engage.R;
import com.ms.engage.model.CoreValue;
import com.ms.engage.utils.UiUtility;

public final class CoreValueClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * Holds a row position for kind 0 but the corner radius for kind 1.
     */
    public final int position;
    public final Object target;

    public CoreValueClickListener(AlertAcknowledgedAdapter alertAcknowledgedAdapter, int position) {
        this.kind = 0;
        this.target = alertAcknowledgedAdapter;
        this.position = position;
    }

    public CoreValueClickListener(int radius, UiUtility.CoreValueCallBack coreValueCallBack) {
        this.kind = 1;
        this.position = radius;
        this.target = coreValueCallBack;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                AlertAcknowledgedAdapter.openProfile((AlertAcknowledgedAdapter) this.target, this.position, view);
                return;
            default:
                int radius = this.position;
                UiUtility.CoreValueCallBack coreValueCallBack = (UiUtility.CoreValueCallBack) this.target;
                int copyLink = UiUtility.COPY_LINK;
                CoreValue coreValue = (CoreValue) view.getTag();
                // The explicit Integer.valueOf makes remove look up the id as a value. On a List,
                // a bare int would pick the remove-by-index overload instead.
                if (Cache.selectedCoreValues.contains(coreValue.id)) {
                    Cache.selectedCoreValues.remove(Integer.valueOf(coreValue.id));
                    // Deselected: the background becomes fully transparent.
                    view.setBackground(new ColorDrawable(0));
                } else {
                    // Selected: a rounded fill in the theme color, using the radius given at
                    // construction.
                    view.setBackground(new RoundedColorDrawable(radius, ContextCompat.getColor(view.getContext(), R.color.theme_color)));
                    Cache.selectedCoreValues.add(Integer.valueOf(coreValue.id));
                }
                // Called after every toggle, so the callback sees the selection already updated.
                coreValueCallBack.updateCoreValues();
                return;
        }
    }
}
