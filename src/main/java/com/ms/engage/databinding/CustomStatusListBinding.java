/*
 * Binds the views of the custom_status_list resource: a divider, a header toolbar, an info text
 * and a swipe-menu recycler. The inflate overloads inflate the resource and delegate to bind,
 * which looks up all four required children one after another. The first one missing stops the
 * lookup and is named in a thrown exception, so a built binding never holds nulls.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;
import com.ms.engage.widget.recycler.SwipeMenuRecyclerView;

public final class CustomStatusListBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView divider1;

    @NonNull
    public final Toolbar headerBar;

    @NonNull
    public final TextView statusInfo;

    /**
     * This uses the app's own SwipeMenuRecyclerView type, so the layout must declare that class
     * for this id for the lookup's result to fit the field.
     */
    @NonNull
    public final SwipeMenuRecyclerView statusList;

    private CustomStatusListBinding(@NonNull final RelativeLayout rootView, @NonNull final ImageView divider1,
            @NonNull final Toolbar headerBar, @NonNull final TextView statusInfo,
            @NonNull final SwipeMenuRecyclerView statusList) {
        this.rootView = rootView;
        this.divider1 = divider1;
        this.headerBar = headerBar;
        this.statusInfo = statusInfo;
        this.statusList = statusList;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CustomStatusListBinding inflate(@NonNull final LayoutInflater inflater) {
        // Inflates with a null parent and no attaching; the caller is left to add the root to a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CustomStatusListBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // Attach is always false at this point. The parent only informs the layout params, and the
        // actual attach is the optional addView below.
        final View view = inflater.inflate(R.layout.custom_status_list, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static CustomStatusListBinding bind(@NonNull final View rootView) {
        // The order of checks is divider1, headerBar, status_info, status_list. For example, if
        // divider1 and headerBar exist but status_info does not, id stays R.id.status_info, and
        // the message reports that resource's full name.
        int id = R.id.divider1;
        final ImageView divider1 = ViewBindings.findChildViewById(rootView, id);
        if (divider1 != null) {
            id = R.id.headerBar;
            final Toolbar headerBar = ViewBindings.findChildViewById(rootView, id);
            if (headerBar != null) {
                id = R.id.status_info;
                final TextView statusInfo = ViewBindings.findChildViewById(rootView, id);
                if (statusInfo != null) {
                    id = R.id.status_list;
                    final SwipeMenuRecyclerView statusList = ViewBindings.findChildViewById(rootView, id);
                    if (statusList != null) {
                        // The cast requires a RelativeLayout root; any other root type throws
                        // ClassCastException.
                        return new CustomStatusListBinding((RelativeLayout) rootView, divider1, headerBar,
                                statusInfo, statusList);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
