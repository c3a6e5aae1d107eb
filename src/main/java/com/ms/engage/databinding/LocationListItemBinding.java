/*
 * Wraps one inflated location list item so callers get its child views as typed fields instead of
 * repeating lookups. Both inflate methods end in bind, which finds each required child by id and
 * either builds the holder or throws, naming the first id it could not find. The root must be a
 * CardView, and it is exposed twice: through getRoot() and as locationItem.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ms.engage.R;

/**
 * Every field is set once in the private constructor, so an instance exists only when every
 * required view was found.
 */
public final class LocationListItemBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final LinearLayout additional;

    @NonNull
    public final FrameLayout announcementTxt;

    @NonNull
    public final SimpleDraweeView locationImg;

    /**
     * This is the same object as rootView; it is taken from the root rather than looked up by id.
     */
    @NonNull
    public final CardView locationItem;

    @NonNull
    public final LinearLayout mustReadLayout;

    @NonNull
    public final FrameLayout mustreadTxt;

    /**
     * Found by id, so unlike locationItem this is a separate card below the root, not the root
     * itself.
     */
    @NonNull
    public final CardView tile;

    @NonNull
    public final TextView title;

    private LocationListItemBinding(@NonNull CardView rootView, @NonNull LinearLayout additional,
            @NonNull FrameLayout announcementTxt, @NonNull SimpleDraweeView locationImg,
            @NonNull CardView locationItem, @NonNull LinearLayout mustReadLayout,
            @NonNull FrameLayout mustreadTxt, @NonNull CardView tile, @NonNull TextView title) {
        this.rootView = rootView;
        this.additional = additional;
        this.announcementTxt = announcementTxt;
        this.locationImg = locationImg;
        this.locationItem = locationItem;
        this.mustReadLayout = mustReadLayout;
        this.mustreadTxt = mustreadTxt;
        this.tile = tile;
        this.title = title;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static LocationListItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and without attaching, so the caller must add getRoot() to a
        // hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LocationListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here makes the inflater return the item's own root rather than the parent,
        // which is what bind expects; attaching is done by hand below, so attachToParent true
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.location_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LocationListItemBinding bind(@NonNull View rootView) {
        // Leaves the block with id holding the first view that could not be found.
        int id;
        // Each failed lookup breaks out of this labeled block to the throw below, and a full pass
        // returns from inside it, so the code after the block runs only on a miss. Example: if
        // additional and announcement_txt are found but locationImg is not, id equals
        // R.id.locationImg at the break, and later views are never checked.
        missingId: {
            id = R.id.additional;
            LinearLayout additional = ViewBindings.findChildViewById(rootView, id);
            if (additional == null) {
                break missingId;
            }

            id = R.id.announcement_txt;
            FrameLayout announcementTxt = ViewBindings.findChildViewById(rootView, id);
            if (announcementTxt == null) {
                break missingId;
            }

            id = R.id.locationImg;
            SimpleDraweeView locationImg = ViewBindings.findChildViewById(rootView, id);
            if (locationImg == null) {
                break missingId;
            }

            // The root is cast without a check and without a lookup, so id keeps its previous
            // value; a root that is not a CardView fails here with ClassCastException rather than
            // with the missing-view message.
            CardView locationItem = (CardView) rootView;

            id = R.id.must_read_layout;
            LinearLayout mustReadLayout = ViewBindings.findChildViewById(rootView, id);
            if (mustReadLayout == null) {
                break missingId;
            }

            id = R.id.mustread_txt;
            FrameLayout mustreadTxt = ViewBindings.findChildViewById(rootView, id);
            if (mustreadTxt == null) {
                break missingId;
            }

            id = R.id.tile;
            CardView tile = ViewBindings.findChildViewById(rootView, id);
            if (tile == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            return new LocationListItemBinding((CardView) rootView, additional, announcementTxt,
                    locationImg, locationItem, mustReadLayout, mustreadTxt, tile, title);
        }
        // getResourceName gives the full package:type/entry form, so a missing tile view yields a
        // message ending in id/tile.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
