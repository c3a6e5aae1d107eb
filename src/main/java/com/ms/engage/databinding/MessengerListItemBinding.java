/*
 * Binds the messenger_list_item layout, whose RelativeLayout root holds fourteen descendant views
 * found by id and is also exposed a second time as convContainer. The inflate overloads inflate
 * the layout and pass its root to bind; bind can also be called on a root inflated elsewhere. bind
 * casts the root first, then looks up each child in a fixed order, and builds the instance through
 * the private constructor only when every lookup succeeds. Otherwise it throws a
 * NullPointerException naming the first id not found, so no binding with null fields can exist.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.ms.engage.R;

public final class MessengerListItemBinding implements ViewBinding {
  /**
   * Is the same object as convContainer whenever the instance comes from bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ackImg;

  @NonNull
  public final ImageView arrowImg;

  @NonNull
  public final LinearLayout content;

  /**
   * Not looked up by id; it is the root view itself, so convContainer and getRoot() return the
   * same object, and changes made through one are visible through the other.
   */
  @NonNull
  public final RelativeLayout convContainer;

  @NonNull
  public final ImageView importantDivider;

  @NonNull
  public final TextView importantTxt;

  @NonNull
  public final TextView msgTimeTxt;

  @NonNull
  public final TextView msgTxt;

  @NonNull
  public final ImageView muteImg;

  @NonNull
  public final TextView name1Txt;

  @NonNull
  public final TextView nameNewTxt;

  @NonNull
  public final TextView nameTxt;

  @NonNull
  public final ImageView presenceBottomImageview;

  /**
   * Declared as SimpleDraweeView, so the element under profile_img must be that class or a
   * subclass, otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final SimpleDraweeView profileImg;

  /**
   * Declared as TextView, unlike the ImageView fields around it, so the element under push_img
   * must be a TextView or a subclass.
   */
  @NonNull
  public final TextView pushImg;

  /**
   * Private, so bind is the only creator and every argument has already been null-checked or, for
   * rootView and convContainer, obtained by a cast.
   */
  private MessengerListItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ackImg,
      @NonNull ImageView arrowImg, @NonNull LinearLayout content,
      @NonNull RelativeLayout convContainer, @NonNull ImageView importantDivider,
      @NonNull TextView importantTxt, @NonNull TextView msgTimeTxt, @NonNull TextView msgTxt,
      @NonNull ImageView muteImg, @NonNull TextView name1Txt, @NonNull TextView nameNewTxt,
      @NonNull TextView nameTxt, @NonNull ImageView presenceBottomImageview,
      @NonNull SimpleDraweeView profileImg, @NonNull TextView pushImg) {
    this.rootView = rootView;
    this.ackImg = ackImg;
    this.arrowImg = arrowImg;
    this.content = content;
    this.convContainer = convContainer;
    this.importantDivider = importantDivider;
    this.importantTxt = importantTxt;
    this.msgTimeTxt = msgTimeTxt;
    this.msgTxt = msgTxt;
    this.muteImg = muteImg;
    this.name1Txt = name1Txt;
    this.nameNewTxt = nameNewTxt;
    this.nameTxt = nameTxt;
    this.presenceBottomImageview = presenceBottomImageview;
    this.profileImg = profileImg;
    this.pushImg = pushImg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessengerListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessengerListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent without attaching it, so layout parameters match the parent's type;
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.messenger_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessengerListItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Each assignment to id comes before its lookup, so on an early exit id names the view that
    // was missing. Lookups run top to bottom, so if both ack_img and push_img are absent, the
    // error reports only ack_img.
    missingId: {
      id = R.id.ack_img;
      ImageView ackImg = ViewBindings.findChildViewById(rootView, id);
      if (ackImg == null) {
        break missingId;
      }

      id = R.id.arrow_img;
      ImageView arrowImg = ViewBindings.findChildViewById(rootView, id);
      if (arrowImg == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // The root itself is the container, so it is cast rather than searched for, and id keeps its
      // previous value because no lookup can fail here. A root of another type throws
      // ClassCastException at this point, before the remaining lookups run.
      RelativeLayout convContainer = (RelativeLayout) rootView;

      id = R.id.important_divider;
      ImageView importantDivider = ViewBindings.findChildViewById(rootView, id);
      if (importantDivider == null) {
        break missingId;
      }

      id = R.id.important_txt;
      TextView importantTxt = ViewBindings.findChildViewById(rootView, id);
      if (importantTxt == null) {
        break missingId;
      }

      id = R.id.msg_time_txt;
      TextView msgTimeTxt = ViewBindings.findChildViewById(rootView, id);
      if (msgTimeTxt == null) {
        break missingId;
      }

      id = R.id.msg_txt;
      TextView msgTxt = ViewBindings.findChildViewById(rootView, id);
      if (msgTxt == null) {
        break missingId;
      }

      id = R.id.mute_img;
      ImageView muteImg = ViewBindings.findChildViewById(rootView, id);
      if (muteImg == null) {
        break missingId;
      }

      id = R.id.name1_txt;
      TextView name1Txt = ViewBindings.findChildViewById(rootView, id);
      if (name1Txt == null) {
        break missingId;
      }

      id = R.id.name_new_txt;
      TextView nameNewTxt = ViewBindings.findChildViewById(rootView, id);
      if (nameNewTxt == null) {
        break missingId;
      }

      id = R.id.name_txt;
      TextView nameTxt = ViewBindings.findChildViewById(rootView, id);
      if (nameTxt == null) {
        break missingId;
      }

      id = R.id.presence_bottom_imageview;
      ImageView presenceBottomImageview = ViewBindings.findChildViewById(rootView, id);
      if (presenceBottomImageview == null) {
        break missingId;
      }

      id = R.id.profile_img;
      SimpleDraweeView profileImg = ViewBindings.findChildViewById(rootView, id);
      if (profileImg == null) {
        break missingId;
      }

      id = R.id.push_img;
      TextView pushImg = ViewBindings.findChildViewById(rootView, id);
      if (pushImg == null) {
        break missingId;
      }

      // This second cast of the same root cannot fail, because the cast to convContainer above has
      // already succeeded.
      return new MessengerListItemBinding((RelativeLayout) rootView, ackImg, arrowImg, content,
          convContainer, importantDivider, importantTxt, msgTimeTxt, msgTxt, muteImg, name1Txt,
          nameNewTxt, nameTxt, presenceBottomImageview, profileImg, pushImg);
    }
    // getResourceName converts the recorded id into a name of the form package:id/entry, so a
    // missing mute_img produces a message ending in id/mute_img.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
