/*
 * Holds typed references to the views of attachment_item_basic: a LinearLayout root containing
 * text views, an EditText, an ImageView and several layouts. The inflate overloads inflate that
 * layout and delegate to bind. bind checks the seven children in declaration order and throws with
 * the resource name of the first absent view. Only a fully resolved set reaches the private
 * constructor, so every field is non-null afterwards.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;

public final class AttachmentItemBasicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dateTxt;

  @NonNull
  public final RelativeLayout feedsListItemId;

  @NonNull
  public final LinearLayout imgLayout;

  @NonNull
  public final LinearLayout msgLayout;

  /**
   * Typed as EditText rather than TextView, so the view under msg_txt must be an EditText;
   * otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final EditText msgTxt;

  @NonNull
  public final ImageView profileImg;

  @NonNull
  public final TextView sizeTxt;

  /**
   * Argument order follows the field order, and bind is its only caller.
   */
  private AttachmentItemBasicBinding(@NonNull LinearLayout rootView, @NonNull TextView dateTxt,
      @NonNull RelativeLayout feedsListItemId, @NonNull LinearLayout imgLayout,
      @NonNull LinearLayout msgLayout, @NonNull EditText msgTxt, @NonNull ImageView profileImg,
      @NonNull TextView sizeTxt) {
    this.rootView = rootView;
    this.dateTxt = dateTxt;
    this.feedsListItemId = feedsListItemId;
    this.imgLayout = imgLayout;
    this.msgLayout = msgLayout;
    this.msgTxt = msgTxt;
    this.profileImg = profileImg;
    this.sizeTxt = sizeTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AttachmentItemBasicBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so layout parameters declared on the root in the XML are
    // not applied until a container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AttachmentItemBasicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.attachment_item_basic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AttachmentItemBasicBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Lookups stop at the first failure, so if date_txt and size_txt were both absent the error
      // would name date_txt.
      id = R.id.date_txt;
      TextView dateTxt = ViewBindings.findChildViewById(rootView, id);
      if (dateTxt == null) {
        break missingId;
      }

      id = R.id.feeds_list_item_id;
      RelativeLayout feedsListItemId = ViewBindings.findChildViewById(rootView, id);
      if (feedsListItemId == null) {
        break missingId;
      }

      id = R.id.img_layout;
      LinearLayout imgLayout = ViewBindings.findChildViewById(rootView, id);
      if (imgLayout == null) {
        break missingId;
      }

      id = R.id.msg_layout;
      LinearLayout msgLayout = ViewBindings.findChildViewById(rootView, id);
      if (msgLayout == null) {
        break missingId;
      }

      id = R.id.msg_txt;
      EditText msgTxt = ViewBindings.findChildViewById(rootView, id);
      if (msgTxt == null) {
        break missingId;
      }

      id = R.id.profile_img;
      ImageView profileImg = ViewBindings.findChildViewById(rootView, id);
      if (profileImg == null) {
        break missingId;
      }

      id = R.id.size_txt;
      TextView sizeTxt = ViewBindings.findChildViewById(rootView, id);
      if (sizeTxt == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new AttachmentItemBasicBinding((LinearLayout) rootView, dateTxt, feedsListItemId,
          imgLayout, msgLayout, msgTxt, profileImg, sizeTxt);
    }
    // Reports the missing child by resource name rather than by its raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
