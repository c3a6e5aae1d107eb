/*
 * Ties the get_directions_view layout to typed fields. inflate builds the view tree and passes its
 * root to bind, which looks up each required child by id and stops at the first one it does not
 * find. Otherwise bind returns an instance holding the LinearLayout root and five children.
 * Callers read the two EditText fields, their labels and the button from the returned object, and
 * reach the root through getRoot.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;

public final class GetDirectionsViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnGetDirections;

  @NonNull
  public final TextView fromLabel;

  @NonNull
  public final EditText fromTxt;

  @NonNull
  public final TextView toLabel;

  @NonNull
  public final EditText toTxt;

  private GetDirectionsViewBinding(@NonNull LinearLayout rootView, @NonNull Button btnGetDirections,
      @NonNull TextView fromLabel, @NonNull EditText fromTxt, @NonNull TextView toLabel,
      @NonNull EditText toTxt) {
    this.rootView = rootView;
    this.btnGetDirections = btnGetDirections;
    this.fromLabel = fromLabel;
    this.fromTxt = fromTxt;
    this.toLabel = toLabel;
    this.toTxt = toTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached to one.
   */
  @NonNull
  public static GetDirectionsViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation always passes false for attaching and adds the root itself afterwards. When
   * attachToParent is true, parent must be non-null, because addView is called on it.
   */
  @NonNull
  public static GetDirectionsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.get_directions_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GetDirectionsViewBinding bind(@NonNull View rootView) {

    // id is set before each lookup so that, after a break, it still names the view that was not
    // found, and the error message reports that resource name.
    int id;
    missingId: {
      id = R.id.btn_get_directions;
      Button btnGetDirections = ViewBindings.findChildViewById(rootView, id);
      if (btnGetDirections == null) {
        break missingId;
      }

      id = R.id.from_label;
      TextView fromLabel = ViewBindings.findChildViewById(rootView, id);
      if (fromLabel == null) {
        break missingId;
      }

      id = R.id.from_txt;
      EditText fromTxt = ViewBindings.findChildViewById(rootView, id);
      if (fromTxt == null) {
        break missingId;
      }

      id = R.id.to_label;
      TextView toLabel = ViewBindings.findChildViewById(rootView, id);
      if (toLabel == null) {
        break missingId;
      }

      id = R.id.to_txt;
      EditText toTxt = ViewBindings.findChildViewById(rootView, id);
      if (toTxt == null) {
        break missingId;
      }

      return new GetDirectionsViewBinding((LinearLayout) rootView, btnGetDirections, fromLabel,
          fromTxt, toLabel, toTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
