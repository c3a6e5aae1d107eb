/*
 * Holds the views of one contact row: a LinearLayout root with a checkable text view and a name
 * text view. Both inflate methods end in bind, which finds each child by id under the root and
 * either builds the binding or throws, naming the first id it could not find.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;

public final class InviteContactListItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CheckedTextView checkboxBtn;

    @NonNull
    public final TextView contactName;

    private InviteContactListItemBinding(@NonNull LinearLayout rootView, @NonNull CheckedTextView checkboxBtn,
            @NonNull TextView contactName) {
        this.rootView = rootView;
        this.checkboxBtn = checkboxBtn;
        this.contactName = contactName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static InviteContactListItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no container layout params and is left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InviteContactListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed only so the inflater can give the root matching layout params, and
        // attaching is done below instead. When attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.invite_contact_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InviteContactListItemBinding bind(@NonNull View rootView) {
        CheckedTextView checkboxBtn;
        TextView contactName;

        // id holds the lookup in progress so a missing view can be named in the exception.
        int id;
        missingId: {
            id = R.id.checkbox_btn;
            checkboxBtn = ViewBindings.findChildViewById(rootView, id);
            // Lookups stop at the first null, so id still names the missing view. For example, if
            // checkbox_btn is absent, the message names R.id.checkbox_btn and contact_name is
            // never searched.
            if (checkboxBtn == null) {
                break missingId;
            }

            id = R.id.contact_name;
            contactName = ViewBindings.findChildViewById(rootView, id);
            if (contactName == null) {
                break missingId;
            }

            // The root itself must be a LinearLayout, or this cast throws ClassCastException.
            return new InviteContactListItemBinding((LinearLayout) rootView, checkboxBtn, contactName);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
