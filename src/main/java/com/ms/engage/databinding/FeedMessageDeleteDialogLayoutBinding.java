/*
 * Binds the four required views of the feed_message_delete_dialog_layout layout, whose root is a
 * LinearLayout, into final fields. inflate inflates that layout and delegates to bind. bind looks
 * up each view below the root in a fixed order and either constructs the binding or throws, naming
 * the first missing id.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;

public final class FeedMessageDeleteDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView feedMsgDeleteTxt;

  @NonNull
  public final Button feedMsgNoBtnId;

  @NonNull
  public final Button feedMsgYesBtnId;

  @NonNull
  public final ImageView seperatorLine1;

  private FeedMessageDeleteDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView feedMsgDeleteTxt, @NonNull Button feedMsgNoBtnId,
      @NonNull Button feedMsgYesBtnId, @NonNull ImageView seperatorLine1) {
    this.rootView = rootView;
    this.feedMsgDeleteTxt = feedMsgDeleteTxt;
    this.feedMsgNoBtnId = feedMsgNoBtnId;
    this.feedMsgYesBtnId = feedMsgYesBtnId;
    this.seperatorLine1 = seperatorLine1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedMessageDeleteDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedMessageDeleteDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned view is the layout's root; the parent, if given,
    // only supplies layout params.
    View root = inflater.inflate(R.layout.feed_message_delete_dialog_layout, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedMessageDeleteDialogLayoutBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still set to the missing view's id; e.g. a missing
    // feed_msg_yes_btn_id stops the search before seperator_line1 is tried.
    missingId: {
      id = R.id.feed_msg_delete_txt;
      // Returns null if no descendant of rootView has this id; a found view of another type throws
      // ClassCastException on assignment.
      TextView feedMsgDeleteTxt = ViewBindings.findChildViewById(rootView, id);
      if (feedMsgDeleteTxt == null) {
        break missingId;
      }

      id = R.id.feed_msg_no_btn_id;
      Button feedMsgNoBtnId = ViewBindings.findChildViewById(rootView, id);
      if (feedMsgNoBtnId == null) {
        break missingId;
      }

      id = R.id.feed_msg_yes_btn_id;
      Button feedMsgYesBtnId = ViewBindings.findChildViewById(rootView, id);
      if (feedMsgYesBtnId == null) {
        break missingId;
      }

      id = R.id.seperator_line1;
      ImageView seperatorLine1 = ViewBindings.findChildViewById(rootView, id);
      if (seperatorLine1 == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the inflated or supplied root is not a
      // LinearLayout.
      return new FeedMessageDeleteDialogLayoutBinding((LinearLayout) rootView, feedMsgDeleteTxt,
          feedMsgNoBtnId, feedMsgYesBtnId, seperatorLine1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
