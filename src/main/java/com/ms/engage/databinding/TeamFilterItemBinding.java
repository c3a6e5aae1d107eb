/*
 * Binds one team entry in a filter list: a RelativeLayout root with a check image, an inner
 * container, a team image shown through Fresco's SimpleDraweeView, and the team name. inflate
 * builds the layout and calls bind. bind finds the four children by ID and throws, naming the
 * first one that is absent.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ms.engage.R;

public final class TeamFilterItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView checkImg;

  /**
   * Found by its own ID, so it is a child view distinct from rootView, even though both are
   * RelativeLayouts.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final SimpleDraweeView teamImg;

  @NonNull
  public final TextView teamName;

  private TeamFilterItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView checkImg,
      @NonNull RelativeLayout container, @NonNull SimpleDraweeView teamImg,
      @NonNull TextView teamName) {
    this.rootView = rootView;
    this.checkImg = checkImg;
    this.container = container;
    this.teamImg = teamImg;
    this.teamName = teamName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeamFilterItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root unattached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeamFilterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so bind gets the row root; addView attaches it afterwards when asked,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.team_filter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeamFilterItemBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so the first failure leaves its ID for the error. The order is
    // check image, container, team image, name.
    missingId: {
      id = R.id.check_img;
      ImageView checkImg = ViewBindings.findChildViewById(rootView, id);
      if (checkImg == null) {
        break missingId;
      }

      id = R.id.container;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.team_img;
      SimpleDraweeView teamImg = ViewBindings.findChildViewById(rootView, id);
      if (teamImg == null) {
        break missingId;
      }

      id = R.id.team_name;
      TextView teamName = ViewBindings.findChildViewById(rootView, id);
      if (teamName == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout unchecked; any other root type throws
      // ClassCastException.
      return new TeamFilterItemBinding((RelativeLayout) rootView, checkImg, container, teamImg,
          teamName);
    }
    // Converts the missing ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
