/*
 * Gives typed access to the invite_colleague_list_layout screen under a LinearLayout root. It
 * holds a header bar, a count-info block with its text, the colleague ListView, an empty-list
 * label and a progress container. inflate builds the tree and hands its root to bind. bind
 * resolves the six children by id in a fixed order and returns an immutable holder. If a child is
 * missing, it throws a NullPointerException naming the first absent id.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;
import com.ms.engage.widget.HeaderBar;

public final class InviteColleagueListLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView emptyListLabel;

  @NonNull
  public final RelativeLayout inviteColleagueCountInfoLayout;

  @NonNull
  public final TextView inviteColleagueCountInfoTxt;

  @NonNull
  public final ListView inviteColleagueListId;

  @NonNull
  public final HeaderBar inviteHeaderbar;

  /**
   * The progress indicator is held as a LinearLayout container, so the layout element with this id
   * must be a LinearLayout for bind to succeed.
   */
  @NonNull
  public final LinearLayout progressLarge;

  private InviteColleagueListLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView emptyListLabel, @NonNull RelativeLayout inviteColleagueCountInfoLayout,
      @NonNull TextView inviteColleagueCountInfoTxt, @NonNull ListView inviteColleagueListId,
      @NonNull HeaderBar inviteHeaderbar, @NonNull LinearLayout progressLarge) {
    this.rootView = rootView;
    this.emptyListLabel = emptyListLabel;
    this.inviteColleagueCountInfoLayout = inviteColleagueCountInfoLayout;
    this.inviteColleagueCountInfoTxt = inviteColleagueCountInfoTxt;
    this.inviteColleagueListId = inviteColleagueListId;
    this.inviteHeaderbar = inviteHeaderbar;
    this.progressLarge = progressLarge;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InviteColleagueListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InviteColleagueListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when one is given. Attaching is left to the next step, which
    // needs a non-null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.invite_colleague_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InviteColleagueListLayoutBinding bind(@NonNull View rootView) {
    // A missing required child breaks out with its id for the error below.
    int id;
    // The checks run from empty_list_label through progress_large. Only the first missing child is
    // reported, so a layout lacking several children needs more than one run to find them all.
    missingId: {
      id = R.id.empty_list_label;
      TextView emptyListLabel = ViewBindings.findChildViewById(rootView, id);
      if (emptyListLabel == null) {
        break missingId;
      }

      id = R.id.invite_colleague_count_info_layout;
      // findChildViewById returns whatever type is assigned. A view with this id that is not a
      // RelativeLayout throws ClassCastException here rather than the error below.
      RelativeLayout inviteColleagueCountInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (inviteColleagueCountInfoLayout == null) {
        break missingId;
      }

      id = R.id.invite_colleague_count_info_txt;
      TextView inviteColleagueCountInfoTxt = ViewBindings.findChildViewById(rootView, id);
      if (inviteColleagueCountInfoTxt == null) {
        break missingId;
      }

      id = R.id.invite_colleague_list_id;
      ListView inviteColleagueListId = ViewBindings.findChildViewById(rootView, id);
      if (inviteColleagueListId == null) {
        break missingId;
      }

      id = R.id.invite_headerbar;
      HeaderBar inviteHeaderbar = ViewBindings.findChildViewById(rootView, id);
      if (inviteHeaderbar == null) {
        break missingId;
      }

      id = R.id.progress_large;
      LinearLayout progressLarge = ViewBindings.findChildViewById(rootView, id);
      if (progressLarge == null) {
        break missingId;
      }

      // Reaching this line means all six lookups succeeded. The remaining check is the cast of the
      // root to LinearLayout.
      return new InviteColleagueListLayoutBinding((LinearLayout) rootView, emptyListLabel,
          inviteColleagueCountInfoLayout, inviteColleagueCountInfoTxt, inviteColleagueListId,
          inviteHeaderbar, progressLarge);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
