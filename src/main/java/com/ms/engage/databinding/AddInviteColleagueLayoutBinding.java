/*
 * Binds the add_invite_colleague_layout tree under a RelativeLayout root, exposing eight typed
 * children such as a Button, a Toolbar, a LinearLayout named progressLarge and the project's
 * MACustomMultiAutoCompleteTextView and TextAwesome widgets. inflate creates the tree and passes
 * it to bind, or bind is called directly on an inflated tree. bind resolves the children one by
 * one and throws on the first missing ID, so a returned instance has all fields set.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;
import com.ms.engage.widget.MACustomMultiAutoCompleteTextView;
import com.ms.engage.widget.TextAwesome;

public final class AddInviteColleagueLayoutBinding implements ViewBinding {
  /**
   * Private root, returned through getRoot as a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextAwesome addColleague;

  @NonNull
  public final TextView emptyListLabel;

  @NonNull
  public final Toolbar headerBar;

  @NonNull
  public final LinearLayout progressLarge;

  @NonNull
  public final Button sendInviteBtn;

  /**
   * Project widget; bind requires a view of this class or a subclass at to_edit_text.
   */
  @NonNull
  public final MACustomMultiAutoCompleteTextView toEditText;

  /**
   * A child RelativeLayout separate from rootView, found by the to_layout ID.
   */
  @NonNull
  public final RelativeLayout toLayout;

  @NonNull
  public final TextView toTextView;

  /**
   * Only bind constructs instances, after every lookup has succeeded.
   */
  private AddInviteColleagueLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextAwesome addColleague, @NonNull TextView emptyListLabel,
      @NonNull Toolbar headerBar, @NonNull LinearLayout progressLarge,
      @NonNull Button sendInviteBtn, @NonNull MACustomMultiAutoCompleteTextView toEditText,
      @NonNull RelativeLayout toLayout, @NonNull TextView toTextView) {
    this.rootView = rootView;
    this.addColleague = addColleague;
    this.emptyListLabel = emptyListLabel;
    this.headerBar = headerBar;
    this.progressLarge = progressLarge;
    this.sendInviteBtn = sendInviteBtn;
    this.toEditText = toEditText;
    this.toLayout = toLayout;
    this.toTextView = toTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates, binds and returns the view without attaching it to a parent.
   */
  @NonNull
  public static AddInviteColleagueLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so nothing is attached.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates, binds and returns the view with the given LayoutInflater.
   */
  @NonNull
  public static AddInviteColleagueLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is forced to false; attaching is decided by the flag below.
    View root = inflater.inflate(R.layout.add_invite_colleague_layout, parent, false);
    // When the flag is true, parent must be non-null or addView fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the given View, assuming that it's already been inflated.
   */
  @NonNull
  public static AddInviteColleagueLayoutBinding bind(@NonNull View rootView) {
    // Holds the ID under lookup; after a break it names the missing view.
    int id;
    // Lookups run in a fixed order and the first null one breaks out, so later views are not
    // checked. Example: with send_invite_btn absent, the error names send_invite_btn and
    // to_edit_text is never searched.
    missingId: {
      id = R.id.addColleague;
      TextAwesome addColleague = ViewBindings.findChildViewById(rootView, id);
      if (addColleague == null) {
        break missingId;
      }

      id = R.id.empty_list_label;
      TextView emptyListLabel = ViewBindings.findChildViewById(rootView, id);
      if (emptyListLabel == null) {
        break missingId;
      }

      id = R.id.headerBar;
      Toolbar headerBar = ViewBindings.findChildViewById(rootView, id);
      if (headerBar == null) {
        break missingId;
      }

      id = R.id.progress_large;
      LinearLayout progressLarge = ViewBindings.findChildViewById(rootView, id);
      if (progressLarge == null) {
        break missingId;
      }

      id = R.id.send_invite_btn;
      Button sendInviteBtn = ViewBindings.findChildViewById(rootView, id);
      if (sendInviteBtn == null) {
        break missingId;
      }

      id = R.id.to_edit_text;
      // The assignment casts to the project type; a plain view with this ID throws
      // ClassCastException instead of the missing-view error.
      MACustomMultiAutoCompleteTextView toEditText = ViewBindings.findChildViewById(rootView, id);
      if (toEditText == null) {
        break missingId;
      }

      id = R.id.to_layout;
      RelativeLayout toLayout = ViewBindings.findChildViewById(rootView, id);
      if (toLayout == null) {
        break missingId;
      }

      id = R.id.to_text_view;
      TextView toTextView = ViewBindings.findChildViewById(rootView, id);
      if (toTextView == null) {
        break missingId;
      }

      // All eight are present; the root must be a RelativeLayout or the cast throws.
      return new AddInviteColleagueLayoutBinding((RelativeLayout) rootView, addColleague,
          emptyListLabel, headerBar, progressLarge, sendInviteBtn, toEditText, toLayout, toTextView);
    }
    // The resource name of the failed ID goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
