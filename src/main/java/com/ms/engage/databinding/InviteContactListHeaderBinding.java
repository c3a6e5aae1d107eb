/*
 * Gives typed access to the invite_contact_list_header layout: a title text and a title button
 * inside a RelativeLayout root. inflate builds the header and passes it to bind. bind looks up the
 * two children by id and, if both are found, wraps them together with the root.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;

public final class InviteContactListHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button headerTitleBtn;

  @NonNull
  public final TextView headerTitleText;

  /**
   * This field is the root itself, not a separate child, so it refers to the same object that
   * getRoot() returns.
   */
  @NonNull
  public final RelativeLayout inviteListHeaderItem;

  private InviteContactListHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull Button headerTitleBtn, @NonNull TextView headerTitleText,
      @NonNull RelativeLayout inviteListHeaderItem) {
    this.rootView = rootView;
    this.headerTitleBtn = headerTitleBtn;
    this.headerTitleText = headerTitleText;
    this.inviteListHeaderItem = inviteListHeaderItem;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InviteContactListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InviteContactListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params at this point. The view is attached on the next line
    // when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.invite_contact_list_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InviteContactListHeaderBinding bind(@NonNull View rootView) {
    // A missing required child breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.header_title_btn;
      Button headerTitleBtn = ViewBindings.findChildViewById(rootView, id);
      if (headerTitleBtn == null) {
        break missingId;
      }

      id = R.id.header_title_text;
      TextView headerTitleText = ViewBindings.findChildViewById(rootView, id);
      if (headerTitleText == null) {
        break missingId;
      }

      // The root is cast instead of searched for. The layout's root therefore has to be a
      // RelativeLayout, or this line throws ClassCastException.
      RelativeLayout inviteListHeaderItem = (RelativeLayout) rootView;

      return new InviteContactListHeaderBinding((RelativeLayout) rootView, headerTitleBtn,
          headerTitleText, inviteListHeaderItem);
    }
    // Only the two looked-up children can lead here. The id named is header_title_btn if the
    // button is missing, otherwise header_title_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
