/*
 * Binds profile_child_item, a LinearLayout row with a divider and two text views. The inflate
 * overloads create the row and pass it to bind. bind checks dividerView, label and summary in that
 * order and throws on the first one missing, so a returned instance always holds all three.
 * getRoot gives back the row itself.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;

public final class ProfileChildItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Held as a plain View, so a view of any class under the dividerView id is accepted.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView summary;

  private ProfileChildItemBinding(@NonNull LinearLayout rootView, @NonNull View dividerView,
      @NonNull TextView label, @NonNull TextView summary) {
    this.rootView = rootView;
    this.dividerView = dividerView;
    this.label = label;
    this.summary = summary;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileChildItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileChildItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes root the row itself; attaching is done separately so bind
    // gets the row rather than the parent.
    View root = inflater.inflate(R.layout.profile_child_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileChildItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the exception.
    int id;
    // Leaving the block at the first null means only one missing id is ever reported, even if
    // several are absent.
    missingId: {
      id = R.id.dividerView;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.summary;
      TextView summary = ViewBindings.findChildViewById(rootView, id);
      if (summary == null) {
        break missingId;
      }

      // All three children are present by this point; the root cast requires a LinearLayout.
      return new ProfileChildItemBinding((LinearLayout) rootView, dividerView, label, summary);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
