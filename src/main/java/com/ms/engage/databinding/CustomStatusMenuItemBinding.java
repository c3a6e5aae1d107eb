/*
 * Binds the views of the custom_status_menu_item resource, an edit button and a remove button
 * inside a LinearLayout root, to typed fields. The inflate overloads inflate the resource and
 * delegate to bind, which finds both buttons in order and throws an exception naming the first one
 * missing.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;

public final class CustomStatusMenuItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnEdit;

    @NonNull
    public final Button btnRemove;

    private CustomStatusMenuItemBinding(@NonNull final LinearLayout rootView, @NonNull final Button btnEdit,
            @NonNull final Button btnRemove) {
        this.rootView = rootView;
        this.btnEdit = btnEdit;
        this.btnRemove = btnRemove;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CustomStatusMenuItemBinding inflate(@NonNull final LayoutInflater inflater) {
        // Inflates with a null parent, so the root is returned unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CustomStatusMenuItemBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // attach stays false during inflation. When requested, addView below attaches the view
        // once, after the parent has shaped its layout params.
        final View view = inflater.inflate(R.layout.custom_status_menu_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static CustomStatusMenuItemBinding bind(@NonNull final View rootView) {
        // If btn_edit is absent, btn_remove is never searched, and id still names btn_edit in the
        // exception.
        int id = R.id.btn_edit;
        final Button btnEdit = ViewBindings.findChildViewById(rootView, id);
        if (btnEdit != null) {
            id = R.id.btn_remove;
            final Button btnRemove = ViewBindings.findChildViewById(rootView, id);
            if (btnRemove != null) {
                // The cast requires a LinearLayout root; any other root type throws
                // ClassCastException.
                return new CustomStatusMenuItemBinding((LinearLayout) rootView, btnEdit, btnRemove);
            }
        }
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }

}
