/*
 * Wraps an inflated group view layout, a RelativeLayout root holding a label TextView and a
 * refresh ImageView, and exposes those children as typed fields. Both inflate methods end in bind,
 * and bind can also be given an existing root directly. bind resolves every child id before
 * building the object, so an instance never holds a null child.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;

public final class GroupViewLayoutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView groupLabel;

    @NonNull
    public final ImageView groupRefresh;

    private GroupViewLayoutBinding(@NonNull RelativeLayout rootView, @NonNull TextView groupLabel,
            @NonNull ImageView groupRefresh) {
        this.rootView = rootView;
        this.groupLabel = groupLabel;
        this.groupRefresh = groupRefresh;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GroupViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GroupViewLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false lets the inflater use parent only to build layout params; attaching is
        // done by hand below, so parent must be non-null whenever attachToParent is true or
        // addView throws NullPointerException.
        View root = inflater.inflate(R.layout.group_view_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GroupViewLayoutBinding bind(@NonNull View rootView) {
        // A missing child view breaks out to report the id that was not found.
        int  id;
        missingId: {
            // Ids are checked in field order, so when both children are absent the message names
            // group_label, the first one tried.
            id = R.id.group_label;
            TextView groupLabel = ViewBindings.findChildViewById(rootView, id);
            if (groupLabel == null) {
                break missingId;
            }

            id = R.id.group_refresh;
            ImageView groupRefresh = ViewBindings.findChildViewById(rootView, id);
            if (groupRefresh == null) {
                break missingId;
            }

            // The cast throws ClassCastException if rootView is not a RelativeLayout, even when
            // both children were found.
            return new GroupViewLayoutBinding((RelativeLayout) rootView, groupLabel, groupRefresh);
        }
        // Reached only through a break; id still holds the id that failed, and getResourceName
        // turns it into a name of the form package:id/entry for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
