/*
 * Wraps one inflated wiki_choose_item row so callers reach its logo, check box, arrow and name
 * views through typed fields instead of repeated lookups. Callers either inflate the layout, which
 * hands the new tree to bind, or pass an existing tree straight to bind. bind looks up each child
 * by id, stops at the first one that is absent, and builds an immutable holder. The root
 * RelativeLayout is exposed both through getRoot and as container.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.ms.engage.R;

public final class WikiChooseItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final SimpleDraweeView logo;

  @NonNull
  public final CheckBox radioBtn;

  @NonNull
  public final ImageView rightArrow;

  @NonNull
  public final TextView wikiName;

  private WikiChooseItemBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout container,
      @NonNull SimpleDraweeView logo, @NonNull CheckBox radioBtn, @NonNull ImageView rightArrow,
      @NonNull TextView wikiName) {
    this.rootView = rootView;
    this.container = container;
    this.logo = logo;
    this.radioBtn = radioBtn;
    this.rightArrow = rightArrow;
    this.wikiName = wikiName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WikiChooseItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WikiChooseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params from it, and attaching is done by
    // hand below; if attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.wiki_choose_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WikiChooseItemBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the error.
    int id;
    missingId: {
      // The root itself serves as container, so no lookup is needed, and this cast throws
      // ClassCastException if the layout's root is not a RelativeLayout.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.logo;
      SimpleDraweeView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.radio_btn;
      CheckBox radioBtn = ViewBindings.findChildViewById(rootView, id);
      if (radioBtn == null) {
        break missingId;
      }

      id = R.id.right_arrow;
      ImageView rightArrow = ViewBindings.findChildViewById(rootView, id);
      if (rightArrow == null) {
        break missingId;
      }

      id = R.id.wiki_name;
      TextView wikiName = ViewBindings.findChildViewById(rootView, id);
      if (wikiName == null) {
        break missingId;
      }

      return new WikiChooseItemBinding((RelativeLayout) rootView, container, logo, radioBtn,
          rightArrow, wikiName);
    }
    // Reached only through a break, so id holds the first absent view in lookup order; for
    // example, with radio_btn gone, the message ends in id/radio_btn and wiki_name is never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
