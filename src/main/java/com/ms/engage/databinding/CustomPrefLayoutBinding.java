/*
 * Binds the views of the custom_pref_layout resource to typed fields, so callers can reach the
 * icon, title and summary without repeated lookups. A caller can use either inflate overload, both
 * of which end in bind, or can pass an already inflated root straight to bind. bind checks each
 * required child in a fixed order and throws if any is absent, so a constructed binding never
 * holds a null view.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;

public final class CustomPrefLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView summary;

    @NonNull
    public final TextView title;

    /**
     * This is the same object as rootView, because bind passes the root layout for both
     * parameters, so the layout's root serves as the widget frame.
     */
    @NonNull
    public final LinearLayout widgetFrame;

    private CustomPrefLayoutBinding(@NonNull final LinearLayout rootView, @NonNull final ImageView icon,
            @NonNull final TextView summary, @NonNull final TextView title,
            @NonNull final LinearLayout widgetFrame) {
        this.rootView = rootView;
        this.icon = icon;
        this.summary = summary;
        this.title = title;
        this.widgetFrame = widgetFrame;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CustomPrefLayoutBinding inflate(@NonNull final LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the returned root gets no layout
        // params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CustomPrefLayoutBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // The parent is passed to the inflater only so it can build matching layout params.
        // Attaching stays false here and is done by addView below, so the view is added at most
        // once.
        final View view = inflater.inflate(R.layout.custom_pref_layout, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static CustomPrefLayoutBinding bind(@NonNull final View rootView) {
        // id always holds the id being looked up, so when a lookup fails the exception below names
        // the first missing view.
        int id = R.id.icon;
        final ImageView icon = ViewBindings.findChildViewById(rootView, id);
        if (icon != null) {
            // summary and title are looked up by platform ids rather than app ids, so the layout
            // must declare them in the android namespace.
            id = android.R.id.summary;
            final TextView summary = ViewBindings.findChildViewById(rootView, id);
            if (summary != null) {
                id = android.R.id.title;
                final TextView title = ViewBindings.findChildViewById(rootView, id);
                if (title != null) {
                    // The cast requires the layout root to be a LinearLayout; a root of any other
                    // type throws ClassCastException here.
                    return new CustomPrefLayoutBinding((LinearLayout) rootView, icon, summary, title,
                            (LinearLayout) rootView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
