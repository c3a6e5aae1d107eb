/*
 * Gives typed access to a library list item inflated from library_item_compat. It keeps the shape
 * of LibraryItemBinding but has no items view, so it binds six children plus the RelativeLayout
 * root. bind checks the children in a fixed order and throws a NullPointerException naming the
 * first absent one. Callers reach it through inflate or by binding an existing root.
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

public final class LibraryItemCompatBinding implements ViewBinding {
    @NonNull private final RelativeLayout rootLayoutField;

    @NonNull public final TextView description;
    /**
     * Aliases the root: bind passes the same rootView as both rootLayout and itemContainer.
     */
    @NonNull public final RelativeLayout itemContainer;
    @NonNull public final SimpleDraweeView libraryIcon;
    @NonNull public final TextView playIcon;
    @NonNull public final TextView rightIcon;
    @NonNull public final LinearLayout textViewLayout;
    @NonNull public final TextView title;

    private LibraryItemCompatBinding(@NonNull RelativeLayout rootLayout,
                                     @NonNull TextView description,
                                     @NonNull RelativeLayout itemContainer,
                                     @NonNull SimpleDraweeView libraryIcon,
                                     @NonNull TextView playIcon,
                                     @NonNull TextView rightIcon,
                                     @NonNull LinearLayout textViewLayout,
                                     @NonNull TextView title) {
        this.rootLayoutField = rootLayout;
        this.description = description;
        this.itemContainer = itemContainer;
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
    public static LibraryItemCompatBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LibraryItemCompatBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // The parent is used to resolve layout params, and adding is done below so that the
        // returned view is the item root rather than the parent.
        View root = inflater.inflate(R.layout.library_item_compat, parent, false);
        // Requires a non-null parent when attachToParent is true, otherwise addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LibraryItemCompatBinding bind(@NonNull View rootView) {
        // The first required child that cannot be found ends in a NullPointerException naming its ID.
        int id;
        missingId:
        {
            // id is updated before every lookup so a break reports exactly the view that was
            // missing.
            id = R.id.description;
            TextView description = ViewBindings.findChildViewById(rootView, id);
            if (description == null) break missingId;
            // The cast follows the description check, so a missing description is reported before
            // a wrong root type would be.
            RelativeLayout itemContainer = (RelativeLayout) rootView;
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

            // Reached only when all six lookups returned views, and the root is passed twice so
            // getRoot and itemContainer match.
            return new LibraryItemCompatBinding(itemContainer,
                    description,
                    itemContainer,
                    libraryIcon,
                    playIcon,
                    rightIcon,
                    textViewLayout,
                    title);
        }
        // Reached only by a break. For example, a missing title leaves id at R.id.title and the
        // message ends in its package:id/title name.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
