/*
 * Binds presence_info_list_item: an ImageView and two TextViews under a LinearLayout root. bind
 * finds the three views by ID and builds the holder only if all of them exist; otherwise it throws
 * an exception naming the first missing ID. Both inflate methods inflate the layout and then run
 * the same bind checks.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;

public final class PresenceInfoListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView presenceIcon;

  @NonNull
  public final TextView presenceInfoView;

  @NonNull
  public final TextView presenceText;

  private PresenceInfoListItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView presenceIcon,
      @NonNull TextView presenceInfoView, @NonNull TextView presenceText) {
    this.rootView = rootView;
    this.presenceIcon = presenceIcon;
    this.presenceInfoView = presenceInfoView;
    this.presenceText = presenceText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PresenceInfoListItemBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be named in the exception.
    int id;
    missingId: {
      // The order of lookups is presence_icon, presence_info_view, presence_text. With
      // presence_icon and presence_text both absent, only presence_icon is reported.
      id = R.id.presence_icon;
      // A view with this ID that is not an ImageView fails the cast on assignment rather than
      // yielding null.
      ImageView presenceIcon = ViewBindings.findChildViewById(rootView, id);
      if (presenceIcon == null) {
        break missingId;
      }

      id = R.id.presence_info_view;
      TextView presenceInfoView = ViewBindings.findChildViewById(rootView, id);
      if (presenceInfoView == null) {
        break missingId;
      }

      id = R.id.presence_text;
      TextView presenceText = ViewBindings.findChildViewById(rootView, id);
      if (presenceText == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or this cast throws even though all three children
      // were found.
      return new PresenceInfoListItemBinding((LinearLayout) rootView, presenceIcon,
          presenceInfoView, presenceText);
    }
    // Reached only by a break, so the lookup for id is known to have returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PresenceInfoListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No container is passed, so the root gets no layout parameters from a parent and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PresenceInfoListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, addView below is called on parent, so parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.presence_info_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
