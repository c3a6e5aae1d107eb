/*
 * Binds the file_heirache_listview layout: it inflates the layout or wraps a given view, finds the
 * required logo and title children by id, and keeps them with the root in final fields. inflate
 * always delegates to bind. bind reaches the private constructor only after both lookups succeed,
 * and otherwise throws a NullPointerException naming the missing id. notificationsListContainer
 * and the private root field refer to the same LinearLayout.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;

public final class FileHeiracheListviewBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final LinearLayout rootView;
    
    @androidx.annotation.NonNull
    
    public final ImageView logo;
    
    /**
     * This is the same object as rootView, exposed publicly under this name.
     */
    @androidx.annotation.NonNull
    public final LinearLayout notificationsListContainer;
    
    @androidx.annotation.NonNull
    
    public final TextView title;
    

    private FileHeiracheListviewBinding (@androidx.annotation.NonNull LinearLayout rootView
        ,@androidx.annotation.NonNull ImageView logo
        ,@androidx.annotation.NonNull LinearLayout notificationsListContainer
        ,@androidx.annotation.NonNull TextView title
    ) {
        this.rootView = rootView;
        this.logo = logo;
        this.notificationsListContainer = notificationsListContainer;
        this.title = title;
    }

    @Override
    @androidx.annotation.NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static FileHeiracheListviewBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static FileHeiracheListviewBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params, but the view is not attached here. Passing
        // attachToParent as true requires a non-null parent, because addView is called on it.
        View root = inflater.inflate(R.layout.file_heirache_listview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static FileHeiracheListviewBinding bind(@androidx.annotation.NonNull View rootView) {
        // Breaks out with the id of the first required child view that is missing.
        int id;
        missingId: {
            id = R.id.logo;
            ImageView logo = ViewBindings.findChildViewById(rootView, id);
            if (logo == null) {
                break missingId;
            }

            // findChildViewById searches only below the root, so this field is bound by casting
            // the root itself rather than by a lookup. No null check is needed, and the cast
            // throws ClassCastException if the root is not a LinearLayout.
            LinearLayout notificationsListContainer = (LinearLayout) rootView;

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            return new FileHeiracheListviewBinding((LinearLayout) rootView, logo, notificationsListContainer
                , title);
        }
        // getResourceName turns the numeric id into its full resource name for the message. For
        // example, a missing title reports the title resource name rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
