/*
 * Binds the views of the table_layout resource to typed fields, so callers can reach each view
 * without looking it up again. An instance comes from one of the inflate methods, which inflate
 * the layout and pass the new root to bind, or from calling bind on a view that is already
 * inflated. bind looks up each required child by id and stops at the first one that is absent,
 * throwing an error that names that id; the private constructor runs only when every lookup
 * succeeds. All fields are final and set once, so the binding stays tied to the view tree it was
 * built from.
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

import com.ms.engage.R;
import com.ms.engage.ui.FlowLayout;

/**
 * Implements ViewBinding so that getRoot works wherever a generic binding is expected; only bind
 * creates instances, because the constructor is private.
 */
public final class TableLayoutBinding implements ViewBinding {

    /**
     * The root view that bind received, already cast to LinearLayout.
     */
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final TextView awardCat;

    @NonNull
    public final LinearLayout awardCatLayout;

    @NonNull
    public final TextView awardCatTitle;

    @NonNull
    public final TextView awardMessage;

    @NonNull
    public final LinearLayout awardMessageLayout;

    @NonNull
    public final TextView awardName;

    @NonNull
    public final LinearLayout awardNameLayout;

    @NonNull
    public final TextView awardNameTitle;

    @NonNull
    public final TextView awardPoints;

    @NonNull
    public final LinearLayout awardPointsLayout;

    /**
     * Filled with the root view itself rather than a looked-up child, so this field and root refer
     * to the same object.
     */
    @NonNull
    public final LinearLayout awardTableLayout;

    @NonNull
    public final LinearLayout awardToLayout;

    @NonNull
    public final LinearLayout coreValueLayoutCell;

    @NonNull
    public final TextView coreValueTab;

    @NonNull
    public final FlowLayout coreValuesApproveCell;

    @NonNull
    public final TextView toAward;

    @NonNull
    public final TextView toTitle;

    /**
     * Stores the views exactly as bind found them; bind has already null-checked every argument.
     */
    private TableLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView awardCat,
            @NonNull LinearLayout awardCatLayout, @NonNull TextView awardCatTitle,
            @NonNull TextView awardMessage, @NonNull LinearLayout awardMessageLayout,
            @NonNull TextView awardName, @NonNull LinearLayout awardNameLayout,
            @NonNull TextView awardNameTitle, @NonNull TextView awardPoints,
            @NonNull LinearLayout awardPointsLayout, @NonNull LinearLayout awardTableLayout,
            @NonNull LinearLayout awardToLayout, @NonNull LinearLayout coreValueLayoutCell,
            @NonNull TextView coreValueTab, @NonNull FlowLayout coreValuesApproveCell,
            @NonNull TextView toAward, @NonNull TextView toTitle) {
        this.root = rootView;
        this.awardCat = awardCat;
        this.awardCatLayout = awardCatLayout;
        this.awardCatTitle = awardCatTitle;
        this.awardMessage = awardMessage;
        this.awardMessageLayout = awardMessageLayout;
        this.awardName = awardName;
        this.awardNameLayout = awardNameLayout;
        this.awardNameTitle = awardNameTitle;
        this.awardPoints = awardPoints;
        this.awardPointsLayout = awardPointsLayout;
        this.awardTableLayout = awardTableLayout;
        this.awardToLayout = awardToLayout;
        this.coreValueLayoutCell = coreValueLayoutCell;
        this.coreValueTab = coreValueTab;
        this.coreValuesApproveCell = coreValuesApproveCell;
        this.toAward = toAward;
        this.toTitle = toTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is not
     * attached anywhere.
     */
    @NonNull
    public static TableLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must not be null, because parent.addView is then called
     * on it.
     */
    @NonNull
    public static TableLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false even when attaching is requested; passing parent still
        // lets the inflater build layout params for the root from that container, and the addView
        // below does the attaching.
        View root = inflater.inflate(R.layout.table_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TableLayoutBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so after a break it names the view that was
        // missing.
        int id;
        // A break leaves this labelled block, skips the constructor and falls through to the error
        // path; completing every lookup returns from inside the block.
        missingId: {
            id = R.id.awardCat;
            // The result is assigned to the declared type, so a view with this id but a different
            // class fails with ClassCastException instead of the missing-view error.
            TextView awardCat = ViewBindings.findChildViewById(rootView, id);
            if (awardCat == null) {
                break missingId;
            }

            id = R.id.awardCatLayout;
            LinearLayout awardCatLayout = ViewBindings.findChildViewById(rootView, id);
            if (awardCatLayout == null) {
                break missingId;
            }

            // Lookups run in field order and stop at the first miss. For example, if awardCat and
            // awardCatLayout are found but awardCatTitle is not, id still equals
            // R.id.awardCatTitle at the break, and the message names only that view.
            id = R.id.awardCatTitle;
            TextView awardCatTitle = ViewBindings.findChildViewById(rootView, id);
            if (awardCatTitle == null) {
                break missingId;
            }

            id = R.id.awardMessage;
            TextView awardMessage = ViewBindings.findChildViewById(rootView, id);
            if (awardMessage == null) {
                break missingId;
            }

            id = R.id.awardMessageLayout;
            LinearLayout awardMessageLayout = ViewBindings.findChildViewById(rootView, id);
            if (awardMessageLayout == null) {
                break missingId;
            }

            id = R.id.awardName;
            TextView awardName = ViewBindings.findChildViewById(rootView, id);
            if (awardName == null) {
                break missingId;
            }

            id = R.id.awardNameLayout;
            LinearLayout awardNameLayout = ViewBindings.findChildViewById(rootView, id);
            if (awardNameLayout == null) {
                break missingId;
            }

            id = R.id.awardNameTitle;
            TextView awardNameTitle = ViewBindings.findChildViewById(rootView, id);
            if (awardNameTitle == null) {
                break missingId;
            }

            id = R.id.awardPoints;
            TextView awardPoints = ViewBindings.findChildViewById(rootView, id);
            if (awardPoints == null) {
                break missingId;
            }

            id = R.id.awardPointsLayout;
            LinearLayout awardPointsLayout = ViewBindings.findChildViewById(rootView, id);
            if (awardPointsLayout == null) {
                break missingId;
            }

            // The root fills this field directly, so it needs no lookup or null check; the cast
            // throws ClassCastException if the root is not a LinearLayout.
            LinearLayout awardTableLayout = (LinearLayout) rootView;

            id = R.id.awardToLayout;
            LinearLayout awardToLayout = ViewBindings.findChildViewById(rootView, id);
            if (awardToLayout == null) {
                break missingId;
            }

            id = R.id.coreValueLayoutCell;
            LinearLayout coreValueLayoutCell = ViewBindings.findChildViewById(rootView, id);
            if (coreValueLayoutCell == null) {
                break missingId;
            }

            id = R.id.core_value_tab;
            TextView coreValueTab = ViewBindings.findChildViewById(rootView, id);
            if (coreValueTab == null) {
                break missingId;
            }

            id = R.id.core_values_approve_cell;
            FlowLayout coreValuesApproveCell = ViewBindings.findChildViewById(rootView, id);
            if (coreValuesApproveCell == null) {
                break missingId;
            }

            id = R.id.toAward;
            TextView toAward = ViewBindings.findChildViewById(rootView, id);
            if (toAward == null) {
                break missingId;
            }

            id = R.id.toTitle;
            TextView toTitle = ViewBindings.findChildViewById(rootView, id);
            if (toTitle == null) {
                break missingId;
            }

            // Reached only when all lookups have succeeded; the root is cast again for the root
            // field.
            return new TableLayoutBinding((LinearLayout) rootView, awardCat, awardCatLayout,
                    awardCatTitle, awardMessage, awardMessageLayout, awardName, awardNameLayout,
                    awardNameTitle, awardPoints, awardPointsLayout, awardTableLayout, awardToLayout,
                    coreValueLayoutCell, coreValueTab, coreValuesApproveCell, toAward, toTitle);
        }
        // Converts the numeric id left by the failed lookup into its full resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        // The missing view is reported as a NullPointerException whose message is the fixed prefix
        // followed by that resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
