/*
 * Inflates the dialog_colors_with_title layout and binds its CardView root to two required
 * children, a GridLayout and a TextView. inflate builds the tree and hands it to bind, which also
 * works on a tree inflated elsewhere. bind looks up color_grid and then tvTitle, and throws on the
 * first one missing, so a returned binding holds both.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;

public final class DialogColorsWithTitleBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final GridLayout colorGrid;

  @NonNull
  public final TextView tvTitle;

  private DialogColorsWithTitleBinding(@NonNull CardView rootView, @NonNull GridLayout colorGrid,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.colorGrid = colorGrid;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogColorsWithTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogColorsWithTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; the root is attached by addView below and only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_colors_with_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogColorsWithTitleBinding bind(@NonNull View rootView) {
    int id;
    // If color_grid is missing, id still holds it and tvTitle is never searched; otherwise a
    // missing tvTitle leaves id set to R.id.tvTitle.
    missingId: {
      id = R.id.color_grid;
      GridLayout colorGrid = ViewBindings.findChildViewById(rootView, id);
      if (colorGrid == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a CardView or the cast throws.
      return new DialogColorsWithTitleBinding((CardView) rootView, colorGrid, tvTitle);
    }
    // The failing id is converted to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
