/*
 * Gives typed access to the views of the profile_header_card_item layout, so callers do not repeat
 * lookups by ID. Callers either inflate the layout through one of the two inflate methods or pass
 * an already inflated root to bind. Both routes end in bind, which looks up each required child by
 * resource ID and hands the views to the private constructor. The resulting object holds final
 * references that are set once and shared with whoever keeps the binding, and getRoot returns the
 * RelativeLayout that the lookups started from. If an expected child is absent, bind throws a
 * NullPointerException naming that ID instead of returning a partly filled binding.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;
import com.ms.engage.widget.TextAwesome;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot without knowing this
 * type. The constructor is private, so bind is the only way to create an instance.
 */
public final class ProfileHeaderCardItemBinding implements ViewBinding {

    /**
     * Root of the inflated layout, kept private and exposed through getRoot. bind fills it by
     * casting the view it was given, so the layout's top element must be a RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final LinearLayout      actionsIcon;
    @NonNull
    public final LinearLayout      childs1;
    /**
     * Both divider fields are typed as plain View, so bind assigns them without a cast and accepts
     * a view of any class under these IDs.
     */
    @NonNull
    public final View              divider1;
    @NonNull
    public final View              dividerSocial;
    @NonNull
    public final ImageView         edit1;
    @NonNull
    public final TextView          facebookBtn;
    @NonNull
    public final TextView          givingPoints;
    /**
     * Filled from the ID horizontal_progressbar. The snake-case IDs more_action_icon,
     * more_options, org_chart, org_chart_icon, org_chart_text, progressbar_layout, send_award,
     * send_award_icon, send_msg, send_msg_icon and total_score map to the camel-case fields
     * spelled with the same words in the same way.
     */
    @NonNull
    public final ProgressBar       horizontalProgressbar;
    @NonNull
    public final TextView          instagramBtn;
    @NonNull
    public final TextView          levelLabel;
    @NonNull
    public final RelativeLayout menuLayout;
    @NonNull
    public final TextAwesome       moreActionIcon;
    @NonNull
    public final TextView          moreOptions;
    @NonNull
    public final LinearLayout      orgChart;
    @NonNull
    public final TextAwesome       orgChartIcon;
    @NonNull
    public final TextView          orgChartText;
    @NonNull
    public final View              progressDivider;
    @NonNull
    public final RelativeLayout    progressbarLayout;
    @NonNull
    public final TextView          redeemNow;
    @NonNull
    public final TextView          redeemPoints;
    @NonNull
    public final TextView          sendAward;
    @NonNull
    public final TextAwesome       sendAwardIcon;
    @NonNull
    public final LinearLayout      sendDM;
    /**
     * Holds the LinearLayout found under R.id.sendIm. The sendIm1 field below holds the TextView
     * found under the separate ID R.id.send_im. The two IDs differ only in spelling, so renaming
     * either one in the layout affects a different field.
     */
    @NonNull
    public final LinearLayout      sendIm;
    @NonNull
    public final TextView          sendIm1;
    @NonNull
    public final TextAwesome       sendImIcon;
    @NonNull
    public final TextView          sendMsg;
    @NonNull
    public final TextAwesome       sendMsgIcon;
    @NonNull
    public final LinearLayout      sendReward;
    @NonNull
    public final TextView          snapBtn;
    @NonNull
    public final TextView          totalScore;
    @NonNull
    public final TextView          tweeterBtn;

    private ProfileHeaderCardItemBinding(
            @NonNull RelativeLayout rootLayout,
            @NonNull LinearLayout actionsIcon,
            @NonNull LinearLayout childs1,
            @NonNull View divider1,
            @NonNull View dividerSocial,
            @NonNull ImageView edit1,
            @NonNull TextView facebookBtn,
            @NonNull TextView givingPoints,
            @NonNull ProgressBar horizontalProgressbar,
            @NonNull TextView instagramBtn,
            @NonNull TextView levelLabel,
            @NonNull RelativeLayout menuLayout,
            @NonNull TextAwesome moreActionIcon,
            @NonNull TextView moreOptions,
            @NonNull LinearLayout orgChart,
            @NonNull TextAwesome orgChartIcon,
            @NonNull TextView orgChartText,
            @NonNull View progressDivider,
            @NonNull RelativeLayout progressbarLayout,
            @NonNull TextView redeemNow,
            @NonNull TextView redeemPoints,
            @NonNull TextView sendAward,
            @NonNull TextAwesome sendAwardIcon,
            @NonNull LinearLayout sendDM,
            @NonNull LinearLayout sendIm,
            @NonNull TextView sendIm1,
            @NonNull TextAwesome sendImIcon,
            @NonNull TextView sendMsg,
            @NonNull TextAwesome sendMsgIcon,
            @NonNull LinearLayout sendReward,
            @NonNull TextView snapBtn,
            @NonNull TextView totalScore,
            @NonNull TextView tweeterBtn
    ) {
        this.rootLayout      = rootLayout;
        this.actionsIcon     = actionsIcon;
        this.childs1         = childs1;
        this.divider1        = divider1;
        this.dividerSocial   = dividerSocial;
        this.edit1           = edit1;
        this.facebookBtn     = facebookBtn;
        this.givingPoints    = givingPoints;
        this.horizontalProgressbar = horizontalProgressbar;
        this.instagramBtn    = instagramBtn;
        this.levelLabel      = levelLabel;
        this.menuLayout      = menuLayout;
        this.moreActionIcon  = moreActionIcon;
        this.moreOptions     = moreOptions;
        this.orgChart        = orgChart;
        this.orgChartIcon    = orgChartIcon;
        this.orgChartText    = orgChartText;
        this.progressDivider = progressDivider;
        this.progressbarLayout = progressbarLayout;
        this.redeemNow       = redeemNow;
        this.redeemPoints    = redeemPoints;
        this.sendAward       = sendAward;
        this.sendAwardIcon   = sendAwardIcon;
        this.sendDM          = sendDM;
        this.sendIm          = sendIm;
        this.sendIm1         = sendIm1;
        this.sendImIcon      = sendImIcon;
        this.sendMsg         = sendMsg;
        this.sendMsgIcon     = sendMsgIcon;
        this.sendReward      = sendReward;
        this.snapBtn         = snapBtn;
        this.totalScore      = totalScore;
        this.tweeterBtn      = tweeterBtn;
    }

    /**
     * Returns the same RelativeLayout that bind received. When inflate was not asked to attach it,
     * the caller adds this view to a parent or sets it as content.
     */
    @NonNull
    @Override
    public RelativeLayout getRoot() { return rootLayout; }

    /**
     * Inflates with no parent, so the root gets no layout parameters from a container, and the
     * caller must add it to one.
     */
    @NonNull
    public static ProfileHeaderCardItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passes attachToRoot as false so that LayoutInflater returns the layout's own root rather
     * than the parent, because bind needs the root. A non-null parent still supplies layout
     * parameters for the root. When attachToParent is true the root is then added by hand, which
     * requires parent to be non-null, since addView is called on it.
     */
    @NonNull
    public static ProfileHeaderCardItemBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.profile_header_card_item, parent, false);
        if (attachToParent) parent.addView(root);
        // bind runs after the optional addView, so if a child is missing the exception is thrown
        // after the root has already been added to parent.
        return bind(root);
    }

    /**
     * Checks the required children one after another in a fixed order, each test nested inside the
     * previous non-null test, and builds the binding only when the innermost test passes. Each
     * lookup also casts to the field's type. A view with the right ID but a different class
     * therefore raises ClassCastException rather than the missing-view error.
     */
    @NonNull
    public static ProfileHeaderCardItemBinding bind(@NonNull View rootView) {
        // __id holds the ID of the most recent lookup. When a test fails, control leaves every
        // enclosing block and reaches the throw, which reports that ID. For example, if
        // actionsIcon and childs1 are found but divider1 is not, __id is still R.id.divider1 and
        // that name appears in the message.
        int __id;
        __id = R.id.actionsIcon;
        // findChildViewById searches beneath rootView for the ID and returns null when nothing
        // matches, which is the case each if below tests for.
        LinearLayout actionsIcon = (LinearLayout) ViewBindings.findChildViewById(rootView, __id);
        if (actionsIcon != null) {
            __id = R.id.childs1;
            LinearLayout childs1 = (LinearLayout) ViewBindings.findChildViewById(rootView, __id);
            if (childs1 != null) {
                __id = R.id.divider1;
                View divider1 = ViewBindings.findChildViewById(rootView, __id);
                if (divider1 != null) {
                    __id = R.id.dividerSocial;
                    View dividerSocial = ViewBindings.findChildViewById(rootView, __id);
                    if (dividerSocial != null) {
                        __id = R.id.edit1;
                        ImageView edit1 = (ImageView) ViewBindings.findChildViewById(rootView, __id);
                        if (edit1 != null) {
                            __id = R.id.facebookBtn;
                            TextView facebookBtn = (TextView) ViewBindings.findChildViewById(rootView, __id);
                            if (facebookBtn != null) {
                                __id = R.id.givingPoints;
                                TextView givingPoints = (TextView) ViewBindings.findChildViewById(rootView, __id);
                                if (givingPoints != null) {
                                    __id = R.id.horizontal_progressbar;
                                    // The local keeps the snake-case ID spelling and is passed to
                                    // the horizontalProgressbar field.
                                    ProgressBar horizontal_progressbar = (ProgressBar) ViewBindings.findChildViewById(rootView, __id);
                                    if (horizontal_progressbar != null) {
                                        __id = R.id.instagramBtn;
                                        TextView instagramBtn = (TextView) ViewBindings.findChildViewById(rootView, __id);
                                        if (instagramBtn != null) {
                                            __id = R.id.levelLabel;
                                            TextView levelLabel = (TextView) ViewBindings.findChildViewById(rootView, __id);
                                            if (levelLabel != null) {
                                                __id = R.id.menuLayout;
                                                RelativeLayout menuLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, __id);
                                                if (menuLayout != null) {
                                                    __id = R.id.more_action_icon;
                                                    TextAwesome more_action_icon = (TextAwesome) ViewBindings.findChildViewById(rootView, __id);
                                                    if (more_action_icon != null) {
                                                        __id = R.id.more_options;
                                                        TextView more_options = (TextView) ViewBindings.findChildViewById(rootView, __id);
                                                        if (more_options != null) {
                                                            __id = R.id.org_chart;
                                                            LinearLayout org_chart = (LinearLayout) ViewBindings.findChildViewById(rootView, __id);
                                                            if (org_chart != null) {
                                                                __id = R.id.org_chart_icon;
                                                                TextAwesome org_chart_icon = (TextAwesome) ViewBindings.findChildViewById(rootView, __id);
                                                                if (org_chart_icon != null) {
                                                                    __id = R.id.org_chart_text;
                                                                    TextView org_chart_text = (TextView) ViewBindings.findChildViewById(rootView, __id);
                                                                    if (org_chart_text != null) {
                                                                        __id = R.id.progressDivider;
                                                                        View progressDivider = ViewBindings.findChildViewById(rootView, __id);
                                                                        if (progressDivider != null) {
                                                                            __id = R.id.progressbar_layout;
                                                                            RelativeLayout progressbar_layout = (RelativeLayout) ViewBindings.findChildViewById(rootView, __id);
                                                                            if (progressbar_layout != null) {
                                                                                __id = R.id.redeemNow;
                                                                                TextView redeemNow = (TextView) ViewBindings.findChildViewById(rootView, __id);
                                                                                if (redeemNow != null) {
                                                                                    __id = R.id.redeemPoints;
                                                                                    TextView redeemPoints = (TextView) ViewBindings.findChildViewById(rootView, __id);
                                                                                    if (redeemPoints != null) {
                                                                                        __id = R.id.send_award;
                                                                                        TextView send_award = (TextView) ViewBindings.findChildViewById(rootView, __id);
                                                                                        if (send_award != null) {
                                                                                            __id = R.id.send_award_icon;
                                                                                            TextAwesome send_award_icon = (TextAwesome) ViewBindings.findChildViewById(rootView, __id);
                                                                                            if (send_award_icon != null) {
                                                                                                __id = R.id.sendDM;
                                                                                                LinearLayout sendDM = (LinearLayout) ViewBindings.findChildViewById(rootView, __id);
                                                                                                if (sendDM != null) {
                                                                                                    __id = R.id.sendIm;
                                                                                                    LinearLayout sendIm = (LinearLayout) ViewBindings.findChildViewById(rootView, __id);
                                                                                                    if (sendIm != null) {
                                                                                                        // This is R.id.send_im, distinct from R.id.sendIm
                                                                                                        // looked up just above. Its TextView becomes the
                                                                                                        // sendIm1 field.
                                                                                                        __id = R.id.send_im;
                                                                                                        TextView send_im = (TextView) ViewBindings.findChildViewById(rootView, __id);
                                                                                                        if (send_im != null) {
                                                                                                            __id = R.id.send_im_icon;
                                                                                                            TextAwesome send_im_icon = (TextAwesome) ViewBindings.findChildViewById(rootView, __id);
                                                                                                            if (send_im_icon != null) {
                                                                                                                __id = R.id.send_msg;
                                                                                                                TextView send_msg = (TextView) ViewBindings.findChildViewById(rootView, __id);
                                                                                                                if (send_msg != null) {
                                                                                                                    __id = R.id.send_msg_icon;
                                                                                                                    TextAwesome send_msg_icon = (TextAwesome) ViewBindings.findChildViewById(rootView, __id);
                                                                                                                    if (send_msg_icon != null) {
                                                                                                                        __id = R.id.sendReward;
                                                                                                                        LinearLayout sendReward = (LinearLayout) ViewBindings.findChildViewById(rootView, __id);
                                                                                                                        if (sendReward != null) {
                                                                                                                            __id = R.id.snapBtn;
                                                                                                                            TextView snapBtn = (TextView) ViewBindings.findChildViewById(rootView, __id);
                                                                                                                            if (snapBtn != null) {
                                                                                                                                __id = R.id.total_score;
                                                                                                                                TextView total_score = (TextView) ViewBindings.findChildViewById(rootView, __id);
                                                                                                                                if (total_score != null) {
                                                                                                                                    __id = R.id.tweeterBtn;
                                                                                                                                    TextView tweeterBtn = (TextView) ViewBindings.findChildViewById(rootView, __id);
                                                                                                                                    if (tweeterBtn != null) {
                                                                                                                                        // The root is cast to RelativeLayout only here,
                                                                                                                                        // after every child lookup has succeeded, so a root
                                                                                                                                        // of another class fails with ClassCastException at
                                                                                                                                        // this point. Arguments follow constructor order,
                                                                                                                                        // pairing each local with its field; for example,
                                                                                                                                        // send_im goes to sendIm1 and total_score to
                                                                                                                                        // totalScore.
                                                                                                                                        return new ProfileHeaderCardItemBinding(
                                                                                                                                                (RelativeLayout) rootView,
                                                                                                                                                actionsIcon, childs1,
                                                                                                                                                divider1, dividerSocial,
                                                                                                                                                edit1, facebookBtn,
                                                                                                                                                givingPoints, horizontal_progressbar,
                                                                                                                                                instagramBtn, levelLabel,
                                                                                                                                                menuLayout, more_action_icon,
                                                                                                                                                more_options, org_chart,
                                                                                                                                                org_chart_icon, org_chart_text,
                                                                                                                                                progressDivider, progressbar_layout,
                                                                                                                                                redeemNow, redeemPoints,
                                                                                                                                                send_award, send_award_icon,
                                                                                                                                                sendDM, sendIm,
                                                                                                                                                send_im, send_im_icon,
                                                                                                                                                send_msg, send_msg_icon,
                                                                                                                                                sendReward, snapBtn,
                                                                                                                                                total_score, tweeterBtn);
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
        // Reached only when some lookup returned null. getResourceName turns the numeric ID into
        // its package:type/name form, so the message names the missing child. If only tweeterBtn
        // is absent, for example, the message ends with that ID's full resource name.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(__id)));
    }
}
