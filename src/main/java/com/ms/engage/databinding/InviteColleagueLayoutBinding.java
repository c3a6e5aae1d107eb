/*
 * Gives typed access to the invite_colleague_layout form: a header bar, an email field with an add
 * button, a message field and a send button, under a LinearLayout root. inflate builds the tree
 * and passes the root to bind. bind resolves the five children by id in order and throws a
 * NullPointerException naming the first one missing.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;
import com.ms.engage.widget.HeaderBar;

public final class InviteColleagueLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton addInviteBtn;

  @NonNull
  public final HeaderBar headerbar;

  /**
   * The field name keeps the layout's own id spelling, invite_collegue_email_txt, and any change
   * to that id must be made in both places.
   */
  @NonNull
  public final EditText inviteCollegueEmailTxt;

  @NonNull
  public final Button sendInviteBtn;

  @NonNull
  public final EditText sendInviteMsgTxt;

  private InviteColleagueLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton addInviteBtn, @NonNull HeaderBar headerbar,
      @NonNull EditText inviteCollegueEmailTxt, @NonNull Button sendInviteBtn,
      @NonNull EditText sendInviteMsgTxt) {
    this.rootView = rootView;
    this.addInviteBtn = addInviteBtn;
    this.headerbar = headerbar;
    this.inviteCollegueEmailTxt = inviteCollegueEmailTxt;
    this.sendInviteBtn = sendInviteBtn;
    this.sendInviteMsgTxt = sendInviteMsgTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InviteColleagueLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InviteColleagueLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the inflater its layout params without attaching. The attach happens below
    // only when asked for, and needs a non-null parent.
    View root = inflater.inflate(R.layout.invite_colleague_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InviteColleagueLayoutBinding bind(@NonNull View rootView) {
    // A missing required child breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.add_invite_btn;
      ImageButton addInviteBtn = ViewBindings.findChildViewById(rootView, id);
      if (addInviteBtn == null) {
        break missingId;
      }

      // The id headerbar also appears in other layouts. The lookup searches only under this root,
      // so it finds this screen's bar.
      id = R.id.headerbar;
      HeaderBar headerbar = ViewBindings.findChildViewById(rootView, id);
      if (headerbar == null) {
        break missingId;
      }

      id = R.id.invite_collegue_email_txt;
      EditText inviteCollegueEmailTxt = ViewBindings.findChildViewById(rootView, id);
      if (inviteCollegueEmailTxt == null) {
        break missingId;
      }

      id = R.id.send_invite_btn;
      Button sendInviteBtn = ViewBindings.findChildViewById(rootView, id);
      if (sendInviteBtn == null) {
        break missingId;
      }

      id = R.id.send_invite_msg_txt;
      EditText sendInviteMsgTxt = ViewBindings.findChildViewById(rootView, id);
      if (sendInviteMsgTxt == null) {
        break missingId;
      }

      // The root is cast to LinearLayout. A layout whose root is of another class throws
      // ClassCastException even though every child was found.
      return new InviteColleagueLayoutBinding((LinearLayout) rootView, addInviteBtn, headerbar,
          inviteCollegueEmailTxt, sendInviteBtn, sendInviteMsgTxt);
    }
    // The id in the message is the one held when the block was left, that is, the first child in
    // lookup order that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
