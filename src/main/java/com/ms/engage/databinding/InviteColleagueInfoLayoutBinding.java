/*
 * Gives typed access to the invite_colleague_info_layout screen: a header bar, an info block with
 * its text, a logo and a button, all under a RelativeLayout root. inflate builds the tree and
 * hands its root to bind. bind checks the five children by id in order and either returns a holder
 * with final fields or throws a NullPointerException that names the first missing id.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;
import com.ms.engage.widget.HeaderBar;

public final class InviteColleagueInfoLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * HeaderBar is the app's own widget class. The layout's headerbar element has to be that class,
   * or the generic lookup in bind throws ClassCastException when it assigns the result.
   */
  @NonNull
  public final HeaderBar headerbar;

  @NonNull
  public final Button inviteColleagueInfoBtn;

  @NonNull
  public final LinearLayout inviteColleagueInfoLayout;

  @NonNull
  public final TextView inviteColleagueInfoTxt;

  @NonNull
  public final ImageView inviteLogo;

  private InviteColleagueInfoLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull HeaderBar headerbar, @NonNull Button inviteColleagueInfoBtn,
      @NonNull LinearLayout inviteColleagueInfoLayout, @NonNull TextView inviteColleagueInfoTxt,
      @NonNull ImageView inviteLogo) {
    this.rootView = rootView;
    this.headerbar = headerbar;
    this.inviteColleagueInfoBtn = inviteColleagueInfoBtn;
    this.inviteColleagueInfoLayout = inviteColleagueInfoLayout;
    this.inviteColleagueInfoTxt = inviteColleagueInfoTxt;
    this.inviteLogo = inviteLogo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InviteColleagueInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InviteColleagueInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only used for layout params at this point. When attachToParent is true, the
    // next step adds the view and needs a non-null parent.
    View root = inflater.inflate(R.layout.invite_colleague_info_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InviteColleagueInfoLayoutBinding bind(@NonNull View rootView) {
    // A missing required child breaks out with its id for the error below.
    int id;
    // Each step sets id before its lookup, so after a break id still holds the child that failed.
    // For example, a missing invite_logo leaves id at R.id.invite_logo for the error.
    missingId: {
      id = R.id.headerbar;
      HeaderBar headerbar = ViewBindings.findChildViewById(rootView, id);
      if (headerbar == null) {
        break missingId;
      }

      id = R.id.invite_colleague_info_btn;
      Button inviteColleagueInfoBtn = ViewBindings.findChildViewById(rootView, id);
      if (inviteColleagueInfoBtn == null) {
        break missingId;
      }

      id = R.id.invite_colleague_info_layout;
      LinearLayout inviteColleagueInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (inviteColleagueInfoLayout == null) {
        break missingId;
      }

      id = R.id.invite_colleague_info_txt;
      TextView inviteColleagueInfoTxt = ViewBindings.findChildViewById(rootView, id);
      if (inviteColleagueInfoTxt == null) {
        break missingId;
      }

      id = R.id.invite_logo;
      ImageView inviteLogo = ViewBindings.findChildViewById(rootView, id);
      if (inviteLogo == null) {
        break missingId;
      }

      // Reached only when all five lookups return views, so every public field is non-null as
      // annotated.
      return new InviteColleagueInfoLayoutBinding((RelativeLayout) rootView, headerbar,
          inviteColleagueInfoBtn, inviteColleagueInfoLayout, inviteColleagueInfoTxt, inviteLogo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
