/*
 * Binds a location list row: a RelativeLayout root holding a check box, a name text view and a
 * radio button, with locationItem being the root itself. inflate builds the tree from
 * R.layout.select_location and hands it to bind, which resolves the children by id and returns the
 * filled binding. Lookups stop at the first missing id, which is named in the thrown exception.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;

public final class SelectLocationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatCheckBox checkBox;

  /**
   * Same object as rootView; bind takes it from the cast root, not by id.
   */
  @NonNull
  public final RelativeLayout locationItem;

  @NonNull
  public final TextView locationName;

  @NonNull
  public final AppCompatRadioButton radioBtn;

  private SelectLocationBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatCheckBox checkBox, @NonNull RelativeLayout locationItem,
      @NonNull TextView locationName, @NonNull AppCompatRadioButton radioBtn) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.locationItem = locationItem;
    this.locationName = locationName;
    this.radioBtn = radioBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps parent only for layout params; addView attaches later when
    // asked and needs parent non-null.
    View root = inflater.inflate(R.layout.select_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectLocationBinding bind(@NonNull View rootView) {
    // Each lookup leaves its id behind so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.checkBox;
      AppCompatCheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      // The row item is the root itself, taken by cast; a root that is not a RelativeLayout throws
      // ClassCastException here before any further lookup.
      RelativeLayout locationItem = (RelativeLayout) rootView;

      id = R.id.location_name;
      TextView locationName = ViewBindings.findChildViewById(rootView, id);
      if (locationName == null) {
        break missingId;
      }

      // The radio button is looked up last, so it is reported only when the check box and name are
      // both present.
      id = R.id.radioBtn;
      AppCompatRadioButton radioBtn = ViewBindings.findChildViewById(rootView, id);
      if (radioBtn == null) {
        break missingId;
      }

      return new SelectLocationBinding((RelativeLayout) rootView, checkBox, locationItem,
          locationName, radioBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
