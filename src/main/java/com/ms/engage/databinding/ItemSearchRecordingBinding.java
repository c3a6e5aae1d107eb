/*
 * Binds a search result card: a CardView root holding a FlowLayout, a SimpleDraweeView image and
 * three text views. Both inflate methods end in bind. bind finds each child by id under the root
 * in a fixed order, and either builds the binding or throws a NullPointerException naming the
 * first id that is absent. The constructor is private, so bind is the only way to obtain an
 * instance.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.ms.engage.R;
import com.ms.engage.ui.FlowLayout;

public final class ItemSearchRecordingBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final FlowLayout hashTags;

    @NonNull
    public final SimpleDraweeView mediaImageFixed;

    @NonNull
    public final TextView name;

    @NonNull
    public final TextView playImage;

    @NonNull
    public final TextView timeSize;

    private ItemSearchRecordingBinding(@NonNull CardView rootView, @NonNull FlowLayout hashTags,
            @NonNull SimpleDraweeView mediaImageFixed, @NonNull TextView name, @NonNull TextView playImage,
            @NonNull TextView timeSize) {
        this.rootView = rootView;
        this.hashTags = hashTags;
        this.mediaImageFixed = mediaImageFixed;
        this.name = name;
        this.playImage = playImage;
        this.timeSize = timeSize;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSearchRecordingBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no container layout params and is left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSearchRecordingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent only lends layout params to the root. Attaching happens below and requires a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_search_recording, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSearchRecordingBinding bind(@NonNull View rootView) {
        // id holds the lookup in progress so a missing view can be named in the exception.
        int id;
        // Checks run as hashTags, media_image_fixed, name, play_image, timeSize. If name and
        // timeSize are both missing, the first two pass, the third breaks, and only R.id.name is
        // reported.
        missingId: {
            id = R.id.hashTags;
            // The generic lookup result is assigned to a FlowLayout. A view with this id but
            // another class throws ClassCastException here instead of reaching the missing-id
            // path.
            FlowLayout hashTags = ViewBindings.findChildViewById(rootView, id);
            if (hashTags == null) {
                break missingId;
            }

            id = R.id.media_image_fixed;
            SimpleDraweeView mediaImageFixed = ViewBindings.findChildViewById(rootView, id);
            if (mediaImageFixed == null) {
                break missingId;
            }

            id = R.id.name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = R.id.play_image;
            TextView playImage = ViewBindings.findChildViewById(rootView, id);
            if (playImage == null) {
                break missingId;
            }

            id = R.id.timeSize;
            TextView timeSize = ViewBindings.findChildViewById(rootView, id);
            if (timeSize == null) {
                break missingId;
            }

            // The root must be a CardView. Otherwise this cast throws ClassCastException after all
            // five children were found.
            return new ItemSearchRecordingBinding((CardView) rootView, hashTags, mediaImageFixed, name, playImage,
                    timeSize);
        }
        // Reached only through a break. getResourceName turns the int id from the failed lookup
        // into its package:type/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
