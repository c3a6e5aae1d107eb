/*
 * Inflates the dialog_colors layout and binds its LinearLayout root to one required GridLayout
 * child. inflate creates the tree and passes it to bind, which looks the grid up by id and throws
 * a NullPointerException naming that id if it is absent.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;

public final class DialogColorsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GridLayout colorGrid;

  private DialogColorsBinding(@NonNull LinearLayout rootView, @NonNull GridLayout colorGrid) {
    this.rootView = rootView;
    this.colorGrid = colorGrid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogColorsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogColorsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout parameters; attaching is done by
    // addView when requested.
    View root = inflater.inflate(R.layout.dialog_colors, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogColorsBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup the labelled block has one exit path, and id can only be
    // R.id.color_grid when it is left.
    missingId: {
      id = R.id.color_grid;
      GridLayout colorGrid = ViewBindings.findChildViewById(rootView, id);
      if (colorGrid == null) {
        break missingId;
      }

      // The root has to be a LinearLayout for this cast.
      return new DialogColorsBinding((LinearLayout) rootView, colorGrid);
    }
    // The id is converted to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
