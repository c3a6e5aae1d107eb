/*
 * Binds hyper_realtime_preference_layout, a RelativeLayout holding a CheckBox, an ImageView and
 * three TextViews. The lookups mix platform ids from android.R (checkbox, summary, title) with app
 * ids (icon, realtime_title). The root itself is also exposed as widgetFrame. bind checks the five
 * children in order and throws NullPointerException naming the first one that is absent.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;

public final class HyperRealtimePreferenceLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView realtimeTitle;

  @NonNull
  public final TextView summary;

  @NonNull
  public final TextView title;

  /**
   * Alias of the root view, not a separate child.
   */
  @NonNull
  public final RelativeLayout widgetFrame;

  private HyperRealtimePreferenceLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox checkbox, @NonNull ImageView icon, @NonNull TextView realtimeTitle,
      @NonNull TextView summary, @NonNull TextView title, @NonNull RelativeLayout widgetFrame) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.icon = icon;
    this.realtimeTitle = realtimeTitle;
    this.summary = summary;
    this.title = title;
    this.widgetFrame = widgetFrame;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HyperRealtimePreferenceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HyperRealtimePreferenceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hyper_realtime_preference_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HyperRealtimePreferenceLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // This is a platform id, not R.id.checkbox, so the layout must declare @android:id/checkbox
      // for this lookup to find it.
      id = android.R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      // An app-defined id, so the ImageView must carry the app's own icon id and not
      // @android:id/icon.
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.realtime_title;
      TextView realtimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (realtimeTitle == null) {
        break missingId;
      }

      // Like checkbox and title, this lookup uses a platform id, while realtime_title just above
      // uses the app's own id.
      id = android.R.id.summary;
      TextView summary = ViewBindings.findChildViewById(rootView, id);
      if (summary == null) {
        break missingId;
      }

      id = android.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // widgetFrame is the root itself. It is cast after the child lookups, so a missing child is
      // reported before a wrong root type would be.
      RelativeLayout widgetFrame = (RelativeLayout) rootView;

      return new HyperRealtimePreferenceLayoutBinding((RelativeLayout) rootView, checkbox, icon,
          realtimeTitle, summary, title, widgetFrame);
    }
    // getResourceName also resolves platform ids, so a missing checkbox is reported in the form
    // android:id/checkbox.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
