/*
 * Holds typed references to the views of the chat_exp_list_child_item layout so callers can reach
 * them without repeated id lookups. The two inflate methods turn the layout resource into a view
 * tree and pass its root to bind. bind looks up fifteen child views by id, checks that each one is
 * present, and only then builds the object through the private constructor. A binding therefore
 * exists only when every required view was found, and each field keeps the view it was given for
 * the life of the object.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.ms.engage.R;

public final class ChatExpListChildItemBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; bind casts the passed view to LinearLayout,
   * and the same object is also stored in swipeMenuLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ackImg;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final LinearLayout iconsLayout;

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
  public final ImageView oldImportantDivider;

  @NonNull
  public final ImageView presenceBottomImageview;

  @NonNull
  public final SimpleDraweeView profileImg;

  @NonNull
  public final TextView pushImg;

  /**
   * Not looked up by id: bind fills it with the root view itself, so this field and getRoot()
   * return the same LinearLayout.
   */
  @NonNull
  public final LinearLayout swipeMenuLayout;

  /**
   * Private so that bind is the only way to create a binding, which means every argument has
   * already passed its null check.
   */
  private ChatExpListChildItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ackImg,
      @NonNull LinearLayout content, @NonNull LinearLayout iconsLayout,
      @NonNull ImageView importantDivider, @NonNull TextView importantTxt,
      @NonNull TextView msgTimeTxt, @NonNull TextView msgTxt, @NonNull ImageView muteImg,
      @NonNull TextView name1Txt, @NonNull TextView nameNewTxt, @NonNull TextView nameTxt,
      @NonNull ImageView oldImportantDivider, @NonNull ImageView presenceBottomImageview,
      @NonNull SimpleDraweeView profileImg, @NonNull TextView pushImg,
      @NonNull LinearLayout swipeMenuLayout) {
    this.rootView = rootView;
    this.ackImg = ackImg;
    this.content = content;
    this.iconsLayout = iconsLayout;
    this.importantDivider = importantDivider;
    this.importantTxt = importantTxt;
    this.msgTimeTxt = msgTimeTxt;
    this.msgTxt = msgTxt;
    this.muteImg = muteImg;
    this.name1Txt = name1Txt;
    this.nameNewTxt = nameNewTxt;
    this.nameTxt = nameTxt;
    this.oldImportantDivider = oldImportantDivider;
    this.presenceBottomImageview = presenceBottomImageview;
    this.profileImg = profileImg;
    this.pushImg = pushImg;
    this.swipeMenuLayout = swipeMenuLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatExpListChildItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere; the caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatExpListChildItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here and attaches by hand below; the parent is still given so the
    // inflater can build layout params for the root from it. If attachToParent is true the parent
    // must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.chat_exp_list_child_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatExpListChildItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path below, with id
    // still holding the id that failed. Lookups run in a fixed order and stop at the first missing
    // view, so a layout lacking both mute_img and push_img reports only mute_img.
    missingId: {
      id = R.id.ack_img;
      // findChildViewById searches the views under rootView and returns null when the id is
      // absent; the result is assigned to the declared type, so a view of a different class under
      // that id fails with ClassCastException instead.
      ImageView ackImg = ViewBindings.findChildViewById(rootView, id);
      if (ackImg == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.icons_layout;
      LinearLayout iconsLayout = ViewBindings.findChildViewById(rootView, id);
      if (iconsLayout == null) {
        break missingId;
      }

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

      id = R.id.old_important_divider;
      ImageView oldImportantDivider = ViewBindings.findChildViewById(rootView, id);
      if (oldImportantDivider == null) {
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

      // The root itself serves as this layout; this cast, like the one in the constructor call,
      // throws ClassCastException if the bound view is not a LinearLayout.
      LinearLayout swipeMenuLayout = (LinearLayout) rootView;

      return new ChatExpListChildItemBinding((LinearLayout) rootView, ackImg, content, iconsLayout,
          importantDivider, importantTxt, msgTimeTxt, msgTxt, muteImg, name1Txt, nameNewTxt,
          nameTxt, oldImportantDivider, presenceBottomImageview, profileImg, pushImg,
          swipeMenuLayout);
    }
    // Only reached after a break; getResourceName turns the numeric id into its full resource
    // name, of the form package:id/entry, so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown so that callers see a missing view as a failed bind, rather than receiving a binding
    // with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
