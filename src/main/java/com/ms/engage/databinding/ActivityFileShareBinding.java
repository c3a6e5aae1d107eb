/*
 * Wraps the file-sharing screen's layout, whose root is a LinearLayout, and gives typed access to
 * sixteen child views: a toolbar, three dividers, text labels, a message EditText, two
 * RelativeLayout rows, a progress bar and an EmptyRecyclerView list. Both inflate overloads end in
 * bind. bind looks up each child by id in a fixed order and either builds the instance or throws,
 * naming the first id it could not find. All fields are final and set once in the private
 * constructor, so a binding always refers to one inflated view tree.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;
import com.ms.engage.widget.recycler.EmptyRecyclerView;

public final class ActivityFileShareBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed only through getRoot, which returns it
   * typed as a LinearLayout rather than a plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final TextView emptyAccessMember;

  @NonNull
  public final Toolbar headerBar;

  @NonNull
  public final EditText messageText;

  @NonNull
  public final RelativeLayout permission;

  @NonNull
  public final TextView permissionTxt;

  @NonNull
  public final TextView permissionTxtView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView shareExternalLink;

  @NonNull
  public final TextView shareInternalLink;

  @NonNull
  public final RelativeLayout shareWith;

  @NonNull
  public final TextView shareWithTxt;

  @NonNull
  public final TextView toEditText;

  @NonNull
  public final EmptyRecyclerView whoHasAccessList;

  private ActivityFileShareBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull View divider1, @NonNull View divider2, @NonNull TextView emptyAccessMember,
      @NonNull Toolbar headerBar, @NonNull EditText messageText,
      @NonNull RelativeLayout permission, @NonNull TextView permissionTxt,
      @NonNull TextView permissionTxtView, @NonNull ProgressBar progressBar,
      @NonNull TextView shareExternalLink, @NonNull TextView shareInternalLink,
      @NonNull RelativeLayout shareWith, @NonNull TextView shareWithTxt,
      @NonNull TextView toEditText, @NonNull EmptyRecyclerView whoHasAccessList) {
    this.rootView = rootView;
    this.divider = divider;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.emptyAccessMember = emptyAccessMember;
    this.headerBar = headerBar;
    this.messageText = messageText;
    this.permission = permission;
    this.permissionTxt = permissionTxt;
    this.permissionTxtView = permissionTxtView;
    this.progressBar = progressBar;
    this.shareExternalLink = shareExternalLink;
    this.shareInternalLink = shareInternalLink;
    this.shareWith = shareWith;
    this.shareWithTxt = shareWithTxt;
    this.toEditText = toEditText;
    this.whoHasAccessList = whoHasAccessList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFileShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, because the root is added with
   * parent.addView and a null parent throws a NullPointerException there.
   */
  @NonNull
  public static ActivityFileShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout's own root (with true the inflater would
    // return parent instead), while passing parent still lets it build layout params from that
    // container.
    View root = inflater.inflate(R.layout.activity_file_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFileShareBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be reported by name.
    int id;
    // A break from any check jumps past the return to the lines after this block, where id still
    // holds the id whose lookup returned null; for example, if message_text is absent, the first
    // five lookups succeed, id is left at R.id.message_text and the error names it.
    missingId: {
      id = R.id.divider;
      // findChildViewById searches the descendants of rootView, not rootView itself. Its generic
      // result is cast to the declared type, so a view of the wrong class throws a
      // ClassCastException instead of reaching the missing-view path.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.empty_access_member;
      TextView emptyAccessMember = ViewBindings.findChildViewById(rootView, id);
      if (emptyAccessMember == null) {
        break missingId;
      }

      id = R.id.headerBar;
      Toolbar headerBar = ViewBindings.findChildViewById(rootView, id);
      if (headerBar == null) {
        break missingId;
      }

      id = R.id.message_text;
      EditText messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.permission;
      RelativeLayout permission = ViewBindings.findChildViewById(rootView, id);
      if (permission == null) {
        break missingId;
      }

      id = R.id.permission_txt;
      TextView permissionTxt = ViewBindings.findChildViewById(rootView, id);
      if (permissionTxt == null) {
        break missingId;
      }

      id = R.id.permission_txt_view;
      TextView permissionTxtView = ViewBindings.findChildViewById(rootView, id);
      if (permissionTxtView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.share_external_link;
      TextView shareExternalLink = ViewBindings.findChildViewById(rootView, id);
      if (shareExternalLink == null) {
        break missingId;
      }

      id = R.id.share_internal_link;
      TextView shareInternalLink = ViewBindings.findChildViewById(rootView, id);
      if (shareInternalLink == null) {
        break missingId;
      }

      id = R.id.share_with;
      RelativeLayout shareWith = ViewBindings.findChildViewById(rootView, id);
      if (shareWith == null) {
        break missingId;
      }

      id = R.id.share_with_txt;
      TextView shareWithTxt = ViewBindings.findChildViewById(rootView, id);
      if (shareWithTxt == null) {
        break missingId;
      }

      id = R.id.to_edit_text;
      TextView toEditText = ViewBindings.findChildViewById(rootView, id);
      if (toEditText == null) {
        break missingId;
      }

      id = R.id.who_has_access_list;
      EmptyRecyclerView whoHasAccessList = ViewBindings.findChildViewById(rootView, id);
      if (whoHasAccessList == null) {
        break missingId;
      }

      // Requires the layout's root to be a LinearLayout; any other root class throws a
      // ClassCastException here.
      return new ActivityFileShareBinding((LinearLayout) rootView, divider, divider1, divider2,
          emptyAccessMember, headerBar, messageText, permission, permissionTxt, permissionTxtView,
          progressBar, shareExternalLink, shareInternalLink, shareWith, shareWithTxt, toEditText,
          whoHasAccessList);
    }
    // getResourceName turns the numeric id into its full resource name, which becomes the tail of
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
