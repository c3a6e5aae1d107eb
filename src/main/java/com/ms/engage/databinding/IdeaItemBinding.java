/*
 * Gives typed access to the views of the idea_item layout. inflate builds the tree and calls bind.
 * bind resolves twenty-one children by id, wraps the voteLayout1 include in IdeaVoteBtnBinding,
 * and reuses the root itself as ideaContainer. It then passes all twenty-two views plus the root
 * to the private constructor. Lookups stop at the first missing id, which is reported by its
 * resource name in a NullPointerException.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.ms.engage.R;
import com.ms.engage.ui.FlowLayout;
import com.ms.engage.widget.TextAwesome;

public final class IdeaItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView campaignText;

  @NonNull
  public final TextAwesome commentCountIcon;

  @NonNull
  public final LinearLayout commentCountLayout;

  @NonNull
  public final TextView commentCountTxt;

  @NonNull
  public final View commentDividerView;

  @NonNull
  public final SimpleDraweeView creatorProfileImg;

  @NonNull
  public final View dividerView;

  @NonNull
  public final TextView ideaCampaignTitle;

  @NonNull
  public final FlowLayout ideaCategoryList;

  /**
   * Not a child view: this is the same object as rootView, because bind casts the root and stores
   * it here.
   */
  @NonNull
  public final RelativeLayout ideaContainer;

  @NonNull
  public final TextView ideaCount;

  @NonNull
  public final TextView ideaTeamNameView;

  @NonNull
  public final TextView postCreatedBy;

  @NonNull
  public final TextView postOpenFrom;

  @NonNull
  public final TextView postShortDesc;

  @NonNull
  public final TextView postTitle;

  @NonNull
  public final TextView statusTxt;

  @NonNull
  public final TextView viewCount;

  @NonNull
  public final TextAwesome viewCountIcon;

  @NonNull
  public final LinearLayout viewCountLayout;

  /**
   * The vote include is held as its own binding, so its inner views are reached through this
   * object rather than looked up on the card.
   */
  @NonNull
  public final IdeaVoteBtnBinding voteLayout1;

  @NonNull
  public final TextView voteView;

  /**
   * The root arrives twice, once as rootView and once as ideaContainer. The constructor only
   * stores references and performs no checks, which is why bind must resolve every view before
   * calling it.
   */
  private IdeaItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView campaignText,
      @NonNull TextAwesome commentCountIcon, @NonNull LinearLayout commentCountLayout,
      @NonNull TextView commentCountTxt, @NonNull View commentDividerView,
      @NonNull SimpleDraweeView creatorProfileImg, @NonNull View dividerView,
      @NonNull TextView ideaCampaignTitle, @NonNull FlowLayout ideaCategoryList,
      @NonNull RelativeLayout ideaContainer, @NonNull TextView ideaCount,
      @NonNull TextView ideaTeamNameView, @NonNull TextView postCreatedBy,
      @NonNull TextView postOpenFrom, @NonNull TextView postShortDesc, @NonNull TextView postTitle,
      @NonNull TextView statusTxt, @NonNull TextView viewCount,
      @NonNull TextAwesome viewCountIcon, @NonNull LinearLayout viewCountLayout,
      @NonNull IdeaVoteBtnBinding voteLayout1, @NonNull TextView voteView) {
    this.rootView = rootView;
    this.campaignText = campaignText;
    this.commentCountIcon = commentCountIcon;
    this.commentCountLayout = commentCountLayout;
    this.commentCountTxt = commentCountTxt;
    this.commentDividerView = commentDividerView;
    this.creatorProfileImg = creatorProfileImg;
    this.dividerView = dividerView;
    this.ideaCampaignTitle = ideaCampaignTitle;
    this.ideaCategoryList = ideaCategoryList;
    this.ideaContainer = ideaContainer;
    this.ideaCount = ideaCount;
    this.ideaTeamNameView = ideaTeamNameView;
    this.postCreatedBy = postCreatedBy;
    this.postOpenFrom = postOpenFrom;
    this.postShortDesc = postShortDesc;
    this.postTitle = postTitle;
    this.statusTxt = statusTxt;
    this.viewCount = viewCount;
    this.viewCountIcon = viewCountIcon;
    this.viewCountLayout = viewCountLayout;
    this.voteLayout1 = voteLayout1;
    this.voteView = voteView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IdeaItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IdeaItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView attaches only when asked. attachToParent true with a
    // null parent throws.
    View root = inflater.inflate(R.layout.idea_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IdeaItemBinding bind(@NonNull View rootView) {
    // id is overwritten before each lookup. When the block is left early, id therefore holds the
    // first view that could not be found.
    int id;
    missingId: {
      id = R.id.campaignText;
      TextView campaignText = ViewBindings.findChildViewById(rootView, id);
      if (campaignText == null) {
        break missingId;
      }

      id = R.id.commentCountIcon;
      // The generic lookup casts its result to TextAwesome. If the layout puts a view of another
      // class at this id, a ClassCastException is raised here instead of the missing-view
      // exception.
      TextAwesome commentCountIcon = ViewBindings.findChildViewById(rootView, id);
      if (commentCountIcon == null) {
        break missingId;
      }

      id = R.id.commentCountLayout;
      LinearLayout commentCountLayout = ViewBindings.findChildViewById(rootView, id);
      if (commentCountLayout == null) {
        break missingId;
      }

      id = R.id.commentCountTxt;
      TextView commentCountTxt = ViewBindings.findChildViewById(rootView, id);
      if (commentCountTxt == null) {
        break missingId;
      }

      id = R.id.commentDividerView;
      View commentDividerView = ViewBindings.findChildViewById(rootView, id);
      if (commentDividerView == null) {
        break missingId;
      }

      id = R.id.creator_profile_img;
      SimpleDraweeView creatorProfileImg = ViewBindings.findChildViewById(rootView, id);
      if (creatorProfileImg == null) {
        break missingId;
      }

      id = R.id.dividerView;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.idea_campaign_title;
      TextView ideaCampaignTitle = ViewBindings.findChildViewById(rootView, id);
      if (ideaCampaignTitle == null) {
        break missingId;
      }

      id = R.id.ideaCategoryList;
      FlowLayout ideaCategoryList = ViewBindings.findChildViewById(rootView, id);
      if (ideaCategoryList == null) {
        break missingId;
      }

      // There is no lookup for this field. It is the root's own id, and findChildViewById searches
      // only descendants, so the root is cast and reused. This step can fail only with a
      // ClassCastException, never with a missing-view error.
      RelativeLayout ideaContainer = (RelativeLayout) rootView;

      id = R.id.idea_count;
      TextView ideaCount = ViewBindings.findChildViewById(rootView, id);
      if (ideaCount == null) {
        break missingId;
      }

      id = R.id.idea_team_name_view;
      TextView ideaTeamNameView = ViewBindings.findChildViewById(rootView, id);
      if (ideaTeamNameView == null) {
        break missingId;
      }

      id = R.id.post_created_by;
      TextView postCreatedBy = ViewBindings.findChildViewById(rootView, id);
      if (postCreatedBy == null) {
        break missingId;
      }

      id = R.id.post_open_from;
      TextView postOpenFrom = ViewBindings.findChildViewById(rootView, id);
      if (postOpenFrom == null) {
        break missingId;
      }

      id = R.id.post_short_desc;
      TextView postShortDesc = ViewBindings.findChildViewById(rootView, id);
      if (postShortDesc == null) {
        break missingId;
      }

      id = R.id.post_title;
      TextView postTitle = ViewBindings.findChildViewById(rootView, id);
      if (postTitle == null) {
        break missingId;
      }

      // This uses the same id name as statusTxt in IdeaFeedItemsBasicBinding. Each lookup is
      // limited to its own root's descendants, so the two layouts do not interfere.
      id = R.id.status_txt;
      TextView statusTxt = ViewBindings.findChildViewById(rootView, id);
      if (statusTxt == null) {
        break missingId;
      }

      id = R.id.viewCount;
      TextView viewCount = ViewBindings.findChildViewById(rootView, id);
      if (viewCount == null) {
        break missingId;
      }

      id = R.id.viewCountIcon;
      TextAwesome viewCountIcon = ViewBindings.findChildViewById(rootView, id);
      if (viewCountIcon == null) {
        break missingId;
      }

      id = R.id.viewCountLayout;
      LinearLayout viewCountLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewCountLayout == null) {
        break missingId;
      }

      id = R.id.voteLayout1;
      View voteLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (voteLayout1 == null) {
        break missingId;
      }
      // The vote include is bound as soon as it is found, before vote_view is checked. Its binding
      // is therefore built even if that last lookup fails.
      IdeaVoteBtnBinding binding_voteLayout1 = IdeaVoteBtnBinding.bind(voteLayout1);

      id = R.id.vote_view;
      TextView voteView = ViewBindings.findChildViewById(rootView, id);
      if (voteView == null) {
        break missingId;
      }

      return new IdeaItemBinding((RelativeLayout) rootView, campaignText, commentCountIcon,
          commentCountLayout, commentCountTxt, commentDividerView, creatorProfileImg, dividerView,
          ideaCampaignTitle, ideaCategoryList, ideaContainer, ideaCount, ideaTeamNameView,
          postCreatedBy, postOpenFrom, postShortDesc, postTitle, statusTxt, viewCount,
          viewCountIcon, viewCountLayout, binding_voteLayout1, voteView);
    }
    // Example: a layout lacking post_title passes fourteen lookups, from campaignText through
    // post_short_desc. id then holds R.id.post_title, so the message ends with that resource name,
    // and the vote include is never bound.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
