/*
 * Binds the choose_file_layout view tree, a RelativeLayout root holding two text views, two image
 * views and a LinearLayout, to typed fields. inflate builds the tree and passes it to bind, which
 * finds each child by ID in a fixed order. It returns a binding only when all five children are
 * found, and otherwise reports the first missing ID.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;

public final class ChooseFileLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView TextView01;

  @NonNull
  public final TextView TextView02;

  @NonNull
  public final ImageView chkBox;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout imgLayout;

  private ChooseFileLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView TextView01, @NonNull TextView TextView02, @NonNull ImageView chkBox,
      @NonNull ImageView image, @NonNull LinearLayout imgLayout) {
    this.rootView = rootView;
    this.TextView01 = TextView01;
    this.TextView02 = TextView02;
    this.chkBox = chkBox;
    this.image = image;
    this.imgLayout = imgLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChooseFileLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChooseFileLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand with addView below, so a true attachToParent with a null parent
    // fails there.
    View root = inflater.inflate(R.layout.choose_file_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChooseFileLayoutBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so when a lookup breaks out of the block, id still holds the ID
    // that was not found.
    int id;
    missingId: {
      id = R.id.TextView01;
      TextView TextView01 = ViewBindings.findChildViewById(rootView, id);
      if (TextView01 == null) {
        break missingId;
      }

      id = R.id.TextView02;
      TextView TextView02 = ViewBindings.findChildViewById(rootView, id);
      if (TextView02 == null) {
        break missingId;
      }

      id = R.id.chkBox;
      ImageView chkBox = ViewBindings.findChildViewById(rootView, id);
      if (chkBox == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.img_layout;
      LinearLayout imgLayout = ViewBindings.findChildViewById(rootView, id);
      if (imgLayout == null) {
        break missingId;
      }

      // The root is cast only after all five lookups succeed, so a missing child is reported
      // before a wrong root type would be.
      return new ChooseFileLayoutBinding((RelativeLayout) rootView, TextView01, TextView02, chkBox,
          image, imgLayout);
    }
    // Turns the numeric ID into its resource name for the message; for example, if TextView01 and
    // TextView02 are found but chkBox is not, the error names the chkBox ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
