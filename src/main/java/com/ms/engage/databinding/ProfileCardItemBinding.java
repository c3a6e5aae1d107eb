/*
 * Binds profile_card_item, a RelativeLayout card holding a child container, an edit icon and a
 * header label. The inflate overloads build the tree and call bind. bind looks up the three ids in
 * turn and returns a populated instance only when all exist; otherwise it throws, naming the first
 * missing one. mainLayout is the card's root rather than a looked-up child, so it matches what
 * getRoot returns.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;

public final class ProfileCardItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout childs;

  @NonNull
  public final ImageView edit;

  @NonNull
  public final TextView headerLabel;

  /**
   * Same view as rootView, exposed under this name.
   */
  @NonNull
  public final RelativeLayout mainLayout;

  private ProfileCardItemBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout childs,
      @NonNull ImageView edit, @NonNull TextView headerLabel,
      @NonNull RelativeLayout mainLayout) {
    this.rootView = rootView;
    this.childs = childs;
    this.edit = edit;
    this.headerLabel = headerLabel;
    this.mainLayout = mainLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated card is kept detached here; addView attaches it only on request, and bind
    // always receives the card's root.
    View root = inflater.inflate(R.layout.profile_card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileCardItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the exception.
    int id;
    // Order of checks is childs, edit, headerLabel; with edit and headerLabel both absent, the
    // exception names edit only.
    missingId: {
      id = R.id.childs;
      LinearLayout childs = ViewBindings.findChildViewById(rootView, id);
      if (childs == null) {
        break missingId;
      }

      id = R.id.edit;
      ImageView edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.headerLabel;
      TextView headerLabel = ViewBindings.findChildViewById(rootView, id);
      if (headerLabel == null) {
        break missingId;
      }

      // Assigned after all lookups and from the root itself, so it adds no failure case beyond the
      // cast, which requires a RelativeLayout root.
      RelativeLayout mainLayout = (RelativeLayout) rootView;

      // The root appears twice, as rootView and as mainLayout, so both fields refer to one view.
      return new ProfileCardItemBinding((RelativeLayout) rootView, childs, edit, headerLabel,
          mainLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
