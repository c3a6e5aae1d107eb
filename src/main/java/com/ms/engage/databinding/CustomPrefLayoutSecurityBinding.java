/*
 * Binds the views of the custom_pref_layout_security resource to typed fields for an icon, a
 * title, a summary and a widget frame. The inflate overloads inflate that resource and hand the
 * root to bind, and bind can also be called directly on a root that is already inflated. bind
 * finds the children in a fixed order and fails on the first one that is missing, so every field
 * of a built binding refers to a real view.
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

public final class CustomPrefLayoutSecurityBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView summary;

    @NonNull
    public final TextView title;

    /**
     * This holds the root layout itself; bind supplies rootView for this parameter as well as for
     * the root.
     */
    @NonNull
    public final LinearLayout widgetFrame;

    private CustomPrefLayoutSecurityBinding(@NonNull final LinearLayout rootView, @NonNull final ImageView icon,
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
    public static CustomPrefLayoutSecurityBinding inflate(@NonNull final LayoutInflater inflater) {
        // Uses a null parent with attachToParent false, so the caller must add getRoot() to a
        // container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CustomPrefLayoutSecurityBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // The false argument keeps the inflater from attaching the view. The attach step happens
        // through addView below only when requested, which keeps the view from being added twice.
        final View view = inflater.inflate(R.layout.custom_pref_layout_security, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static CustomPrefLayoutSecurityBinding bind(@NonNull final View rootView) {
        // The same id variable is reused for each lookup, so after a failed lookup it still names
        // the view that caused the exception thrown at the end.
        int id = R.id.icon;
        final ImageView icon = ViewBindings.findChildViewById(rootView, id);
        if (icon != null) {
            // summary and title use platform ids, unlike icon, which uses an app id.
            id = android.R.id.summary;
            final TextView summary = ViewBindings.findChildViewById(rootView, id);
            if (summary != null) {
                id = android.R.id.title;
                final TextView title = ViewBindings.findChildViewById(rootView, id);
                if (title != null) {
                    // This assumes the inflated root is a LinearLayout; otherwise the cast throws
                    // ClassCastException.
                    return new CustomPrefLayoutSecurityBinding((LinearLayout) rootView, icon, summary, title,
                            (LinearLayout) rootView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
