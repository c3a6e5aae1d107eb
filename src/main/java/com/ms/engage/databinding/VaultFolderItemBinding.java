/*
 * Wraps the vault_folder_item layout: a CardView root holding two TextViews, folderName and
 * rightIcon. Both inflate overloads route through bind, which finds each by id and throws a
 * NullPointerException naming the first that is absent.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;

public final class VaultFolderItemBinding implements ViewBinding {
  @NonNull
  private final CardView root;

  @NonNull
  public final TextView folderName;

  @NonNull
  public final TextView rightIcon;

  private VaultFolderItemBinding(@NonNull CardView root, @NonNull TextView folderName,
      @NonNull TextView rightIcon) {
    this.root = root;
    this.folderName = folderName;
    this.rightIcon = rightIcon;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return root;
  }

  @NonNull
  public static VaultFolderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VaultFolderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; when attachToParent is true it is added to parent afterwards.
    View root = inflater.inflate(R.layout.vault_folder_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VaultFolderItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block stands in for nested ifs. Any failed lookup breaks to the shared error
    // path below, and id records which lookup failed.
    missingId: {
      id = R.id.folderName;
      TextView folderName = ViewBindings.findChildViewById(rootView, id);
      if (folderName == null) {
        break missingId;
      }

      id = R.id.rightIcon;
      TextView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      // Unlike UserAttachemntItemBinding, this binding has no separate field for the card root. It
      // is reached through getRoot, whose return type is narrowed to CardView.
      return new VaultFolderItemBinding((CardView) rootView, folderName, rightIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
