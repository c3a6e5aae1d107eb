/*
 * Routes a view click to one of two static handlers, chosen by the integer kind given at
 * construction. Kind 0 passes the target, payload and clicked view to
 * MAComposeScreen.onMessageClick, and any other value passes them to
 * HeaderMenuListAdapter.onMenuItemClick.
 */
package com.ms.engage.ui;

import android.view.View;

import com.ms.engage.Cache.EngageMMessage;
import com.ms.engage.utils.HeaderIconModel;
import com.ms.engage.utils.HeaderMenuListAdapter;

public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object payload;

    public ActionClickListener(Object target, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                MAComposeScreen.onMessageClick((MAComposeScreen) target, (EngageMMessage) payload, view);
                return;
            // Every kind other than 0 lands here, so the target and payload must be a
            // HeaderMenuListAdapter and a HeaderIconModel, or the casts throw ClassCastException.
            default:
                HeaderMenuListAdapter.onMenuItemClick((HeaderMenuListAdapter) target, (HeaderIconModel) payload, view);
                return;
        }
    }
}
