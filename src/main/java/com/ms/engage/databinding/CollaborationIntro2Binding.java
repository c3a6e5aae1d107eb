/*
 * Binds the collaboration_intro2 view tree, a RelativeLayout root with a header text, an image, a
 * description text and a bottom text, to typed fields. inflate builds the tree from the layout and
 * passes it to bind. bind resolves the four children by ID in order and builds the binding only if
 * all are present; otherwise it throws, naming the first missing ID.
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

import com.ms.engage.R;

public final class CollaborationIntro2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as a TextView although the name and its bottom_layout ID suggest a layout container.
   */
  @NonNull
  public final TextView bottomLayout;

  @NonNull
  public final TextView inroHeaderName;

  @NonNull
  public final ImageView inroImage;

  @NonNull
  public final TextView msgDescId;

  private CollaborationIntro2Binding(@NonNull RelativeLayout rootView,
      @NonNull TextView bottomLayout, @NonNull TextView inroHeaderName,
      @NonNull ImageView inroImage, @NonNull TextView msgDescId) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.inroHeaderName = inroHeaderName;
    this.inroImage = inroImage;
    this.msgDescId = msgDescId;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CollaborationIntro2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CollaborationIntro2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to work out layout params; the view is added to it manually below when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.collaboration_intro2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CollaborationIntro2Binding bind(@NonNull View rootView) {
    // Always holds the ID currently being looked up, so after a break it points at the missing
    // view.
    int id;
    missingId: {
      // Lookups follow field order: bottom_layout, inroHeaderName, inroImage, msg_desc_id; only
      // the first one missing gets reported.
      id = R.id.bottom_layout;
      TextView bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.inroHeaderName;
      TextView inroHeaderName = ViewBindings.findChildViewById(rootView, id);
      if (inroHeaderName == null) {
        break missingId;
      }

      id = R.id.inroImage;
      ImageView inroImage = ViewBindings.findChildViewById(rootView, id);
      if (inroImage == null) {
        break missingId;
      }

      id = R.id.msg_desc_id;
      TextView msgDescId = ViewBindings.findChildViewById(rootView, id);
      if (msgDescId == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all four children are found.
      return new CollaborationIntro2Binding((RelativeLayout) rootView, bottomLayout,
          inroHeaderName, inroImage, msgDescId);
    }
    // The numeric ID becomes a resource name here so that the thrown message says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
