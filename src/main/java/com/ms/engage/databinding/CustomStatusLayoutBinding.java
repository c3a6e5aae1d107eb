/*
 * Binds the views of the custom_status_layout resource, which include an app bar, a toolbar and a
 * frame container, to typed fields of a RelativeLayout-rooted screen. Both inflate overloads
 * inflate the resource and pass the result to bind, which resolves each required child in order.
 * If any child is missing, bind throws an exception naming it, so a built binding has all four
 * views set.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.ms.engage.R;

public final class CustomStatusLayoutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AppBarLayout appBar;

    /**
     * This is the root RelativeLayout, not a child view; bind assigns the same object here as to
     * rootView.
     */
    @NonNull
    public final RelativeLayout coLayout;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final Toolbar customToolBar;

    private CustomStatusLayoutBinding(@NonNull final RelativeLayout rootView, @NonNull final AppBarLayout appBar,
            @NonNull final RelativeLayout coLayout, @NonNull final FrameLayout container,
            @NonNull final Toolbar customToolBar) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.coLayout = coLayout;
        this.container = container;
        this.customToolBar = customToolBar;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CustomStatusLayoutBinding inflate(@NonNull final LayoutInflater inflater) {
        // Inflates without a parent, leaving layout params unset until the caller places the root
        // somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CustomStatusLayoutBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // Passing the parent while keeping attach false lets the inflater size the root for that
        // parent. addView below then attaches it only when the caller asks.
        final View view = inflater.inflate(R.layout.custom_status_layout, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static CustomStatusLayoutBinding bind(@NonNull final View rootView) {
        // Lookups run in the order appBar, container, customToolBar. For example, if container is
        // absent, id is left as R.id.container and the exception reports that name.
        int id = R.id.appBar;
        final AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
        if (appBar != null) {
            // The root is cast as soon as appBar is found, so a non-RelativeLayout root throws
            // ClassCastException before container or customToolBar is checked.
            final RelativeLayout coLayout = (RelativeLayout) rootView;
            id = R.id.container;
            final FrameLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container != null) {
                id = R.id.customToolBar;
                final Toolbar customToolBar = ViewBindings.findChildViewById(rootView, id);
                if (customToolBar != null) {
                    // coLayout is passed twice, once as the root and once as the coLayout field.
                    return new CustomStatusLayoutBinding(coLayout, appBar, coLayout, container, customToolBar);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
