/*
 * Binds the idea_details_header layout's views to typed fields and is reached from
 * IdeaDetailsBinding.bind through its ideaHeader include. bind checks each required child in order
 * and treats the root itself as ideaContainer. It also nests an IdeaVoteBtnBinding for
 * voteLayout1, and the first absent child stops binding with a NullPointerException that names its
 * ID.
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

import com.google.android.material.chip.ChipGroup;

/**
 * Every field is set once in the private constructor from bind's results and is never reassigned.
 */
public final class IdeaDetailsHeaderBinding implements ViewBinding {
  /**
   * Same object as ideaContainer; both come from the view passed to bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView categoryTxt;

  @NonNull
  public final LinearLayout ideaCampaignLayout;

  @NonNull
  public final TextView ideaCampaignName;

  @NonNull
  public final TextView ideaCampaignTitle;

  @NonNull
  public final ChipGroup ideaCategoryList;

  /**
   * Not looked up by ID: it is the binding's root, so it exists whenever bind reaches it and is
   * never reported as missing.
   */
  @NonNull
  public final RelativeLayout ideaContainer;

  @NonNull
  public final TextView ideaTeamNameView;

  @NonNull
  public final TextView ideaTitle;

  @NonNull
  public final TextView postCreatedBy;

  @NonNull
  public final TextView statusTxt;

  @NonNull
  public final LinearLayout teamNameLayout;

  @NonNull
  public final TextView teamNameTxt;

  /**
   * A nested IdeaVoteBtnBinding over the voteLayout1 include, not the raw view.
   */
  @NonNull
  public final IdeaVoteBtnBinding voteLayout1;

  /**
   * Many neighbouring parameters are TextViews, so bind must pass them in exactly this order; a
   * swap compiles but binds fields to the wrong views.
   */
  private IdeaDetailsHeaderBinding(@NonNull RelativeLayout rootView, @NonNull TextView categoryTxt,
      @NonNull LinearLayout ideaCampaignLayout, @NonNull TextView ideaCampaignName,
      @NonNull TextView ideaCampaignTitle, @NonNull ChipGroup ideaCategoryList,
      @NonNull RelativeLayout ideaContainer, @NonNull TextView ideaTeamNameView,
      @NonNull TextView ideaTitle, @NonNull TextView postCreatedBy, @NonNull TextView statusTxt,
      @NonNull LinearLayout teamNameLayout, @NonNull TextView teamNameTxt,
      @NonNull IdeaVoteBtnBinding voteLayout1) {
    this.rootView = rootView;
    this.categoryTxt = categoryTxt;
    this.ideaCampaignLayout = ideaCampaignLayout;
    this.ideaCampaignName = ideaCampaignName;
    this.ideaCampaignTitle = ideaCampaignTitle;
    this.ideaCategoryList = ideaCategoryList;
    this.ideaContainer = ideaContainer;
    this.ideaTeamNameView = ideaTeamNameView;
    this.ideaTitle = ideaTitle;
    this.postCreatedBy = postCreatedBy;
    this.statusTxt = statusTxt;
    this.teamNameLayout = teamNameLayout;
    this.teamNameTxt = teamNameTxt;
    this.voteLayout1 = voteLayout1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IdeaDetailsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither given container layout params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IdeaDetailsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with parent only to get fitting layout params, then attaches explicitly so the
    // inflated root, not parent, is bound; attachToParent true needs a non-null parent.
    View root = inflater.inflate(com.ms.engage.R.layout.idea_details_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IdeaDetailsHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Any break skips the return and falls through to the error path after the block.
    missingId: {
      id = com.ms.engage.R.id.categoryTxt;
      TextView categoryTxt = ViewBindings.findChildViewById(rootView, id);
      if (categoryTxt == null) {
        break missingId;
      }

      id = com.ms.engage.R.id.ideaCampaignLayout;
      LinearLayout ideaCampaignLayout = ViewBindings.findChildViewById(rootView, id);
      if (ideaCampaignLayout == null) {
        break missingId;
      }

      id = com.ms.engage.R.id.ideaCampaignName;
      TextView ideaCampaignName = ViewBindings.findChildViewById(rootView, id);
      if (ideaCampaignName == null) {
        break missingId;
      }

      id = com.ms.engage.R.id.ideaCampaignTitle;
      TextView ideaCampaignTitle = ViewBindings.findChildViewById(rootView, id);
      if (ideaCampaignTitle == null) {
        break missingId;
      }

      id = com.ms.engage.R.id.ideaCategoryList;
      ChipGroup ideaCategoryList = ViewBindings.findChildViewById(rootView, id);
      if (ideaCategoryList == null) {
        break missingId;
      }

      // This step cannot take the break, so id is not updated for it. A root that is not a
      // RelativeLayout throws ClassCastException here, before the later IDs are checked.
      RelativeLayout ideaContainer = (RelativeLayout) rootView;

      id = com.ms.engage.R.id.idea_team_name_view;
      TextView ideaTeamNameView = ViewBindings.findChildViewById(rootView, id);
      if (ideaTeamNameView == null) {
        break missingId;
      }

      id = com.ms.engage.R.id.ideaTitle;
      TextView ideaTitle = ViewBindings.findChildViewById(rootView, id);
      if (ideaTitle == null) {
        break missingId;
      }

      id = com.ms.engage.R.id.post_created_by;
      TextView postCreatedBy = ViewBindings.findChildViewById(rootView, id);
      if (postCreatedBy == null) {
        break missingId;
      }

      id = com.ms.engage.R.id.status_txt;
      TextView statusTxt = ViewBindings.findChildViewById(rootView, id);
      if (statusTxt == null) {
        break missingId;
      }

      id = com.ms.engage.R.id.teamNameLayout;
      LinearLayout teamNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (teamNameLayout == null) {
        break missingId;
      }

      id = com.ms.engage.R.id.teamNameTxt;
      TextView teamNameTxt = ViewBindings.findChildViewById(rootView, id);
      if (teamNameTxt == null) {
        break missingId;
      }

      id = com.ms.engage.R.id.voteLayout1;
      // Found as a plain View first, so a missing include is reported by its own ID.
      View voteLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (voteLayout1 == null) {
        break missingId;
      }
      // IdeaVoteBtnBinding.bind checks the include's children and may throw its own missing-ID
      // error.
      IdeaVoteBtnBinding binding_voteLayout1 = IdeaVoteBtnBinding.bind(voteLayout1);

      // Reached only when every lookup succeeded; the root is passed twice, as rootView and as
      // ideaContainer.
      return new IdeaDetailsHeaderBinding((RelativeLayout) rootView, categoryTxt,
          ideaCampaignLayout, ideaCampaignName, ideaCampaignTitle, ideaCategoryList, ideaContainer,
          ideaTeamNameView, ideaTitle, postCreatedBy, statusTxt, teamNameLayout, teamNameTxt,
          binding_voteLayout1);
    }
    // Converts the numeric id of the failed lookup into its package:type/entry resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
