/*
 * Gives typed access to the views of one library list item inflated from library_item, with a
 * RelativeLayout at its root. The inflate methods parse the layout and pass its root to bind. bind
 * looks up seven children by ID, reuses the root as itemContainer, and either builds the holder or
 * throws a NullPointerException naming the first child it could not find.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ms.engage.R;

public final class LibraryItemBinding implements ViewBinding {
    @NonNull private final RelativeLayout rootLayoutField;

    @NonNull public final TextView description;
    /**
     * Holds the same object as the root returned by getRoot, because bind passes rootView in both
     * places.
     */
    @NonNull public final RelativeLayout itemContainer;
    @NonNull public final TextView items;
    @NonNull public final SimpleDraweeView libraryIcon;
    @NonNull public final TextView playIcon;
    @NonNull public final TextView rightIcon;
    @NonNull public final LinearLayout textViewLayout;
    @NonNull public final TextView title;

    private LibraryItemBinding(@NonNull RelativeLayout rootLayout,
                               @NonNull TextView description,
                               @NonNull RelativeLayout itemContainer,
                               @NonNull TextView items,
                               @NonNull SimpleDraweeView libraryIcon,
                               @NonNull TextView playIcon,
                               @NonNull TextView rightIcon,
                               @NonNull LinearLayout textViewLayout,
                               @NonNull TextView title) {
        this.rootLayoutField = rootLayout;
        this.description = description;
        this.itemContainer = itemContainer;
        this.items = items;
        this.libraryIcon = libraryIcon;
        this.playIcon = playIcon;
        this.rightIcon = rightIcon;
        this.textViewLayout = textViewLayout;
        this.title = title;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootLayoutField;
    }

    @NonNull
    public static LibraryItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LibraryItemBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent,
                                             boolean attachToParent) {
        // The parent supplies layout params only, and attachment is done by hand so that
        // LayoutInflater returns the item root and not the parent.
        View root = inflater.inflate(R.layout.library_item, parent, false);
        // A true attachToParent with a null parent throws a NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LibraryItemBinding bind(@NonNull View rootView) {
        // The first required child that cannot be found ends in a NullPointerException naming its ID.
        int id;
        missingId:
        {
            // id is assigned before each lookup so that a break leaves the failed view's ID in it
            // for the message below.
            id = R.id.description;
            TextView description = ViewBindings.findChildViewById(rootView, id);
            if (description == null) break missingId;
            // A non-RelativeLayout root fails here with a ClassCastException, once description has
            // been found.
            RelativeLayout itemContainer = (RelativeLayout) rootView;
            id = R.id.items;
            TextView items = ViewBindings.findChildViewById(rootView, id);
            if (items == null) break missingId;
            id = R.id.libraryIcon;
            SimpleDraweeView libraryIcon = ViewBindings.findChildViewById(rootView, id);
            if (libraryIcon == null) break missingId;
            id = R.id.playIcon;
            TextView playIcon = ViewBindings.findChildViewById(rootView, id);
            if (playIcon == null) break missingId;
            id = R.id.rightIcon;
            TextView rightIcon = ViewBindings.findChildViewById(rootView, id);
            if (rightIcon == null) break missingId;
            id = R.id.textViewLayout;
            LinearLayout textViewLayout = ViewBindings.findChildViewById(rootView, id);
            if (textViewLayout == null) break missingId;
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) break missingId;

            // itemContainer fills both the root argument and the itemContainer argument, so
            // getRoot and the field share one view.
            return new LibraryItemBinding(itemContainer,
                    description,
                    itemContainer,
                    items,
                    libraryIcon,
                    playIcon,
                    rightIcon,
                    textViewLayout,
                    title);
        }
        // Runs only after a break, turning the failed ID into a package:id/entry name for the
        // exception text.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
