/*
 * Binds exoplayer_notification, a LinearLayout holding two image views, a nested LinearLayout and
 * a text view. inflate produces the tree detached, adds it to parent when asked, then bind looks
 * up the four children by id and throws NullPointerException naming the first missing one. Here
 * close and exoPlay are ImageView fields, whereas ExoPlayControllBottomBinding binds the same ids
 * as TextView, so each binding depends on its own layout's view types.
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

public final class ExoplayerNotificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageView exoPlay;

  @NonNull
  public final LinearLayout lytTop;

  @NonNull
  public final TextView name;

  private ExoplayerNotificationBinding(@NonNull LinearLayout rootView, @NonNull ImageView close,
      @NonNull ImageView exoPlay, @NonNull LinearLayout lytTop, @NonNull TextView name) {
    this.rootView = rootView;
    this.close = close;
    this.exoPlay = exoPlay;
    this.lytTop = lytTop;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExoplayerNotificationBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run close, exo_play, lyt_top, name. The first null breaks out with id still set to
    // that view's id.
    missingId: {
      id = R.id.close;
      // The found view is cast to ImageView. If the layout declared close as another class, this
      // assignment throws ClassCastException.
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.exo_play;
      ImageView exoPlay = ViewBindings.findChildViewById(rootView, id);
      if (exoPlay == null) {
        break missingId;
      }

      id = R.id.lyt_top;
      LinearLayout lytTop = ViewBindings.findChildViewById(rootView, id);
      if (lytTop == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the root must be a LinearLayout for this
      // cast.
      return new ExoplayerNotificationBinding((LinearLayout) rootView, close, exoPlay, lytTop,
          name);
    }
    // Converts the failed id into its resource name so the exception identifies the missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ExoplayerNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExoplayerNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching and added manually, so bind always receives the
    // notification layout's own root.
    View root = inflater.inflate(R.layout.exoplayer_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
