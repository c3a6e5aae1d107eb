/*
 * Binds the gif_preview layout, a LinearLayout root holding a ProgressBar, a SimpleDraweeView and
 * a TextView. inflate builds the tree and hands the root to bind. bind looks up the three children
 * in a fixed order and builds the binding only if every lookup succeeds; otherwise it throws with
 * the name of the first absent id.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ms.engage.R;

public final class GifPreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar gifPreviewProgress;

  @NonNull
  public final SimpleDraweeView priviewImg;

  @NonNull
  public final TextView tenorIcon;

  private GifPreviewBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar gifPreviewProgress,
      @NonNull SimpleDraweeView priviewImg, @NonNull TextView tenorIcon) {
    this.rootView = rootView;
    this.gifPreviewProgress = gifPreviewProgress;
    this.priviewImg = priviewImg;
    this.tenorIcon = tenorIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload with a null parent and no attaching, so the caller must place getRoot()
   * into a container itself.
   */
  @NonNull
  public static GifPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GifPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.gif_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GifPreviewBinding bind(@NonNull View rootView) {

    int id;
    // A labeled block lets each failed lookup jump straight to the error path below with break,
    // skipping the constructor call.
    missingId: {
      id = R.id.gif__preview_progress;
      ProgressBar gifPreviewProgress = ViewBindings.findChildViewById(rootView, id);
      if (gifPreviewProgress == null) {
        break missingId;
      }

      id = R.id.priview_img;
      SimpleDraweeView priviewImg = ViewBindings.findChildViewById(rootView, id);
      if (priviewImg == null) {
        break missingId;
      }

      id = R.id.tenor_icon;
      TextView tenorIcon = ViewBindings.findChildViewById(rootView, id);
      if (tenorIcon == null) {
        break missingId;
      }

      return new GifPreviewBinding((LinearLayout) rootView, gifPreviewProgress, priviewImg,
          tenorIcon);
    }
    // getResourceName gives the full package:type/name form of the id, which is used in the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
