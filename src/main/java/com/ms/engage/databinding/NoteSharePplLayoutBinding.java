/*
 * Binds a layout whose root is itself a profile image view from the Fresco library, a
 * SimpleDraweeView. Nothing is looked up by ID, so rootView and profileImg are the same object and
 * getRoot returns the image view.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ms.engage.R;

public final class NoteSharePplLayoutBinding implements ViewBinding {
  @NonNull
  private final SimpleDraweeView rootView;

  @NonNull
  public final SimpleDraweeView profileImg;

  private NoteSharePplLayoutBinding(@NonNull SimpleDraweeView rootView,
      @NonNull SimpleDraweeView profileImg) {
    this.rootView = rootView;
    this.profileImg = profileImg;
  }

  @Override
  @NonNull
  public SimpleDraweeView getRoot() {
    return rootView;
  }

  @NonNull
  public static NoteSharePplLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoteSharePplLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the image view itself; attachToParent true with a null
    // parent throws on addView.
    View root = inflater.inflate(R.layout.note_share_ppl_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoteSharePplLayoutBinding bind(@NonNull View rootView) {
    // Casting null would succeed, so this explicit check is what turns a null root into an
    // immediate NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is the profile image, so it is taken by cast instead of an ID lookup; any
    // other root class throws ClassCastException here.
    SimpleDraweeView profileImg = (SimpleDraweeView) rootView;

    return new NoteSharePplLayoutBinding((SimpleDraweeView) rootView, profileImg);
  }
}
