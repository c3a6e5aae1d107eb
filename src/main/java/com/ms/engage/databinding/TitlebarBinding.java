/*
 * Gives typed access to the titlebar layout: a FrameLayout root with two text views, a button and
 * an image view. Both inflate overloads end in bind, which searches for the four children in a set
 * order. bind throws on the first absent child and names it; otherwise the private constructor
 * stores them all.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;

public final class TitlebarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView countText;

  @NonNull
  public final Button doneBtn;

  @NonNull
  public final ImageView titleImg;

  @NonNull
  public final TextView tvTitleText;

  /**
   * Only bind calls this, passing views it has already checked for null.
   */
  private TitlebarBinding(@NonNull FrameLayout rootView, @NonNull TextView countText,
      @NonNull Button doneBtn, @NonNull ImageView titleImg, @NonNull TextView tvTitleText) {
    this.rootView = rootView;
    this.countText = countText;
    this.doneBtn = doneBtn;
    this.titleImg = titleImg;
    this.tvTitleText = tvTitleText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitlebarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitlebarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters. addView attaches afterwards, so
    // attachToParent true with a null parent throws.
    View root = inflater.inflate(R.layout.titlebar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitlebarBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out with its id for the error message.
    int id;
    // If done_btn and title_img are both missing, countText is found, then doneBtn is null. The
    // block exits with id set to R.id.done_btn, so only done_btn is named.
    missingId: {
      id = R.id.countText;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.done_btn;
      Button doneBtn = ViewBindings.findChildViewById(rootView, id);
      if (doneBtn == null) {
        break missingId;
      }

      id = R.id.title_img;
      ImageView titleImg = ViewBindings.findChildViewById(rootView, id);
      if (titleImg == null) {
        break missingId;
      }

      id = R.id.tvTitleText;
      TextView tvTitleText = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleText == null) {
        break missingId;
      }

      return new TitlebarBinding((FrameLayout) rootView, countText, doneBtn, titleImg, tvTitleText);
    }
    // getResourceName converts the numeric id to a readable resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
