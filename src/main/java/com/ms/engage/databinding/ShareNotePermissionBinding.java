/*
 * Holds typed references to the views of the note-sharing permission panel, whose root is a
 * ScrollView. Callers use inflate, which loads the layout and then binds it, or call bind on a
 * root they inflated themselves. bind looks up eleven required views below the root one at a time;
 * if any is missing it throws a NullPointerException carrying that ID's resource name, so a
 * successfully returned object never has a null field. The views are read through the public final
 * fields and the root through getRoot.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;
import com.ms.engage.widget.TextAwesome;

public final class ShareNotePermissionBinding implements ViewBinding {
  /**
   * Typed as ScrollView because bind casts the root it is given to that class, so this binding
   * only fits a layout whose root element is a ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView arrow;

  @NonNull
  public final AppCompatButton copyLink;

  /**
   * A toggle, so callers read and set its checked state through this reference; the binding itself
   * keeps no state beyond the view references.
   */
  @NonNull
  public final SwitchCompat isLinkShare;

  @NonNull
  public final LinearLayout linkLayout;

  @NonNull
  public final TextView linkTxt;

  @NonNull
  public final TextView publicPermission;

  @NonNull
  public final LinearLayout publicPermissionLayout;

  @NonNull
  public final TextAwesome shareIcon;

  @NonNull
  public final TextView sharePermissionTxt;

  @NonNull
  public final LinearLayout sharePublicLayout;

  @NonNull
  public final LinearLayout shareUserList;

  private ShareNotePermissionBinding(@NonNull ScrollView rootView, @NonNull TextView arrow,
      @NonNull AppCompatButton copyLink, @NonNull SwitchCompat isLinkShare,
      @NonNull LinearLayout linkLayout, @NonNull TextView linkTxt, @NonNull TextView publicPermission,
      @NonNull LinearLayout publicPermissionLayout, @NonNull TextAwesome shareIcon,
      @NonNull TextView sharePermissionTxt, @NonNull LinearLayout sharePublicLayout,
      @NonNull LinearLayout shareUserList) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.copyLink = copyLink;
    this.isLinkShare = isLinkShare;
    this.linkLayout = linkLayout;
    this.linkTxt = linkTxt;
    this.publicPermission = publicPermission;
    this.publicPermissionLayout = publicPermissionLayout;
    this.shareIcon = shareIcon;
    this.sharePermissionTxt = sharePermissionTxt;
    this.sharePublicLayout = sharePublicLayout;
    this.shareUserList = shareUserList;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareNotePermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout params and no attachment; the returned root stands alone
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareNotePermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so the root view it returns is what bind
    // receives; attaching, if asked for, happens on the next lines.
    View root = inflater.inflate(R.layout.share_note_permission, parent, false);
    // When this is true, parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareNotePermissionBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing view can be reported by name below.
    int id;
    // Every lookup that fails breaks out to the error path after this block, so the method either
    // returns a complete binding or throws; it never returns a partial one.
    missingId: {
      // Lookups run in this order, so when several views are missing, the error names arrow before
      // any later ID.
      id = R.id.arrow;
      TextView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.copyLink;
      AppCompatButton copyLink = ViewBindings.findChildViewById(rootView, id);
      if (copyLink == null) {
        break missingId;
      }

      id = R.id.isLinkShare;
      SwitchCompat isLinkShare = ViewBindings.findChildViewById(rootView, id);
      if (isLinkShare == null) {
        break missingId;
      }

      id = R.id.linkLayout;
      LinearLayout linkLayout = ViewBindings.findChildViewById(rootView, id);
      if (linkLayout == null) {
        break missingId;
      }

      id = R.id.linkTxt;
      TextView linkTxt = ViewBindings.findChildViewById(rootView, id);
      if (linkTxt == null) {
        break missingId;
      }

      id = R.id.publicPermission;
      TextView publicPermission = ViewBindings.findChildViewById(rootView, id);
      if (publicPermission == null) {
        break missingId;
      }

      id = R.id.publicPermissionLayout;
      LinearLayout publicPermissionLayout = ViewBindings.findChildViewById(rootView, id);
      if (publicPermissionLayout == null) {
        break missingId;
      }

      id = R.id.shareIcon;
      TextAwesome shareIcon = ViewBindings.findChildViewById(rootView, id);
      if (shareIcon == null) {
        break missingId;
      }

      id = R.id.sharePermissionTxt;
      TextView sharePermissionTxt = ViewBindings.findChildViewById(rootView, id);
      if (sharePermissionTxt == null) {
        break missingId;
      }

      id = R.id.sharePublicLayout;
      LinearLayout sharePublicLayout = ViewBindings.findChildViewById(rootView, id);
      if (sharePublicLayout == null) {
        break missingId;
      }

      id = R.id.shareUserList;
      LinearLayout shareUserList = ViewBindings.findChildViewById(rootView, id);
      if (shareUserList == null) {
        break missingId;
      }

      // This cast throws ClassCastException, not the missing-view error, if the root passed in is
      // not a ScrollView.
      return new ShareNotePermissionBinding((ScrollView) rootView, arrow, copyLink, isLinkShare,
          linkLayout, linkTxt, publicPermission, publicPermissionLayout, shareIcon,
          sharePermissionTxt, sharePublicLayout, shareUserList);
    }
    // The resource name, for example one ending in ":id/linkTxt", makes the failure point to the
    // layout entry that lacks the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
