/*
 * Binds alert_post_template, a RelativeLayout-rooted tree, to typed fields for two TextAwesome
 * widgets, an image view, an inner RelativeLayout and two text views. bind looks up six children
 * by id, takes blankTemplate from the root itself and then calls the private constructor to store
 * them. inflate wraps layout inflation around bind. Any missing id ends in a NullPointerException
 * that names it.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ms.engage.R;
import com.ms.engage.widget.TextAwesome;

public final class AlertPostTemplateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextAwesome bIcon;

  @NonNull
  public final SimpleDraweeView bImage;

  @NonNull
  public final RelativeLayout bImageLayout;

  @NonNull
  public final TextView bInfo;

  @NonNull
  public final TextView bTitle;

  /**
   * Holds the same object as rootView, so any change made through either field, such as its
   * visibility, affects the same view.
   */
  @NonNull
  public final RelativeLayout blankTemplate;

  @NonNull
  public final TextAwesome menu;

  /**
   * rootView and blankTemplate arrive as the same reference from bind.
   */
  private AlertPostTemplateBinding(@NonNull RelativeLayout rootView, @NonNull TextAwesome bIcon,
      @NonNull SimpleDraweeView bImage, @NonNull RelativeLayout bImageLayout,
      @NonNull TextView bInfo, @NonNull TextView bTitle, @NonNull RelativeLayout blankTemplate,
      @NonNull TextAwesome menu) {
    this.rootView = rootView;
    this.bIcon = bIcon;
    this.bImage = bImage;
    this.bImageLayout = bImageLayout;
    this.bInfo = bInfo;
    this.bTitle = bTitle;
    this.blankTemplate = blankTemplate;
    this.menu = menu;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertPostTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertPostTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the flag check below does, and it requires parent to be non-null
    // when true.
    View root = inflater.inflate(R.layout.alert_post_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertPostTemplateBinding bind(@NonNull View rootView) {
    // Any missing child view leaves the block with its id set for the error message.
    int id;
    // id is assigned before each lookup, so a break leaves it on the first view that was not
    // found.
    missingId: {
      id = R.id.bIcon;
      TextAwesome bIcon = ViewBindings.findChildViewById(rootView, id);
      if (bIcon == null) {
        break missingId;
      }

      id = R.id.bImage;
      SimpleDraweeView bImage = ViewBindings.findChildViewById(rootView, id);
      if (bImage == null) {
        break missingId;
      }

      id = R.id.bImageLayout;
      RelativeLayout bImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (bImageLayout == null) {
        break missingId;
      }

      id = R.id.bInfo;
      TextView bInfo = ViewBindings.findChildViewById(rootView, id);
      if (bInfo == null) {
        break missingId;
      }

      id = R.id.bTitle;
      TextView bTitle = ViewBindings.findChildViewById(rootView, id);
      if (bTitle == null) {
        break missingId;
      }

      // The root layout itself is the blank template.
      RelativeLayout blankTemplate = (RelativeLayout) rootView;

      // The root cast just above runs before this lookup, so a root of another class throws
      // ClassCastException even when menu is also missing.
      id = R.id.menu;
      TextAwesome menu = ViewBindings.findChildViewById(rootView, id);
      if (menu == null) {
        break missingId;
      }

      // Passing the root twice fills both rootView and blankTemplate with one object.
      return new AlertPostTemplateBinding((RelativeLayout) rootView, bIcon, bImage, bImageLayout,
          bInfo, bTitle, blankTemplate, menu);
    }
    // Reached only by a break, so id names the view that failed its null check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
