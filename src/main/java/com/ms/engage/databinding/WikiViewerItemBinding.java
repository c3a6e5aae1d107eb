/*
 * Binds the seven child views of the wiki_viewer_item layout, whose root is a RelativeLayout, into
 * final fields for typed access. inflate creates the layout and passes its root to bind. bind
 * looks up the children one id at a time and builds the binding only once all of them are found;
 * otherwise it throws an exception naming the first id that was absent.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ms.engage.R;

public final class WikiViewerItemBinding implements ViewBinding {
  /**
   * Same object bind was given, cast to RelativeLayout and returned by getRoot.
   */
  @NonNull
  private final RelativeLayout viewerItemRootLayout;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView platformName;

  /**
   * Typed as the Fresco SimpleDraweeView, so the layout must place that class under profile_img or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final SimpleDraweeView profileImg;

  @NonNull
  public final TextView totalView;

  @NonNull
  public final TextView viewAt;

  @NonNull
  public final TextView viewedFrom;

  @NonNull
  public final LinearLayout viewedFromLayout;

  private WikiViewerItemBinding(@NonNull RelativeLayout viewerItemRootLayout, @NonNull TextView name,
      @NonNull TextView platformName, @NonNull SimpleDraweeView profileImg,
      @NonNull TextView totalView, @NonNull TextView viewAt, @NonNull TextView viewedFrom,
      @NonNull LinearLayout viewedFromLayout) {
    this.viewerItemRootLayout = viewerItemRootLayout;
    this.name = name;
    this.platformName = platformName;
    this.profileImg = profileImg;
    this.totalView = totalView;
    this.viewAt = viewAt;
    this.viewedFrom = viewedFrom;
    this.viewedFromLayout = viewedFromLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return viewerItemRootLayout;
  }

  @NonNull
  public static WikiViewerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WikiViewerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with the parent only for layout params and never attached by the inflater, so the
    // returned view is this layout's own root and attachment is left to the step below.
    View root = inflater.inflate(R.layout.wiki_viewer_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WikiViewerItemBinding bind(@NonNull View rootView) {
    int id;
    // A missing id breaks out of this block past the return while id still holds that lookup's
    // value, so the message below names it; with viewed_from absent, for example, the lookups for
    // name through viewAt succeed and the exception names viewed_from.
    missingId: {
      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.platform_name;
      TextView platformName = ViewBindings.findChildViewById(rootView, id);
      if (platformName == null) {
        break missingId;
      }

      id = R.id.profile_img;
      SimpleDraweeView profileImg = ViewBindings.findChildViewById(rootView, id);
      if (profileImg == null) {
        break missingId;
      }

      id = R.id.totalView;
      TextView totalView = ViewBindings.findChildViewById(rootView, id);
      if (totalView == null) {
        break missingId;
      }

      id = R.id.viewAt;
      TextView viewAt = ViewBindings.findChildViewById(rootView, id);
      if (viewAt == null) {
        break missingId;
      }

      id = R.id.viewed_from;
      TextView viewedFrom = ViewBindings.findChildViewById(rootView, id);
      if (viewedFrom == null) {
        break missingId;
      }

      id = R.id.viewed_from_layout;
      LinearLayout viewedFromLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewedFromLayout == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout root is not a RelativeLayout.
      return new WikiViewerItemBinding((RelativeLayout) rootView, name, platformName, profileImg,
          totalView, viewAt, viewedFrom, viewedFromLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
