/*
 * Binds the custom_tab resource, a LinearLayout holding a single required tab text view; inflate
 * and bind either return a binding with that view or throw an exception naming its id.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;

public final class CustomTabBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tabText;

    private CustomTabBinding(@NonNull final LinearLayout rootView, @NonNull final TextView tabText) {
        this.rootView = rootView;
        this.tabText = tabText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CustomTabBinding inflate(@NonNull final LayoutInflater inflater) {
        // Inflates without a parent and without attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CustomTabBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // The parent only informs layout params here. The optional addView below performs the
        // attach.
        final View view = inflater.inflate(R.layout.custom_tab, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static CustomTabBinding bind(@NonNull final View rootView) {
        // With only one required view, id never changes, so it is final, and the null check throws
        // right away instead of nesting.
        final int id = R.id.tabText;
        final TextView tabText = ViewBindings.findChildViewById(rootView, id);
        if (tabText == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(id)));
        }
        // This is reached only when tabText exists. The cast throws ClassCastException if the root
        // is not a LinearLayout.
        return new CustomTabBinding((LinearLayout) rootView, tabText);
    }
}
