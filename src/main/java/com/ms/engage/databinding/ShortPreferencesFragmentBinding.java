/*
 * Binds the short_preferences_fragment layout, which lists settings entries mostly as CardView
 * rows, alongside title and label TextViews, a profile image view and one inner LinearLayout. The
 * inflate overloads build the tree and hand its root to bind. bind resolves fourteen ids in a
 * fixed order and throws NullPointerException naming the first absent id. Only after every lookup
 * succeeds does it cast the root to LinearLayout and call the private constructor. Instances only
 * hold references, and getRoot returns the root LinearLayout.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ms.engage.R;

public final class ShortPreferencesFragmentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * aboutPreferenceKey and aboutlayout come from two different ids, about_preference_key and
     * aboutlayout, and both must be present for bind to succeed.
     */
    @NonNull
    public final CardView aboutPreferenceKey;

    @NonNull
    public final CardView aboutlayout;

    @NonNull
    public final TextView actionsTitle;

    /**
     * Although named like text, this is typed as CardView, so callers get card methods here, not
     * TextView methods.
     */
    @NonNull
    public final CardView changeCompanyText;

    @NonNull
    public final CardView changeHomeScreenIcon;

    @NonNull
    public final CardView changePasswordLayout;

    @NonNull
    public final TextView hometext;

    @NonNull
    public final CardView logoutLayout;

    /**
     * Apart from the root, this is the only LinearLayout bound here, and it is required like the
     * CardView entries.
     */
    @NonNull
    public final LinearLayout previousEmpSettingsLayout;

    /**
     * A Fresco SimpleDraweeView, so the library must be available when the layout is inflated.
     * Loading an image into it is left to callers.
     */
    @NonNull
    public final SimpleDraweeView profileMenuIcon;

    @NonNull
    public final TextView profileMenuLabel;

    /**
     * sendFeedbackLayout and sendFeedbackPreference are separate required cards bound from the ids
     * sendFeedbackLayout and send_feedback_preference.
     */
    @NonNull
    public final CardView sendFeedbackLayout;

    @NonNull
    public final CardView sendFeedbackPreference;

    @NonNull
    public final CardView signInHelpPreference;

    /**
     * Private, so instances come only from bind, after all fourteen lookups have returned non-null
     * views.
     */
    private ShortPreferencesFragmentBinding(@NonNull LinearLayout rootLayout,
                                            @NonNull CardView aboutPreferenceKey,
                                            @NonNull CardView aboutlayout,
                                            @NonNull TextView actionsTitle,
                                            @NonNull CardView changeCompanyText,
                                            @NonNull CardView changeHomeScreenIcon,
                                            @NonNull CardView changePasswordLayout,
                                            @NonNull TextView hometext,
                                            @NonNull CardView logoutLayout,
                                            @NonNull LinearLayout previousEmpSettingsLayout,
                                            @NonNull SimpleDraweeView profileMenuIcon,
                                            @NonNull TextView profileMenuLabel,
                                            @NonNull CardView sendFeedbackLayout,
                                            @NonNull CardView sendFeedbackPreference,
                                            @NonNull CardView signInHelpPreference) {
        this.rootLayout = rootLayout; this.aboutPreferenceKey = aboutPreferenceKey;
        this.aboutlayout = aboutlayout; this.actionsTitle = actionsTitle;
        this.changeCompanyText = changeCompanyText; this.changeHomeScreenIcon = changeHomeScreenIcon;
        this.changePasswordLayout = changePasswordLayout; this.hometext = hometext;
        this.logoutLayout = logoutLayout; this.previousEmpSettingsLayout = previousEmpSettingsLayout;
        this.profileMenuIcon = profileMenuIcon; this.profileMenuLabel = profileMenuLabel;
        this.sendFeedbackLayout = sendFeedbackLayout; this.sendFeedbackPreference = sendFeedbackPreference;
        this.signInHelpPreference = signInHelpPreference;
    }

    @Override @NonNull public LinearLayout getRoot() { return rootLayout; }

    /**
     * Passes a null parent and false, so the root gets no parent layout params and stays detached.
     */
    @NonNull public static ShortPreferencesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is always told not to attach, which makes it return the layout root directly.
     * If attachToParent is true, parent must be non-null, since addView is then called on it.
     */
    @NonNull public static ShortPreferencesFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.short_preferences_fragment, parent, false);
        if (attachToParent) parent.addView(root); return bind(root);
    }

    /**
     * The checks run in a fixed order, and the first missing id stops bind. For example, if both
     * changePasswordLayout and logoutLayout are absent, the exception names changePasswordLayout,
     * because it is checked earlier. The message text comes from getResourceName, in the form
     * package:id/changePasswordLayout.
     */
    @NonNull public static ShortPreferencesFragmentBinding bind(@NonNull View rootView) {
        int id;
        // The generic findChildViewById result is cast on assignment. A view with this id that is
        // not a CardView throws ClassCastException rather than the null-check message.
        id = R.id.about_preference_key; CardView aboutPreferenceKeyView = ViewBindings.findChildViewById(rootView, id);
        if (aboutPreferenceKeyView == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = R.id.aboutlayout; CardView aboutlayoutView = ViewBindings.findChildViewById(rootView, id);
        if (aboutlayoutView == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = R.id.actionsTitle; TextView actionsTitleView = ViewBindings.findChildViewById(rootView, id);
        if (actionsTitleView == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = R.id.changeCompanyText; CardView changeCompanyTextView = ViewBindings.findChildViewById(rootView, id);
        if (changeCompanyTextView == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = R.id.changeHomeScreenIcon; CardView changeHomeScreenIconView = ViewBindings.findChildViewById(rootView, id);
        if (changeHomeScreenIconView == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = R.id.changePasswordLayout; CardView changePasswordLayoutView = ViewBindings.findChildViewById(rootView, id);
        if (changePasswordLayoutView == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = R.id.hometext; TextView hometextView = ViewBindings.findChildViewById(rootView, id);
        if (hometextView == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = R.id.logoutLayout; CardView logoutLayoutView = ViewBindings.findChildViewById(rootView, id);
        if (logoutLayoutView == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = R.id.previousEmpSettingsLayout; LinearLayout previousEmpSettingsLayoutView = ViewBindings.findChildViewById(rootView, id);
        if (previousEmpSettingsLayoutView == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        // If this id belongs to a plain view rather than a SimpleDraweeView, the assignment fails
        // with ClassCastException.
        id = R.id.profile_menu_icon; SimpleDraweeView profileMenuIconView = ViewBindings.findChildViewById(rootView, id);
        if (profileMenuIconView == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = R.id.profile_menu_label; TextView profileMenuLabelView = ViewBindings.findChildViewById(rootView, id);
        if (profileMenuLabelView == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = R.id.sendFeedbackLayout; CardView sendFeedbackLayoutView = ViewBindings.findChildViewById(rootView, id);
        if (sendFeedbackLayoutView == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = R.id.send_feedback_preference; CardView sendFeedbackPreferenceView = ViewBindings.findChildViewById(rootView, id);
        if (sendFeedbackPreferenceView == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        // This is the last child lookup. Once it passes, all fourteen references are non-null.
        id = R.id.sign_in_help_preference; CardView signInHelpPreferenceView = ViewBindings.findChildViewById(rootView, id);
        if (signInHelpPreferenceView == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        // The root cast happens only now, so a non-LinearLayout root fails with ClassCastException
        // after every child lookup has succeeded. The constructor arguments must stay in its
        // parameter order, since several neighbours share the CardView type and a swap would still
        // compile.
        return new ShortPreferencesFragmentBinding((LinearLayout) rootView, aboutPreferenceKeyView, aboutlayoutView, actionsTitleView, changeCompanyTextView, changeHomeScreenIconView, changePasswordLayoutView, hometextView, logoutLayoutView, previousEmpSettingsLayoutView, profileMenuIconView, profileMenuLabelView, sendFeedbackLayoutView, sendFeedbackPreferenceView, signInHelpPreferenceView);
    }
}
