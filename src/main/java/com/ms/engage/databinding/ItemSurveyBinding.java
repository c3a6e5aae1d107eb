/*
 * Binds a survey card: a CardView root holding an icon view of the TextAwesome widget type and two
 * text views. Both inflate methods end in bind. bind finds each child by id in a fixed order and
 * throws a NullPointerException naming the first one that is absent.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;
import com.ms.engage.widget.TextAwesome;

public final class ItemSurveyBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final TextAwesome trackerIcon;

    @NonNull
    public final TextView trackerName;

    @NonNull
    public final TextView updateAt;

    private ItemSurveyBinding(@NonNull CardView rootView, @NonNull TextAwesome trackerIcon,
            @NonNull TextView trackerName, @NonNull TextView updateAt) {
        this.rootView = rootView;
        this.trackerIcon = trackerIcon;
        this.trackerName = trackerName;
        this.updateAt = updateAt;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSurveyBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no container layout params and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSurveyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent is used only for layout params. Attachment is done below and needs a non-null
        // parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_survey, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSurveyBinding bind(@NonNull View rootView) {
        // id holds the lookup in progress so a missing view can be named in the exception.
        int id;
        // If trackerName and updateAt are both missing, only trackerName is reported, because the
        // block exits at the first null after trackerIcon passes.
        missingId: {
            id = R.id.trackerIcon;
            // The generic lookup result is assigned to a typed local. A view with this id but
            // another class therefore throws ClassCastException here instead of being treated as
            // missing.
            TextAwesome trackerIcon = ViewBindings.findChildViewById(rootView, id);
            if (trackerIcon == null) {
                break missingId;
            }

            id = R.id.trackerName;
            TextView trackerName = ViewBindings.findChildViewById(rootView, id);
            if (trackerName == null) {
                break missingId;
            }

            id = R.id.updateAt;
            TextView updateAt = ViewBindings.findChildViewById(rootView, id);
            if (updateAt == null) {
                break missingId;
            }

            // The root must be a CardView. Otherwise this cast throws ClassCastException even
            // though all three children were found.
            return new ItemSurveyBinding((CardView) rootView, trackerIcon, trackerName, updateAt);
        }
        // Reached only through a break. getResourceName turns the int id into a readable
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
