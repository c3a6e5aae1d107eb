/*
 * Exposes the views of the vault_item_layout layout, whose root is a CardView, as typed final
 * fields. inflate builds the tree and hands its root to bind. bind looks up seven required views
 * in a fixed order and throws on the first missing one. Only bind calls the private constructor,
 * so a binding exists only once all seven lookups have succeeded.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ms.engage.R;

public final class VaultItemLayoutBinding implements ViewBinding {
  @NonNull
  private final CardView root;

  @NonNull
  public final SimpleDraweeView fileTypeIcon;

  @NonNull
  public final LinearLayout fileUpdateProgressView;

  @NonNull
  public final ImageView menuIcon;

  /**
   * Found under the id progress_bar, while the separate field progressBarUnit comes from
   * progress_bar_unit.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView progressBarUnit;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView vaultName;

  private VaultItemLayoutBinding(@NonNull CardView root, @NonNull SimpleDraweeView fileTypeIcon,
      @NonNull LinearLayout fileUpdateProgressView, @NonNull ImageView menuIcon,
      @NonNull ProgressBar progressBar, @NonNull TextView progressBarUnit, @NonNull TextView time,
      @NonNull TextView vaultName) {
    this.root = root;
    this.fileTypeIcon = fileTypeIcon;
    this.fileUpdateProgressView = fileUpdateProgressView;
    this.menuIcon = menuIcon;
    this.progressBar = progressBar;
    this.progressBarUnit = progressBarUnit;
    this.time = time;
    this.vaultName = vaultName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return root;
  }

  @NonNull
  public static VaultItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VaultItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the call returns the CardView itself rather than parent; a
    // parent only lends layout params until the optional addView below.
    View root = inflater.inflate(R.layout.vault_item_layout, parent, false);
    // Passing true with a null parent throws from addView, so attaching requires a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VaultItemLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Each step writes id before searching, so leaving the block by break carries the failing id
    // to the error below. For example, if time is missing, vaultName is never searched and the
    // message names time.
    missingId: {
      id = R.id.fileTypeIcon;
      SimpleDraweeView fileTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (fileTypeIcon == null) {
        break missingId;
      }

      id = R.id.file_update_progress_view;
      LinearLayout fileUpdateProgressView = ViewBindings.findChildViewById(rootView, id);
      if (fileUpdateProgressView == null) {
        break missingId;
      }

      id = R.id.menuIcon;
      ImageView menuIcon = ViewBindings.findChildViewById(rootView, id);
      if (menuIcon == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_bar_unit;
      TextView progressBarUnit = ViewBindings.findChildViewById(rootView, id);
      if (progressBarUnit == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.vaultName;
      TextView vaultName = ViewBindings.findChildViewById(rootView, id);
      if (vaultName == null) {
        break missingId;
      }

      // The root must be a CardView for this cast; binding any other view type throws
      // ClassCastException here after all seven lookups succeed.
      return new VaultItemLayoutBinding((CardView) rootView, fileTypeIcon, fileUpdateProgressView,
          menuIcon, progressBar, progressBarUnit, time, vaultName);
    }
    // The resource name replaces the bare integer id in the message, so the failing view is
    // readable in logs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
