/*
 * Wraps a location user row whose root is a LinearLayout holding an icon text, a user image and a
 * name. inflate inflates the row detached, adds it to the parent if asked, then hands it to bind.
 * bind looks up the three children by id in a fixed order and throws on the first one missing.
 * userItem and getRoot() refer to the same root object.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.ms.engage.R;

/**
 * All fields are final and are set only by the private constructor, which is reached only when
 * every lookup succeeded.
 */
public final class LocationUserItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView icon;

    @NonNull
    public final SimpleDraweeView userImg;

    @NonNull
    public final LinearLayout userItem;

    @NonNull
    public final TextView userName;

    private LocationUserItemBinding(@NonNull LinearLayout rootView, @NonNull TextView icon,
            @NonNull SimpleDraweeView userImg, @NonNull LinearLayout userItem,
            @NonNull TextView userName) {
        this.rootView = rootView;
        this.icon = icon;
        this.userImg = userImg;
        this.userItem = userItem;
        this.userName = userName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LocationUserItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LocationUserItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view as the row root itself; attaching happens by hand
        // just below, so a true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.location_user_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LocationUserItemBinding bind(@NonNull View rootView) {
        // Leaves the block with id holding the first view that could not be found.
        int id;
        // Lookups run in the order icon, userImg, userName, and a miss breaks out with id still
        // holding that view's id. Example: with icon and userImg present but userName absent, the
        // error names R.id.userName.
        missingId: {
            id = R.id.icon;
            TextView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.userImg;
            SimpleDraweeView userImg = ViewBindings.findChildViewById(rootView, id);
            if (userImg == null) {
                break missingId;
            }

            // The root is cast rather than searched, so id is unchanged here, and a root of any
            // other class fails with ClassCastException instead of the missing-view message.
            LinearLayout userItem = (LinearLayout) rootView;

            id = R.id.userName;
            TextView userName = ViewBindings.findChildViewById(rootView, id);
            if (userName == null) {
                break missingId;
            }

            return new LocationUserItemBinding((LinearLayout) rootView, icon, userImg, userItem,
                    userName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
