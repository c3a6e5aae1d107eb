/*
 * Ties the views of the create_team_fragment_one layout to typed final fields, so callers reach
 * them without their own findViewById calls. Either inflate method builds the view tree from that
 * layout, optionally adds it to a parent, and hands the root to bind. bind looks up twenty-five
 * child views by id in a fixed order and constructs the binding only when every lookup succeeds.
 * The first missing view aborts the lookup with a NullPointerException naming its resource. The
 * root must be a RelativeLayout, and getRoot returns it unchanged.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ms.engage.R;

public final class CreateTeamFragmentOneBinding implements ViewBinding {
    /**
     * Root of the inflated layout, kept private and exposed only through getRoot. Its declared
     * type matches the cast in bind, so a layout whose root is not a RelativeLayout fails there
     * with a ClassCastException.
     */
    @NonNull
    private final RelativeLayout rootLayout;

    /**
     * Each public field below holds the child view whose id matches its name in snake case, found
     * once in bind. The fields are final and set only through the constructor, so they point at
     * the same views for the life of the binding.
     */
    @NonNull
    public final TextView completionDateTimeView;

    @NonNull
    public final RelativeLayout completionDateTimeViewLayout;

    @NonNull
    public final LinearLayout dateTimeViewLayout;

    @NonNull
    public final View divider;

    @NonNull
    public final View divider1;

    /**
     * Bound as a plain View, so only View methods are available without a cast; the same holds for
     * divider, divider1 and the three sepView fields.
     */
    @NonNull
    public final View focusThief;

    @NonNull
    public final RelativeLayout membershipLayout;

    @NonNull
    public final TextView membershipView;

    @NonNull
    public final RelativeLayout permissionLayout;

    @NonNull
    public final TextView permissionView;

    @NonNull
    public final ProgressBar picProgressBar;

    @NonNull
    public final RelativeLayout profileImgViewLayout;

    @NonNull
    public final TextView profileTextView;

    /**
     * Typed as the Fresco SimpleDraweeView, so a view with this id of another class fails the
     * typed assignment in bind rather than reading as missing.
     */
    @NonNull
    public final SimpleDraweeView roundedImage;

    @NonNull
    public final View sepView;

    @NonNull
    public final View sepView1;

    @NonNull
    public final View sepView2;

    @NonNull
    public final TextView startDateTimeView;

    @NonNull
    public final RelativeLayout startDateTimeViewLayout;

    @NonNull
    public final TextInputEditText teamDescription;

    @NonNull
    public final TextView teamDescriptionCountView;

    /**
     * The text field teamDescription and its TextInputLayout wrapper are separate lookups, so both
     * ids must exist in the layout; the same pairing holds for teamName and teamNameLayout.
     */
    @NonNull
    public final TextInputLayout teamDescriptionLayout;

    @NonNull
    public final TextInputEditText teamName;

    @NonNull
    public final TextView teamNameCountView;

    @NonNull
    public final TextInputLayout teamNameLayout;

    /**
     * Private, so bind is the only way to build an instance, and every argument has already been
     * checked for null there. Arguments arrive in the same order as the field declarations.
     */
    private CreateTeamFragmentOneBinding(@NonNull RelativeLayout rootLayout, @NonNull TextView completionDateTimeView,
            @NonNull RelativeLayout completionDateTimeViewLayout, @NonNull LinearLayout dateTimeViewLayout,
            @NonNull View divider, @NonNull View divider1, @NonNull View focusThief,
            @NonNull RelativeLayout membershipLayout, @NonNull TextView membershipView,
            @NonNull RelativeLayout permissionLayout, @NonNull TextView permissionView,
            @NonNull ProgressBar picProgressBar, @NonNull RelativeLayout profileImgViewLayout,
            @NonNull TextView profileTextView, @NonNull SimpleDraweeView roundedImage, @NonNull View sepView,
            @NonNull View sepView1, @NonNull View sepView2, @NonNull TextView startDateTimeView,
            @NonNull RelativeLayout startDateTimeViewLayout, @NonNull TextInputEditText teamDescription,
            @NonNull TextView teamDescriptionCountView, @NonNull TextInputLayout teamDescriptionLayout,
            @NonNull TextInputEditText teamName, @NonNull TextView teamNameCountView,
            @NonNull TextInputLayout teamNameLayout) {
        this.rootLayout = rootLayout;
        this.completionDateTimeView = completionDateTimeView;
        this.completionDateTimeViewLayout = completionDateTimeViewLayout;
        this.dateTimeViewLayout = dateTimeViewLayout;
        this.divider = divider;
        this.divider1 = divider1;
        this.focusThief = focusThief;
        this.membershipLayout = membershipLayout;
        this.membershipView = membershipView;
        this.permissionLayout = permissionLayout;
        this.permissionView = permissionView;
        this.picProgressBar = picProgressBar;
        this.profileImgViewLayout = profileImgViewLayout;
        this.profileTextView = profileTextView;
        this.roundedImage = roundedImage;
        this.sepView = sepView;
        this.sepView1 = sepView1;
        this.sepView2 = sepView2;
        this.startDateTimeView = startDateTimeView;
        this.startDateTimeViewLayout = startDateTimeViewLayout;
        this.teamDescription = teamDescription;
        this.teamDescriptionCountView = teamDescriptionCountView;
        this.teamDescriptionLayout = teamDescriptionLayout;
        this.teamName = teamName;
        this.teamNameCountView = teamNameCountView;
        this.teamNameLayout = teamNameLayout;
    }

    /**
     * Returns the root passed to the constructor, the same object on every call, without any
     * lookup.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    /**
     * Inflates with no parent and no attachment, so the layout root's layout_ attributes are not
     * turned into LayoutParams; the caller must supply them when adding the root somewhere.
     */
    @NonNull
    public static CreateTeamFragmentOneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CreateTeamFragmentOneBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here. The parent is passed only so the inflater can build
        // LayoutParams for the root from it. Attaching, when wanted, is done by the explicit
        // addView below, which appends the root as the parent's last child.
        View root = inflater.inflate(R.layout.create_team_fragment_one, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the optional addView, so if a required view is missing, the exception is
        // thrown with the root already added to parent.
        return bind(root);
    }

    /**
     * Checks each required child id in turn and builds the binding only once all twenty-five are
     * found. rootView may be any view tree whose root is a RelativeLayout and which holds every id
     * below, not only one produced by inflate.
     */
    @NonNull
    public static CreateTeamFragmentOneBinding bind(@NonNull View rootView) {
        // id always holds the view being looked up, so a break reports the missing one.
        int id;
        // The labelled block lets any failed lookup skip straight past the return to the error
        // path after it, so the constructor is reached only when no break fired.
        missingId: {
            // Lookups run in declaration order and stop at the first miss, so only one id is
            // reported per failure. For example, if membership_view and team_name are both absent,
            // the seven earlier lookups succeed, id is set to R.id.membership_view, the break
            // fires, and team_name is never checked.
            id = R.id.completion_date_time_view;
            // findChildViewById searches the descendants of rootView and returns null when none
            // has the id. Its result is cast to the local's type, so a view of the wrong class
            // raises ClassCastException here instead of taking the break.
            TextView completionDateTimeView = ViewBindings.findChildViewById(rootView, id);
            if (completionDateTimeView == null) {
                break missingId;
            }

            id = R.id.completion_date_time_view_layout;
            RelativeLayout completionDateTimeViewLayout = ViewBindings.findChildViewById(rootView, id);
            if (completionDateTimeViewLayout == null) {
                break missingId;
            }

            id = R.id.date_time_view_layout;
            LinearLayout dateTimeViewLayout = ViewBindings.findChildViewById(rootView, id);
            if (dateTimeViewLayout == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.divider1;
            View divider1 = ViewBindings.findChildViewById(rootView, id);
            if (divider1 == null) {
                break missingId;
            }

            id = R.id.focus_thief;
            View focusThief = ViewBindings.findChildViewById(rootView, id);
            if (focusThief == null) {
                break missingId;
            }

            id = R.id.membership_layout;
            RelativeLayout membershipLayout = ViewBindings.findChildViewById(rootView, id);
            if (membershipLayout == null) {
                break missingId;
            }

            id = R.id.membership_view;
            TextView membershipView = ViewBindings.findChildViewById(rootView, id);
            if (membershipView == null) {
                break missingId;
            }

            id = R.id.permission_layout;
            RelativeLayout permissionLayout = ViewBindings.findChildViewById(rootView, id);
            if (permissionLayout == null) {
                break missingId;
            }

            id = R.id.permission_view;
            TextView permissionView = ViewBindings.findChildViewById(rootView, id);
            if (permissionView == null) {
                break missingId;
            }

            id = R.id.pic_progress_bar;
            ProgressBar picProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (picProgressBar == null) {
                break missingId;
            }

            id = R.id.profile_img_view_layout;
            RelativeLayout profileImgViewLayout = ViewBindings.findChildViewById(rootView, id);
            if (profileImgViewLayout == null) {
                break missingId;
            }

            id = R.id.profile_text_view;
            TextView profileTextView = ViewBindings.findChildViewById(rootView, id);
            if (profileTextView == null) {
                break missingId;
            }

            id = R.id.rounded_image;
            SimpleDraweeView roundedImage = ViewBindings.findChildViewById(rootView, id);
            if (roundedImage == null) {
                break missingId;
            }

            id = R.id.sep_view;
            View sepView = ViewBindings.findChildViewById(rootView, id);
            if (sepView == null) {
                break missingId;
            }

            id = R.id.sep_view1;
            View sepView1 = ViewBindings.findChildViewById(rootView, id);
            if (sepView1 == null) {
                break missingId;
            }

            id = R.id.sep_view2;
            View sepView2 = ViewBindings.findChildViewById(rootView, id);
            if (sepView2 == null) {
                break missingId;
            }

            id = R.id.start_date_time_view;
            TextView startDateTimeView = ViewBindings.findChildViewById(rootView, id);
            if (startDateTimeView == null) {
                break missingId;
            }

            id = R.id.start_date_time_view_layout;
            RelativeLayout startDateTimeViewLayout = ViewBindings.findChildViewById(rootView, id);
            if (startDateTimeViewLayout == null) {
                break missingId;
            }

            id = R.id.team_description;
            TextInputEditText teamDescription = ViewBindings.findChildViewById(rootView, id);
            if (teamDescription == null) {
                break missingId;
            }

            id = R.id.team_description_count_view;
            TextView teamDescriptionCountView = ViewBindings.findChildViewById(rootView, id);
            if (teamDescriptionCountView == null) {
                break missingId;
            }

            id = R.id.team_description_layout;
            TextInputLayout teamDescriptionLayout = ViewBindings.findChildViewById(rootView, id);
            if (teamDescriptionLayout == null) {
                break missingId;
            }

            id = R.id.team_name;
            TextInputEditText teamName = ViewBindings.findChildViewById(rootView, id);
            if (teamName == null) {
                break missingId;
            }

            id = R.id.team_name_count_view;
            TextView teamNameCountView = ViewBindings.findChildViewById(rootView, id);
            if (teamNameCountView == null) {
                break missingId;
            }

            id = R.id.team_name_layout;
            TextInputLayout teamNameLayout = ViewBindings.findChildViewById(rootView, id);
            if (teamNameLayout == null) {
                break missingId;
            }

            // rootView is cast, not looked up, so it must itself be a RelativeLayout or this
            // throws ClassCastException. Every other argument is known non-null at this point.
            return new CreateTeamFragmentOneBinding((RelativeLayout) rootView, completionDateTimeView,
                    completionDateTimeViewLayout, dateTimeViewLayout, divider, divider1, focusThief, membershipLayout,
                    membershipView, permissionLayout, permissionView, picProgressBar, profileImgViewLayout,
                    profileTextView, roundedImage, sepView, sepView1, sepView2, startDateTimeView,
                    startDateTimeViewLayout, teamDescription, teamDescriptionCountView, teamDescriptionLayout,
                    teamName, teamNameCountView, teamNameLayout);
        }
        // Reached only through a break, with id still naming the failed lookup. getResourceName
        // turns it into the full package:type/entry form using rootView's resources, so the
        // message shows a readable name instead of a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        // Signals a layout that lacks a required view. Nothing is partially built, since the
        // constructor is never called on this path.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
