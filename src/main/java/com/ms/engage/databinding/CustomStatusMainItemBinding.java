/*
 * Binds the views of the custom_status_main_item resource to typed fields: a checked-state image,
 * a text view and the item's root layout. Callers inflate through either overload or call bind on
 * an existing root, and bind checks the two required children in order. If either child is
 * missing, bind throws an exception naming it, so a built binding always has both views.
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

public final class CustomStatusMainItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView customStatusCheckedView;

    @NonNull
    public final TextView customStatusTextView;

    /**
     * This is the root RelativeLayout, the same object as rootView, and not a separate child.
     */
    @NonNull
    public final RelativeLayout singleListItemLayout;

    private CustomStatusMainItemBinding(@NonNull final RelativeLayout rootView,
            @NonNull final ImageView customStatusCheckedView, @NonNull final TextView customStatusTextView,
            @NonNull final RelativeLayout singleListItemLayout) {
        this.rootView = rootView;
        this.customStatusCheckedView = customStatusCheckedView;
        this.customStatusTextView = customStatusTextView;
        this.singleListItemLayout = singleListItemLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CustomStatusMainItemBinding inflate(@NonNull final LayoutInflater inflater) {
        // Inflates without any parent, leaving the root unattached and without container layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CustomStatusMainItemBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // The parent is passed only for layout params; attachToParent controls the single addView
        // below.
        final View view = inflater.inflate(R.layout.custom_status_main_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static CustomStatusMainItemBinding bind(@NonNull final View rootView) {
        // If custom_status_checked_view is missing, the text view is never looked up, and the
        // exception names the checked view's id.
        int id = R.id.custom_status_checked_view;
        final ImageView customStatusCheckedView = ViewBindings.findChildViewById(rootView, id);
        if (customStatusCheckedView != null) {
            id = R.id.custom_status_text_view;
            final TextView customStatusTextView = ViewBindings.findChildViewById(rootView, id);
            if (customStatusTextView != null) {
                // The cast runs only after both children are found, and throws ClassCastException
                // if the root is not a RelativeLayout.
                final RelativeLayout singleListItemLayout = (RelativeLayout) rootView;
                return new CustomStatusMainItemBinding(singleListItemLayout, customStatusCheckedView,
                        customStatusTextView, singleListItemLayout);
            }
        }
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
