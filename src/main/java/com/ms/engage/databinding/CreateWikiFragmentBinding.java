/*
 * Binds the create_wiki_fragment layout's eighteen required child views to typed final fields,
 * with a ConstraintLayout as root. The two inflate methods produce the view tree and feed it to
 * bind, which resolves every id in a fixed order and builds the binding only when all are present.
 * The first absent id ends the lookup with a NullPointerException carrying that id's resource
 * name. Callers then read the public fields directly or use getRoot for the whole tree.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;
import com.ms.engage.R;
import com.ms.engage.widget.ScrollViewMaxHeight;
import com.ms.engage.widget.TextAwesome;

public final class CreateWikiFragmentBinding implements ViewBinding {
    /**
     * Root returned by getRoot. bind casts the root view to ConstraintLayout, so a layout with a
     * different root type fails there.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final AutoCompleteTextView autoCompleteTextView;

    @NonNull
    public final CardView colorIcon;

    @NonNull
    public final View divider;

    @NonNull
    public final TextView dwnArrow;

    @NonNull
    public final TextView dwnArrow2;

    @NonNull
    public final TextAwesome icon;

    /**
     * iconGrp and projectSelection are ConstraintLayout Group helpers. They are looked up by id
     * like ordinary views and must be present in the tree for bind to succeed.
     */
    @NonNull
    public final Group iconGrp;

    @NonNull
    public final ChipGroup inputChipGroup;

    /**
     * inputChipScrollView and icon use the app's own widget classes, so the view inflated for each
     * id must be of that class or its typed assignment in bind throws ClassCastException.
     */
    @NonNull
    public final ScrollViewMaxHeight inputChipScrollView;

    @NonNull
    public final Group projectSelection;

    @NonNull
    public final TextView selectIcon;

    @NonNull
    public final TextView selectIcon2;

    @NonNull
    public final TextView selectTeamTitle;

    @NonNull
    public final View view3;

    @NonNull
    public final View view4;

    @NonNull
    public final View view5;

    @NonNull
    public final EditText wikiName;

    @NonNull
    public final TextView wikiTitle;

    /**
     * Private; only bind calls it, after every argument has been found, so no field can be null.
     */
    private CreateWikiFragmentBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull AutoCompleteTextView autoCompleteTextView, @NonNull CardView colorIcon, @NonNull View divider,
            @NonNull TextView dwnArrow, @NonNull TextView dwnArrow2, @NonNull TextAwesome icon, @NonNull Group iconGrp,
            @NonNull ChipGroup inputChipGroup, @NonNull ScrollViewMaxHeight inputChipScrollView,
            @NonNull Group projectSelection, @NonNull TextView selectIcon, @NonNull TextView selectIcon2,
            @NonNull TextView selectTeamTitle, @NonNull View view3, @NonNull View view4, @NonNull View view5,
            @NonNull EditText wikiName, @NonNull TextView wikiTitle) {
        this.rootLayout = rootLayout;
        this.autoCompleteTextView = autoCompleteTextView;
        this.colorIcon = colorIcon;
        this.divider = divider;
        this.dwnArrow = dwnArrow;
        this.dwnArrow2 = dwnArrow2;
        this.icon = icon;
        this.iconGrp = iconGrp;
        this.inputChipGroup = inputChipGroup;
        this.inputChipScrollView = inputChipScrollView;
        this.projectSelection = projectSelection;
        this.selectIcon = selectIcon;
        this.selectIcon2 = selectIcon2;
        this.selectTeamTitle = selectTeamTitle;
        this.view3 = view3;
        this.view4 = view4;
        this.view5 = view5;
        this.wikiName = wikiName;
        this.wikiTitle = wikiTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * No parent is given, so the root's layout_ attributes yield no LayoutParams until the caller
     * adds the root to a container.
     */
    @NonNull
    public static CreateWikiFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CreateWikiFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached, then adds the root with addView when attachToParent is set,
        // appending it as the parent's last child. Passing parent still lets the inflater derive
        // LayoutParams from it.
        View root = inflater.inflate(R.layout.create_wiki_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works only on a tree whose root is a ConstraintLayout holding all eighteen ids below. The
     * same rootView can be bound again, giving a new binding that points at the same views.
     */
    @NonNull
    public static CreateWikiFragmentBinding bind(@NonNull View rootView) {
        // id always holds the view being looked up, so a break reports the missing one.
        int id;
        // A break anywhere inside leaves the block before its return and lands on the error code
        // that follows. The only way out without a break is the return of a finished binding.
        missingId: {
            // Order matters only for reporting. If both colorIcon and wikiTitle are missing,
            // autoCompleteTextView is found, id becomes R.id.colorIcon, the break fires, and
            // wikiTitle is never looked up.
            id = R.id.autoCompleteTextView;
            AutoCompleteTextView autoCompleteTextView = ViewBindings.findChildViewById(rootView, id);
            if (autoCompleteTextView == null) {
                break missingId;
            }

            id = R.id.colorIcon;
            CardView colorIcon = ViewBindings.findChildViewById(rootView, id);
            if (colorIcon == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.dwnArrow;
            TextView dwnArrow = ViewBindings.findChildViewById(rootView, id);
            if (dwnArrow == null) {
                break missingId;
            }

            id = R.id.dwnArrow2;
            TextView dwnArrow2 = ViewBindings.findChildViewById(rootView, id);
            if (dwnArrow2 == null) {
                break missingId;
            }

            id = R.id.icon;
            TextAwesome icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.iconGrp;
            Group iconGrp = ViewBindings.findChildViewById(rootView, id);
            if (iconGrp == null) {
                break missingId;
            }

            id = R.id.inputChipGroup;
            ChipGroup inputChipGroup = ViewBindings.findChildViewById(rootView, id);
            if (inputChipGroup == null) {
                break missingId;
            }

            id = R.id.inputChipScrollView;
            ScrollViewMaxHeight inputChipScrollView = ViewBindings.findChildViewById(rootView, id);
            if (inputChipScrollView == null) {
                break missingId;
            }

            id = R.id.projectSelection;
            Group projectSelection = ViewBindings.findChildViewById(rootView, id);
            if (projectSelection == null) {
                break missingId;
            }

            id = R.id.selectIcon;
            TextView selectIcon = ViewBindings.findChildViewById(rootView, id);
            if (selectIcon == null) {
                break missingId;
            }

            id = R.id.selectIcon2;
            TextView selectIcon2 = ViewBindings.findChildViewById(rootView, id);
            if (selectIcon2 == null) {
                break missingId;
            }

            id = R.id.selectTeamTitle;
            TextView selectTeamTitle = ViewBindings.findChildViewById(rootView, id);
            if (selectTeamTitle == null) {
                break missingId;
            }

            id = R.id.view3;
            View view3 = ViewBindings.findChildViewById(rootView, id);
            if (view3 == null) {
                break missingId;
            }

            id = R.id.view4;
            View view4 = ViewBindings.findChildViewById(rootView, id);
            if (view4 == null) {
                break missingId;
            }

            id = R.id.view5;
            View view5 = ViewBindings.findChildViewById(rootView, id);
            if (view5 == null) {
                break missingId;
            }

            id = R.id.wikiName;
            EditText wikiName = ViewBindings.findChildViewById(rootView, id);
            if (wikiName == null) {
                break missingId;
            }

            id = R.id.wikiTitle;
            TextView wikiTitle = ViewBindings.findChildViewById(rootView, id);
            if (wikiTitle == null) {
                break missingId;
            }

            // rootView is cast rather than searched, since the lookups above search only its
            // descendants; a non-ConstraintLayout root throws ClassCastException here.
            return new CreateWikiFragmentBinding((ConstraintLayout) rootView, autoCompleteTextView, colorIcon, divider,
                    dwnArrow, dwnArrow2, icon, iconGrp, inputChipGroup, inputChipScrollView, projectSelection,
                    selectIcon, selectIcon2, selectTeamTitle, view3, view4, view5, wikiName, wikiTitle);
        }
        // id still holds the failed lookup. getResourceName renders it as package:type/entry from
        // rootView's resources, and the NullPointerException below carries that name so the
        // missing view can be found in the layout XML.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
