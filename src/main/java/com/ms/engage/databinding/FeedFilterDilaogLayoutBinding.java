/*
 * Binds a small feed filter dialog layout: a menu container and an unread row with its label and
 * SwitchCompat toggle. inflate builds the view tree from R.layout.feed_filter_dilaog_layout and
 * passes its root to bind. bind resolves all four required ids in order and throws a
 * NullPointerException naming the first one that is missing.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;

public final class FeedFilterDilaogLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout menuList;

  @NonNull
  public final RelativeLayout unread;

  @NonNull
  public final TextView unreadFeed;

  @NonNull
  public final SwitchCompat unreadSwitch;

  private FeedFilterDilaogLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout menuList, @NonNull RelativeLayout unread, @NonNull TextView unreadFeed,
      @NonNull SwitchCompat unreadSwitch) {
    this.rootView = rootView;
    this.menuList = menuList;
    this.unread = unread;
    this.unreadFeed = unreadFeed;
    this.unreadSwitch = unreadSwitch;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedFilterDilaogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedFilterDilaogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root itself is returned; with a true flag and null
    // parent, addView below throws.
    View root = inflater.inflate(R.layout.feed_filter_dilaog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedFilterDilaogLayoutBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.menuList;
      LinearLayout menuList = ViewBindings.findChildViewById(rootView, id);
      if (menuList == null) {
        break missingId;
      }

      id = R.id.unread;
      RelativeLayout unread = ViewBindings.findChildViewById(rootView, id);
      if (unread == null) {
        break missingId;
      }

      id = R.id.unreadFeed;
      TextView unreadFeed = ViewBindings.findChildViewById(rootView, id);
      if (unreadFeed == null) {
        break missingId;
      }

      id = R.id.unreadSwitch;
      SwitchCompat unreadSwitch = ViewBindings.findChildViewById(rootView, id);
      if (unreadSwitch == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout, otherwise a ClassCastException
      // is thrown.
      return new FeedFilterDilaogLayoutBinding((RelativeLayout) rootView, menuList, unread,
          unreadFeed, unreadSwitch);
    }
    // id still holds the failed lookup, and getResourceName turns it into a readable
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
