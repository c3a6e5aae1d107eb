/*
 * Gives typed access to the views of the profile_layout_xml layout, whose top element is a
 * LinearLayout. The two inflate methods inflate that layout and pass its root to bind, and callers
 * that already hold an inflated root can call bind directly. bind looks up each required child by
 * ID in a fixed order and throws a NullPointerException naming the first one that is missing.
 * Otherwise it passes all the views to the private constructor, whose final fields then stay fixed
 * for the life of the binding. The root itself is stored twice: as the private root returned by
 * getRoot and as the public profileLayout field.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ms.engage.R;

/**
 * Implements ViewBinding so code that needs only the root can use getRoot. The constructor is
 * private, leaving bind as the single way to build an instance.
 */
public final class ProfileLayoutXmlBinding implements ViewBinding {

    /**
     * Private root returned by getRoot. bind stores the same LinearLayout object here and in
     * profileLayout.
     */
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final TextView     currentLevel;
    @NonNull
    public final ImageView    customStatusEdit;
    @NonNull
    public final RelativeLayout customStatusLayout;
    @NonNull
    public final TextView     customStatusTxt;
    @NonNull
    public final TextView     designationTxt;
    @NonNull
    public final RelativeLayout editNameLayout;
    /**
     * Typed as EditText, so bind's cast throws ClassCastException if the view with ID
     * edit_name_txt is not an EditText.
     */
    @NonNull
    public final EditText     editNameTxt;
    @NonNull
    public final TextView     follow;
    @NonNull
    public final ProgressBar  horizontalProgressbar;
    @NonNull
    public final LinearLayout levelLayout;
    @NonNull
    public final TextView     locationTxt;
    @NonNull
    public final TextView     nameTxt;
    @NonNull
    public final ProgressBar  picProgressBar;
    @NonNull
    public final ImageView    presenceBottomImageview;
    @NonNull
    public final ImageView    profileEditBtn;
    @NonNull
    public final ImageView    profileImage1;
    /**
     * Holds a SimpleDraweeView from the Fresco library rather than a plain ImageView, so code that
     * sets this image works through that view's API.
     */
    @NonNull
    public final SimpleDraweeView profileImg;
    @NonNull
    public final RelativeLayout profileImgLayout;
    @NonNull
    public final RelativeLayout profileImgOuterLayout;
    /**
     * Not looked up by ID. bind fills it with rootView itself, so it is the same object that
     * getRoot returns.
     */
    @NonNull
    public final LinearLayout profileLayout;
    @NonNull
    public final RelativeLayout progressbarLayout;
    @NonNull
    public final TextView     totalPoints;
    @NonNull
    public final TextView     totalScore;

    /**
     * Stores views that bind has already checked. rootLayout and profileLayout receive the same
     * argument from bind.
     */
    private ProfileLayoutXmlBinding(
            @NonNull LinearLayout rootLayout,
            @NonNull TextView currentLevel,
            @NonNull ImageView customStatusEdit,
            @NonNull RelativeLayout customStatusLayout,
            @NonNull TextView customStatusTxt,
            @NonNull TextView designationTxt,
            @NonNull RelativeLayout editNameLayout,
            @NonNull EditText editNameTxt,
            @NonNull TextView follow,
            @NonNull ProgressBar horizontalProgressbar,
            @NonNull LinearLayout levelLayout,
            @NonNull TextView locationTxt,
            @NonNull TextView nameTxt,
            @NonNull ProgressBar picProgressBar,
            @NonNull ImageView presenceBottomImageview,
            @NonNull ImageView profileEditBtn,
            @NonNull ImageView profileImage1,
            @NonNull SimpleDraweeView profileImg,
            @NonNull RelativeLayout profileImgLayout,
            @NonNull RelativeLayout profileImgOuterLayout,
            @NonNull LinearLayout profileLayout,
            @NonNull RelativeLayout progressbarLayout,
            @NonNull TextView totalPoints,
            @NonNull TextView totalScore
    ) {
        this.rootLayout                  = rootLayout;
        this.currentLevel                = currentLevel;
        this.customStatusEdit            = customStatusEdit;
        this.customStatusLayout          = customStatusLayout;
        this.customStatusTxt             = customStatusTxt;
        this.designationTxt              = designationTxt;
        this.editNameLayout              = editNameLayout;
        this.editNameTxt                 = editNameTxt;
        this.follow                      = follow;
        this.horizontalProgressbar       = horizontalProgressbar;
        this.levelLayout                 = levelLayout;
        this.locationTxt                 = locationTxt;
        this.nameTxt                     = nameTxt;
        this.picProgressBar              = picProgressBar;
        this.presenceBottomImageview     = presenceBottomImageview;
        this.profileEditBtn              = profileEditBtn;
        this.profileImage1               = profileImage1;
        this.profileImg                  = profileImg;
        this.profileImgLayout            = profileImgLayout;
        this.profileImgOuterLayout       = profileImgOuterLayout;
        this.profileLayout               = profileLayout;
        this.progressbarLayout           = progressbarLayout;
        this.totalPoints                 = totalPoints;
        this.totalScore                  = totalScore;
    }

    /**
     * Returns the LinearLayout that bind received, the same object as profileLayout.
     */
    @NonNull
    @Override
    public LinearLayout getRoot() { return rootLayout; }

    /**
     * Inflates with no parent, leaving the caller to add the returned root to a container.
     */
    @NonNull
    public static ProfileLayoutXmlBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProfileLayoutXmlBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.profile_layout_xml, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Works like the other binding: nested non-null tests in a fixed order, a cast to each field's
     * type, and a single throw reached when any test fails.
     */
    @NonNull
    public static ProfileLayoutXmlBinding bind(@NonNull View rootView) {
        // __id tracks the ID of the latest lookup. If designation_txt is missing after the first
        // four lookups succeed, for example, __id is R.id.designation_txt when the throw runs.
        int __id;
        __id = R.id.current_level;
        TextView current_level = (TextView) ViewBindings.findChildViewById(rootView, __id);
        if (current_level != null) {
            __id = R.id.custom_status_edit;
            ImageView custom_status_edit = (ImageView) ViewBindings.findChildViewById(rootView, __id);
            if (custom_status_edit != null) {
                __id = R.id.custom_status_layout;
                RelativeLayout custom_status_layout = (RelativeLayout) ViewBindings.findChildViewById(rootView, __id);
                if (custom_status_layout != null) {
                    __id = R.id.custom_status_txt;
                    TextView custom_status_txt = (TextView) ViewBindings.findChildViewById(rootView, __id);
                    if (custom_status_txt != null) {
                        __id = R.id.designation_txt;
                        TextView designation_txt = (TextView) ViewBindings.findChildViewById(rootView, __id);
                        if (designation_txt != null) {
                            __id = R.id.edit_name_layout;
                            RelativeLayout edit_name_layout = (RelativeLayout) ViewBindings.findChildViewById(rootView, __id);
                            if (edit_name_layout != null) {
                                __id = R.id.edit_name_txt;
                                EditText edit_name_txt = (EditText) ViewBindings.findChildViewById(rootView, __id);
                                if (edit_name_txt != null) {
                                    __id = R.id.follow;
                                    TextView follow = (TextView) ViewBindings.findChildViewById(rootView, __id);
                                    if (follow != null) {
                                        __id = R.id.horizontal_progressbar;
                                        ProgressBar horizontal_progressbar = (ProgressBar) ViewBindings.findChildViewById(rootView, __id);
                                        if (horizontal_progressbar != null) {
                                            __id = R.id.level_layout;
                                            LinearLayout level_layout = (LinearLayout) ViewBindings.findChildViewById(rootView, __id);
                                            if (level_layout != null) {
                                                __id = R.id.location_txt;
                                                TextView location_txt = (TextView) ViewBindings.findChildViewById(rootView, __id);
                                                if (location_txt != null) {
                                                    __id = R.id.name_txt;
                                                    TextView name_txt = (TextView) ViewBindings.findChildViewById(rootView, __id);
                                                    if (name_txt != null) {
                                                        __id = R.id.pic_progress_bar;
                                                        ProgressBar pic_progress_bar = (ProgressBar) ViewBindings.findChildViewById(rootView, __id);
                                                        if (pic_progress_bar != null) {
                                                            __id = R.id.presence_bottom_imageview;
                                                            ImageView presence_bottom_imageview = (ImageView) ViewBindings.findChildViewById(rootView, __id);
                                                            if (presence_bottom_imageview != null) {
                                                                __id = R.id.profile_edit_btn;
                                                                ImageView profile_edit_btn = (ImageView) ViewBindings.findChildViewById(rootView, __id);
                                                                if (profile_edit_btn != null) {
                                                                    __id = R.id.profile_image1;
                                                                    ImageView profile_image1 = (ImageView) ViewBindings.findChildViewById(rootView, __id);
                                                                    if (profile_image1 != null) {
                                                                        __id = R.id.profile_img;
                                                                        SimpleDraweeView profile_img = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, __id);
                                                                        if (profile_img != null) {
                                                                            __id = R.id.profile_img_layout;
                                                                            RelativeLayout profile_img_layout = (RelativeLayout) ViewBindings.findChildViewById(rootView, __id);
                                                                            if (profile_img_layout != null) {
                                                                                __id = R.id.profile_img_outer_layout;
                                                                                RelativeLayout profile_img_outer_layout = (RelativeLayout) ViewBindings.findChildViewById(rootView, __id);
                                                                                if (profile_img_outer_layout != null) {
                                                                                    // The root is cast here, between the
                                                                                    // profile_img_outer_layout and progressbar_layout
                                                                                    // lookups. A root that is not a LinearLayout
                                                                                    // therefore throws ClassCastException only after the
                                                                                    // first nineteen children are found. This step does
                                                                                    // not change __id.
                                                                                    LinearLayout profileLayout = (LinearLayout) rootView;
                                                                                    __id = R.id.progressbar_layout;
                                                                                    RelativeLayout progressbar_layout = (RelativeLayout) ViewBindings.findChildViewById(rootView, __id);
                                                                                    if (progressbar_layout != null) {
                                                                                        __id = R.id.total_points;
                                                                                        TextView total_points = (TextView) ViewBindings.findChildViewById(rootView, __id);
                                                                                        if (total_points != null) {
                                                                                            __id = R.id.total_score;
                                                                                            TextView total_score = (TextView) ViewBindings.findChildViewById(rootView, __id);
                                                                                            if (total_score != null) {
                                                                                                // profileLayout is passed twice: first as the
                                                                                                // private root, and again in the slot for the public
                                                                                                // profileLayout field.
                                                                                                return new ProfileLayoutXmlBinding(
                                                                                                        profileLayout, current_level,
                                                                                                        custom_status_edit, custom_status_layout,
                                                                                                        custom_status_txt, designation_txt,
                                                                                                        edit_name_layout, edit_name_txt,
                                                                                                        follow, horizontal_progressbar,
                                                                                                        level_layout, location_txt,
                                                                                                        name_txt, pic_progress_bar,
                                                                                                        presence_bottom_imageview, profile_edit_btn,
                                                                                                        profile_image1, profile_img,
                                                                                                        profile_img_layout, profile_img_outer_layout,
                                                                                                        profileLayout, progressbar_layout,
                                                                                                        total_points, total_score);
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. The numeric ID is turned into its full
        // resource name so the message identifies which child of profile_layout_xml is missing.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(__id)));
    }
}
