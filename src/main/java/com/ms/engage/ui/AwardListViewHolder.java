/*
 * Binds one award row: the title, giver, time, image, core values, reward points and gamification
 * points. The container's tag is set to the award's mlink, so a single click listener shared by
 * all rows can tell which award was tapped. Sections that may or may not apply are shown or hidden
 * on every bind, because holders are recycled between awards.
 */
package com.ms.engage.ui;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ms.engage.R;
import com.ms.engage.model.AwardListViewModel;
import com.ms.engage.utils.Constants;
import com.ms.engage.utils.KUtility;
import com.ms.engage.utils.TimeUtility;
import com.ms.engage.utils.UiUtility;
import com.ms.engage.utils.Utility;
import com.ms.engage.widget.FontDrawable;

public class AwardListViewHolder extends RecyclerView.ViewHolder
{
    private TextView titleView;
    private TextView awardedByView;
    private TextView rewardPointsView;
    private TextView pointsView;
    private final LinearLayout rewardPointsLayout;
    private TextView createdAtView;
    private SimpleDraweeView profileImage;
    private Context context;
    View awardContainer;
    FontDrawable placeholderDrawable;
    private LinearLayout coreValuesLayout;
    private FlowLayout coreValuesFlowLayout;

    public AwardListViewHolder(View itemView, View.OnClickListener clickListener) {
        super(itemView);
        context = itemView.getContext();
        titleView = itemView.findViewById(R.id.award_title);
        awardedByView = itemView.findViewById(R.id.awarded_by);
        profileImage = (SimpleDraweeView) itemView.findViewById(R.id.profile_img);
        pointsView= itemView.findViewById(R.id.points);
        rewardPointsView = itemView.findViewById(R.id.reward_points);
        rewardPointsLayout = itemView.findViewById(R.id.reward_points_layout);
        createdAtView = itemView.findViewById(R.id.created_at);

        awardContainer = itemView.findViewById(R.id.award_container);
        // Every row gets the same listener, and the tag set in bindData tells the rows apart.
        awardContainer.setOnClickListener(clickListener);
        coreValuesLayout = itemView.findViewById(R.id.core_values_layout);
        coreValuesFlowLayout = itemView.findViewById(R.id.core_values_flow_layout);
        // Built once per holder and reused across binds as the image placeholder: a 25dp font
        // glyph in grey.
        placeholderDrawable = new FontDrawable.Builder(context, '\uf091', "fontawesome-webfont.ttf")
                .setColor(context.getResources().getColor(R.color.grey_about)).setSizeDp(25).build();
    }

    public void bindData(AwardListViewModel awardListViewModel) {
        titleView.setText(awardListViewModel.getAwardTitle());
        awardedByView.setText(awardListViewModel.getAwardBy());
        // The creation time is stored as a string and parsed to a long, so a non-numeric value
        // throws NumberFormatException here.
        createdAtView.setText(TimeUtility.formatTime(Long.parseLong(awardListViewModel.getAwardCreatedAt())));
        awardContainer.setTag(awardListViewModel.getAwardMlink());
        RoundingParams roundingParams = profileImage.getHierarchy().getRoundingParams();
        // Circular rounding is applied only when the hierarchy already has rounding parameters.
        if(roundingParams != null) {
            roundingParams.setRoundAsCircle(true);
            profileImage.getHierarchy().setRoundingParams(roundingParams);
        }
        profileImage.setBackgroundResource(R.drawable.theme_circular_rounded_corner_bg);
        profileImage.getHierarchy().setPlaceholderImage(placeholderDrawable);
        Uri uri = Uri.parse(awardListViewModel.getAwardImageURL());
        profileImage.setImageURI(uri);

        // Both branches set visibility, so a recycled row never keeps the core values of an
        // earlier award.
        if (awardListViewModel.getCoreValues() != null && !awardListViewModel.getCoreValues().isEmpty()) {
            coreValuesLayout.setVisibility(View.VISIBLE);
            UiUtility.showCoreValues(awardListViewModel.getCoreValues(), coreValuesFlowLayout, true, false, null);
        } else {
            coreValuesLayout.setVisibility(View.GONE);
        }

        // Reward points depend on the context and the feed; gamification points below are shown
        // unconditionally.
        if(Utility.shouldShowRewardPoints(context, awardListViewModel.feed)) {
            rewardPointsLayout.setVisibility(View.VISIBLE);
            // The points value is wrapped in a font tag using Constants.COLOR_BLACK, inserted into
            // the formatted string and rendered as HTML, so only the number takes that colour.
            rewardPointsView.setText(KUtility.INSTANCE.fromHtml(String.format(context.getString(R.string.str_reward_point_fromated), "<font color='" + Constants.COLOR_BLACK + "'>" + awardListViewModel.getRewardPoints() + "</font>")));

        }
        else {
            rewardPointsLayout.setVisibility(View.GONE);
        }

        pointsView.setText(KUtility.INSTANCE.fromHtml(String.format(context.getString(R.string.str_gamification_point_fromated), "<font color='" + Constants.COLOR_BLACK + "'>" + awardListViewModel.getGamificationPoints() + "</font>")));
    }
}
