/*
 * Holds typed references to the eight required child views of the mfa_list_layout resource: three
 * RelativeLayout rows, each with a SimpleDraweeView image, plus a note and a title text. Callers
 * either inflate through one of the two inflate methods, which pass the new tree on to bind, or
 * call bind directly on a tree that already exists. bind looks the views up in a fixed order and
 * builds the binding only if all of them are found; otherwise it throws, naming the first missing
 * id.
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

public final class MfaListLayoutBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which returns it already typed as
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout factor1;

  @NonNull
  public final SimpleDraweeView factor1ImageView;

  @NonNull
  public final RelativeLayout factor2;

  @NonNull
  public final SimpleDraweeView factor2ImageView;

  @NonNull
  public final RelativeLayout factor3;

  @NonNull
  public final SimpleDraweeView factor3ImageView;

  @NonNull
  public final TextView note;

  @NonNull
  public final TextView title;

  /**
   * Private, so every instance comes from bind, and only after each view has been found.
   */
  private MfaListLayoutBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout factor1,
      @NonNull SimpleDraweeView factor1ImageView, @NonNull RelativeLayout factor2,
      @NonNull SimpleDraweeView factor2ImageView, @NonNull RelativeLayout factor3,
      @NonNull SimpleDraweeView factor3ImageView, @NonNull TextView note, @NonNull TextView title) {
    this.rootView = rootView;
    this.factor1 = factor1;
    this.factor1ImageView = factor1ImageView;
    this.factor2 = factor2;
    this.factor2ImageView = factor2ImageView;
    this.factor3 = factor3;
    this.factor3ImageView = factor3ImageView;
    this.note = note;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MfaListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes get no container to build parameters for, and
    // nothing attaches the root, so the caller must place getRoot() in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MfaListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root, so bind sees the same view
    // whether or not it is attached afterwards. The parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.mfa_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MfaListLayoutBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // Breaking out leaves id set to the lookup that failed, while the success path returns inside
    // the block.
    missingId: {
      id = R.id.factor1;
      RelativeLayout factor1 = ViewBindings.findChildViewById(rootView, id);
      if (factor1 == null) {
        break missingId;
      }

      id = R.id.factor1_image_view;
      SimpleDraweeView factor1ImageView = ViewBindings.findChildViewById(rootView, id);
      if (factor1ImageView == null) {
        break missingId;
      }

      id = R.id.factor2;
      RelativeLayout factor2 = ViewBindings.findChildViewById(rootView, id);
      if (factor2 == null) {
        break missingId;
      }

      id = R.id.factor2_image_view;
      SimpleDraweeView factor2ImageView = ViewBindings.findChildViewById(rootView, id);
      if (factor2ImageView == null) {
        break missingId;
      }

      id = R.id.factor3;
      RelativeLayout factor3 = ViewBindings.findChildViewById(rootView, id);
      if (factor3 == null) {
        break missingId;
      }

      id = R.id.factor3_image_view;
      SimpleDraweeView factor3ImageView = ViewBindings.findChildViewById(rootView, id);
      if (factor3ImageView == null) {
        break missingId;
      }

      id = R.id.note;
      TextView note = ViewBindings.findChildViewById(rootView, id);
      if (note == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new MfaListLayoutBinding((RelativeLayout) rootView, factor1, factor1ImageView, factor2,
          factor2ImageView, factor3, factor3ImageView, note, title);
    }
    // getResourceName turns the number into a readable id/entry name. If factor1 is missing, the
    // message ends in id/factor1 and the seven later lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
