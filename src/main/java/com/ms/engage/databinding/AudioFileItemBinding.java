/*
 * Holds typed references to the four children of audio_file_item: two TextViews, the app's
 * TextAwesome widget and a RadioButton, all under a RelativeLayout root. The inflate overloads
 * build the view tree and pass its root to bind, which resolves audioName, audioSize, audioicon
 * and radioBtn in that order. All fields are final and set once in the private constructor, so a
 * binding never changes after bind returns it.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;
import com.ms.engage.widget.TextAwesome;

public final class AudioFileItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView audioName;

  @NonNull
  public final TextView audioSize;

  @NonNull
  public final TextAwesome audioicon;

  @NonNull
  public final RadioButton radioBtn;

  private AudioFileItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView audioName,
      @NonNull TextView audioSize, @NonNull TextAwesome audioicon, @NonNull RadioButton radioBtn) {
    this.rootView = rootView;
    this.audioName = audioName;
    this.audioSize = audioSize;
    this.audioicon = audioicon;
    this.radioBtn = radioBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AudioFileItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AudioFileItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is set to false so the returned view is the item root itself; the later addView needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.audio_file_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AudioFileItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error.
    int id;
    missingId: {
      id = R.id.audioName;
      TextView audioName = ViewBindings.findChildViewById(rootView, id);
      if (audioName == null) {
        break missingId;
      }

      id = R.id.audioSize;
      TextView audioSize = ViewBindings.findChildViewById(rootView, id);
      if (audioSize == null) {
        break missingId;
      }

      id = R.id.audioicon;
      // findChildViewById is generic, so the cast to TextAwesome is implicit; a view with this id
      // of an unrelated class throws ClassCastException at this assignment instead of reaching the
      // missing-view error.
      TextAwesome audioicon = ViewBindings.findChildViewById(rootView, id);
      if (audioicon == null) {
        break missingId;
      }

      id = R.id.radioBtn;
      RadioButton radioBtn = ViewBindings.findChildViewById(rootView, id);
      if (radioBtn == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new AudioFileItemBinding((RelativeLayout) rootView, audioName, audioSize, audioicon,
          radioBtn);
    }
    // With audioName and radioBtn both missing, the message names audioName, the first in the
    // lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
