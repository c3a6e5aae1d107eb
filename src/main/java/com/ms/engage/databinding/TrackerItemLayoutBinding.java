/*
 * Binds the tracker_item_layout layout, a CardView top view with two TextAwesome icons and two
 * TextViews, into a typed holder. The inflate overloads inflate detached, add the result to a
 * parent only when asked, and then call bind. bind checks pinIcon, trackerIcon, trackerName and
 * updateAt in that order and throws at the first one absent. TrackerItemWithMenuBinding reuses the
 * same bind to wrap its content view.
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
import com.ms.engage.widget.TextAwesome;

public final class TrackerItemLayoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextAwesome pinIcon;

  @NonNull
  public final TextAwesome trackerIcon;

  @NonNull
  public final TextView trackerName;

  @NonNull
  public final TextView updateAt;

  private TrackerItemLayoutBinding(@NonNull CardView rootView, @NonNull TextAwesome pinIcon,
      @NonNull TextAwesome trackerIcon, @NonNull TextView trackerName,
      @NonNull TextView updateAt) {
    this.rootView = rootView;
    this.pinIcon = pinIcon;
    this.trackerIcon = trackerIcon;
    this.trackerName = trackerName;
    this.updateAt = updateAt;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TrackerItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrackerItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attached by the inflater itself; with attachToParent true the parent must be non-null
    // for addView below.
    View root = inflater.inflate(R.layout.tracker_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrackerItemLayoutBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      // Order matters only for errors: with pinIcon present and trackerName absent, the break
      // leaves id at R.id.trackerName and updateAt is never searched.
      id = R.id.pinIcon;
      TextAwesome pinIcon = ViewBindings.findChildViewById(rootView, id);
      if (pinIcon == null) {
        break missingId;
      }

      id = R.id.trackerIcon;
      TextAwesome trackerIcon = ViewBindings.findChildViewById(rootView, id);
      if (trackerIcon == null) {
        break missingId;
      }

      id = R.id.trackerName;
      TextView trackerName = ViewBindings.findChildViewById(rootView, id);
      if (trackerName == null) {
        break missingId;
      }

      id = R.id.updateAt;
      TextView updateAt = ViewBindings.findChildViewById(rootView, id);
      if (updateAt == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the top view is a CardView; it happens only
      // after all four children are found.
      return new TrackerItemLayoutBinding((CardView) rootView, pinIcon, trackerIcon, trackerName,
          updateAt);
    }
    // getResourceName turns the int id into its package:type/entry name, and throws
    // Resources.NotFoundException instead if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
