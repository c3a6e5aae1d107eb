/*
 * Provides typed references to the twelve named views of the feed_swipe_actions layout under a
 * RelativeLayout root. inflate creates the tree and delegates to bind, and bind can also wrap a
 * tree inflated elsewhere. bind resolves the ids in a fixed order, mostly mapping snake_case ids
 * to camelCase fields. It builds the instance only when every view is found; otherwise it throws
 * with the first missing id's resource name. Because the fields are final, callers can change the
 * views' content but can never swap which views the binding points to.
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
import com.ms.engage.widget.TextAwesome;

public final class FeedSwipeActionsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final RelativeLayout copyLink;

  @NonNull
  public final RelativeLayout markAsRead;

  @NonNull
  public final ImageView markAsReadImg;

  @NonNull
  public final TextView markAsReadText;

  @NonNull
  public final RelativeLayout moreAction;

  /**
   * Typed as the app's TextAwesome widget, so the view with this id must be that class or a
   * subclass of it for the assignment in bind to succeed.
   */
  @NonNull
  public final TextAwesome pinIconView;

  @NonNull
  public final RelativeLayout pinIt;

  @NonNull
  public final ImageView pinItImg;

  @NonNull
  public final TextView pinItLabel;

  /**
   * Declared as a plain View, so a view of any type with this id satisfies bind.
   */
  @NonNull
  public final View referencePointBottom;

  @NonNull
  public final View referencePointTop;

  private FeedSwipeActionsBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout container, @NonNull RelativeLayout copyLink,
      @NonNull RelativeLayout markAsRead, @NonNull ImageView markAsReadImg,
      @NonNull TextView markAsReadText, @NonNull RelativeLayout moreAction,
      @NonNull TextAwesome pinIconView, @NonNull RelativeLayout pinIt, @NonNull ImageView pinItImg,
      @NonNull TextView pinItLabel, @NonNull View referencePointBottom,
      @NonNull View referencePointTop) {
    this.rootView = rootView;
    this.container = container;
    this.copyLink = copyLink;
    this.markAsRead = markAsRead;
    this.markAsReadImg = markAsReadImg;
    this.markAsReadText = markAsReadText;
    this.moreAction = moreAction;
    this.pinIconView = pinIconView;
    this.pinIt = pinIt;
    this.pinItImg = pinItImg;
    this.pinItLabel = pinItLabel;
    this.referencePointBottom = referencePointBottom;
    this.referencePointTop = referencePointTop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedSwipeActionsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root carries no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedSwipeActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view equal to the new root, which bind
    // needs. Attaching happens afterward, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.feed_swipe_actions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedSwipeActionsBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // Layout ids use snake_case while fields use camelCase. A renamed id must also be changed
      // here, and the missing-view message reports the id name, not the field name.
      id = R.id.copy_link;
      RelativeLayout copyLink = ViewBindings.findChildViewById(rootView, id);
      if (copyLink == null) {
        break missingId;
      }

      id = R.id.mark_as_read;
      RelativeLayout markAsRead = ViewBindings.findChildViewById(rootView, id);
      if (markAsRead == null) {
        break missingId;
      }

      id = R.id.mark_as_read_img;
      ImageView markAsReadImg = ViewBindings.findChildViewById(rootView, id);
      if (markAsReadImg == null) {
        break missingId;
      }

      id = R.id.mark_as_read_text;
      TextView markAsReadText = ViewBindings.findChildViewById(rootView, id);
      if (markAsReadText == null) {
        break missingId;
      }

      id = R.id.more_action;
      RelativeLayout moreAction = ViewBindings.findChildViewById(rootView, id);
      if (moreAction == null) {
        break missingId;
      }

      id = R.id.pin_icon_view;
      TextAwesome pinIconView = ViewBindings.findChildViewById(rootView, id);
      if (pinIconView == null) {
        break missingId;
      }

      id = R.id.pin_it;
      RelativeLayout pinIt = ViewBindings.findChildViewById(rootView, id);
      if (pinIt == null) {
        break missingId;
      }

      id = R.id.pin_it_img;
      ImageView pinItImg = ViewBindings.findChildViewById(rootView, id);
      if (pinItImg == null) {
        break missingId;
      }

      id = R.id.pin_it_label;
      TextView pinItLabel = ViewBindings.findChildViewById(rootView, id);
      if (pinItLabel == null) {
        break missingId;
      }

      id = R.id.reference_point_bottom;
      View referencePointBottom = ViewBindings.findChildViewById(rootView, id);
      if (referencePointBottom == null) {
        break missingId;
      }

      id = R.id.reference_point_top;
      View referencePointTop = ViewBindings.findChildViewById(rootView, id);
      if (referencePointTop == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed. The cast to RelativeLayout throws
      // ClassCastException if the root is of another type.
      return new FeedSwipeActionsBinding((RelativeLayout) rootView, container, copyLink, markAsRead,
          markAsReadImg, markAsReadText, moreAction, pinIconView, pinIt, pinItImg, pinItLabel,
          referencePointBottom, referencePointTop);
    }
    // id still holds the id of the failed lookup, so a missing pin_it, for example, makes the
    // message end with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
