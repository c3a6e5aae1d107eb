/*
 * Binds one row of presence_list_item_layout: two images and a text view found by id, plus the
 * row's own LinearLayout. bind returns an instance only when every child id resolves; otherwise it
 * throws, naming the first missing one. Both inflate overloads end in bind. activeChatItemId and
 * getRoot return the same object, because the row's root is itself the view bound under that name.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;

public final class PresenceListItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; it is not looked up by id.
   */
  @NonNull
  public final LinearLayout activeChatItemId;

  @NonNull
  public final ImageView checkImg;

  @NonNull
  public final ImageView presenceImg;

  @NonNull
  public final TextView presenceTxt;

  private PresenceListItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activeChatItemId, @NonNull ImageView checkImg,
      @NonNull ImageView presenceImg, @NonNull TextView presenceTxt) {
    this.rootView = rootView;
    this.activeChatItemId = activeChatItemId;
    this.checkImg = checkImg;
    this.presenceImg = presenceImg;
    this.presenceTxt = presenceTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PresenceListItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PresenceListItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps root pointing at the row itself; addView then attaches it only
    // when the caller asks.
    View root = inflater.inflate(R.layout.presence_list_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PresenceListItemLayoutBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the exception.
    int id;
    missingId: {
      // The root is taken as this field with no lookup, so it can never trigger the missing-view
      // path; a root that is not a LinearLayout fails here with a ClassCastException before any id
      // is checked.
      LinearLayout activeChatItemId = (LinearLayout) rootView;

      // Children are checked in the order check_img, presence_img, presence_txt, and the first one
      // that is absent decides which id the exception names.
      id = R.id.check_img;
      ImageView checkImg = ViewBindings.findChildViewById(rootView, id);
      if (checkImg == null) {
        break missingId;
      }

      id = R.id.presence_img;
      ImageView presenceImg = ViewBindings.findChildViewById(rootView, id);
      if (presenceImg == null) {
        break missingId;
      }

      id = R.id.presence_txt;
      TextView presenceTxt = ViewBindings.findChildViewById(rootView, id);
      if (presenceTxt == null) {
        break missingId;
      }

      return new PresenceListItemLayoutBinding((LinearLayout) rootView, activeChatItemId, checkImg,
          presenceImg, presenceTxt);
    }
    // Only reached through a break, so id is always one of the three child ids and never the
    // root's.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
