/*
 * Inflates the docs_item_basic layout, whose root is a CardView, and exposes typed references to
 * 27 views in it through public final fields. The inflate overloads call bind, which checks the
 * required ids one after another. It stops at the first absent id and throws with that id's
 * resource name, and only when every id is found does it call the private constructor.
 * feedsListItemId is not looked up but taken from the root itself, so it and getRoot return the
 * same CardView. An instance stores nothing besides these references.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ms.engage.R;
import com.ms.engage.widget.EllipsizeTextView;
import com.ms.engage.widget.TextAwesome;

public final class DocsItemBasicBinding implements ViewBinding {
  /**
   * Handed out by getRoot. bind receives it as a plain View and casts it to CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView autoDelete;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final TextView dateTxt;

  @NonNull
  public final ImageView downloadImg;

  /**
   * Separate from progressBar: the two are bound to different ids, download_progress_bar and
   * progress_bar, so they are distinct widgets and setting one does not affect the other.
   */
  @NonNull
  public final ProgressBar downloadProgressBar;

  /**
   * Refers to the root view itself, not a child, so changes made through this field apply to the
   * whole card.
   */
  @NonNull
  public final CardView feedsListItemId;

  @NonNull
  public final LinearLayout feedsListItemLayout;

  @NonNull
  public final EllipsizeTextView filePath;

  @NonNull
  public final TextView fileUpdateBtn;

  @NonNull
  public final LinearLayout fileUpdateProgressView;

  @NonNull
  public final RelativeLayout fileUpdateView;

  @NonNull
  public final TextAwesome folderImg;

  @NonNull
  public final LinearLayout iconLayout;

  @NonNull
  public final LinearLayout imgLayout;

  @NonNull
  public final ImageView moreAction;

  @NonNull
  public final LinearLayout msgLayout;

  @NonNull
  public final TextView msgTxt;

  @NonNull
  public final TextAwesome pinItImg;

  @NonNull
  public final TextAwesome playImage;

  @NonNull
  public final SimpleDraweeView profileImg;

  @NonNull
  public final RelativeLayout profileImgLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView progressBarUnit;

  @NonNull
  public final TextView saveOfflineTxt;

  @NonNull
  public final TextView sizeTxt;

  @NonNull
  public final TextView team;

  @NonNull
  public final TextView visibiltyItem;

  /**
   * Private, so only bind creates instances. Many parameters share a type, such as the eleven
   * TextViews, so swapping two arguments in the call from bind would still compile but would wire
   * fields to the wrong views. The argument order there must mirror this list exactly.
   */
  private DocsItemBasicBinding(@NonNull CardView rootView, @NonNull TextView autoDelete,
      @NonNull CheckBox checkBox, @NonNull TextView dateTxt, @NonNull ImageView downloadImg,
      @NonNull ProgressBar downloadProgressBar, @NonNull CardView feedsListItemId,
      @NonNull LinearLayout feedsListItemLayout, @NonNull EllipsizeTextView filePath,
      @NonNull TextView fileUpdateBtn, @NonNull LinearLayout fileUpdateProgressView,
      @NonNull RelativeLayout fileUpdateView, @NonNull TextAwesome folderImg,
      @NonNull LinearLayout iconLayout, @NonNull LinearLayout imgLayout,
      @NonNull ImageView moreAction, @NonNull LinearLayout msgLayout, @NonNull TextView msgTxt,
      @NonNull TextAwesome pinItImg, @NonNull TextAwesome playImage,
      @NonNull SimpleDraweeView profileImg, @NonNull RelativeLayout profileImgLayout,
      @NonNull ProgressBar progressBar, @NonNull TextView progressBarUnit,
      @NonNull TextView saveOfflineTxt, @NonNull TextView sizeTxt, @NonNull TextView team,
      @NonNull TextView visibiltyItem) {
    this.rootView = rootView;
    this.autoDelete = autoDelete;
    this.checkBox = checkBox;
    this.dateTxt = dateTxt;
    this.downloadImg = downloadImg;
    this.downloadProgressBar = downloadProgressBar;
    this.feedsListItemId = feedsListItemId;
    this.feedsListItemLayout = feedsListItemLayout;
    this.filePath = filePath;
    this.fileUpdateBtn = fileUpdateBtn;
    this.fileUpdateProgressView = fileUpdateProgressView;
    this.fileUpdateView = fileUpdateView;
    this.folderImg = folderImg;
    this.iconLayout = iconLayout;
    this.imgLayout = imgLayout;
    this.moreAction = moreAction;
    this.msgLayout = msgLayout;
    this.msgTxt = msgTxt;
    this.pinItImg = pinItImg;
    this.playImage = playImage;
    this.profileImg = profileImg;
    this.profileImgLayout = profileImgLayout;
    this.progressBar = progressBar;
    this.progressBarUnit = progressBarUnit;
    this.saveOfflineTxt = saveOfflineTxt;
    this.sizeTxt = sizeTxt;
    this.team = team;
    this.visibiltyItem = visibiltyItem;
  }

  /**
   * Narrows the return type to CardView, so card-specific methods can be called on the root
   * without a cast.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DocsItemBasicBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the caller receives a detached card and must
    // add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DocsItemBasicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes attachToRoot false so the parent only supplies layout params. Attaching below keeps
    // the card, not the parent, as the view given to bind.
    View root = inflater.inflate(R.layout.docs_item_basic, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any inflated tree with these ids. The view passed in becomes the binding's root and
   * must be a CardView.
   */
  @NonNull
  public static DocsItemBasicBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // The order of these checks fixes which id is reported. With both autoDelete and team
      // absent, the block is left while id still holds R.id.autoDelete, so the message names only
      // autoDelete.
      id = R.id.autoDelete;
      TextView autoDelete = ViewBindings.findChildViewById(rootView, id);
      if (autoDelete == null) {
        break missingId;
      }

      id = R.id.checkBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.date_txt;
      TextView dateTxt = ViewBindings.findChildViewById(rootView, id);
      if (dateTxt == null) {
        break missingId;
      }

      id = R.id.download_img;
      ImageView downloadImg = ViewBindings.findChildViewById(rootView, id);
      if (downloadImg == null) {
        break missingId;
      }

      id = R.id.download_progress_bar;
      ProgressBar downloadProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (downloadProgressBar == null) {
        break missingId;
      }

      // Taken directly from rootView without a null check, because it is the root itself and
      // cannot be absent. The cast throws ClassCastException if the root is not a CardView.
      CardView feedsListItemId = (CardView) rootView;

      id = R.id.feeds_list_item_layout;
      LinearLayout feedsListItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (feedsListItemLayout == null) {
        break missingId;
      }

      id = R.id.file_path;
      EllipsizeTextView filePath = ViewBindings.findChildViewById(rootView, id);
      if (filePath == null) {
        break missingId;
      }

      id = R.id.file_update_btn;
      TextView fileUpdateBtn = ViewBindings.findChildViewById(rootView, id);
      if (fileUpdateBtn == null) {
        break missingId;
      }

      id = R.id.file_update_progress_view;
      LinearLayout fileUpdateProgressView = ViewBindings.findChildViewById(rootView, id);
      if (fileUpdateProgressView == null) {
        break missingId;
      }

      id = R.id.file_update_view;
      RelativeLayout fileUpdateView = ViewBindings.findChildViewById(rootView, id);
      if (fileUpdateView == null) {
        break missingId;
      }

      id = R.id.folder_img;
      TextAwesome folderImg = ViewBindings.findChildViewById(rootView, id);
      if (folderImg == null) {
        break missingId;
      }

      id = R.id.icon_layout;
      LinearLayout iconLayout = ViewBindings.findChildViewById(rootView, id);
      if (iconLayout == null) {
        break missingId;
      }

      // Same id name as in DocMetadataViewBinding. Each binding searches only under its own
      // rootView, so views from the two layouts are never mixed.
      id = R.id.img_layout;
      LinearLayout imgLayout = ViewBindings.findChildViewById(rootView, id);
      if (imgLayout == null) {
        break missingId;
      }

      id = R.id.more_action;
      ImageView moreAction = ViewBindings.findChildViewById(rootView, id);
      if (moreAction == null) {
        break missingId;
      }

      id = R.id.msg_layout;
      LinearLayout msgLayout = ViewBindings.findChildViewById(rootView, id);
      if (msgLayout == null) {
        break missingId;
      }

      id = R.id.msg_txt;
      TextView msgTxt = ViewBindings.findChildViewById(rootView, id);
      if (msgTxt == null) {
        break missingId;
      }

      id = R.id.pin_it_img;
      TextAwesome pinItImg = ViewBindings.findChildViewById(rootView, id);
      if (pinItImg == null) {
        break missingId;
      }

      id = R.id.play_image;
      TextAwesome playImage = ViewBindings.findChildViewById(rootView, id);
      if (playImage == null) {
        break missingId;
      }

      id = R.id.profile_img;
      SimpleDraweeView profileImg = ViewBindings.findChildViewById(rootView, id);
      if (profileImg == null) {
        break missingId;
      }

      id = R.id.profile_img_layout;
      RelativeLayout profileImgLayout = ViewBindings.findChildViewById(rootView, id);
      if (profileImgLayout == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_bar_unit;
      TextView progressBarUnit = ViewBindings.findChildViewById(rootView, id);
      if (progressBarUnit == null) {
        break missingId;
      }

      id = R.id.save_offline_txt;
      TextView saveOfflineTxt = ViewBindings.findChildViewById(rootView, id);
      if (saveOfflineTxt == null) {
        break missingId;
      }

      id = R.id.size_txt;
      TextView sizeTxt = ViewBindings.findChildViewById(rootView, id);
      if (sizeTxt == null) {
        break missingId;
      }

      id = R.id.team;
      TextView team = ViewBindings.findChildViewById(rootView, id);
      if (team == null) {
        break missingId;
      }

      // The last of the 26 lookups. Passing it means every required child was found.
      id = R.id.visibiltyItem;
      TextView visibiltyItem = ViewBindings.findChildViewById(rootView, id);
      if (visibiltyItem == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order one for one. rootView is cast again
      // here, and that always succeeds because the same cast already passed when feedsListItemId
      // was set.
      return new DocsItemBasicBinding((CardView) rootView, autoDelete, checkBox, dateTxt,
          downloadImg, downloadProgressBar, feedsListItemId, feedsListItemLayout, filePath,
          fileUpdateBtn, fileUpdateProgressView, fileUpdateView, folderImg, iconLayout, imgLayout,
          moreAction, msgLayout, msgTxt, pinItImg, playImage, profileImg, profileImgLayout,
          progressBar, progressBarUnit, saveOfflineTxt, sizeTxt, team, visibiltyItem);
    }
    // Converts the id left by the failed step into its full resource name. A missing more_action,
    // for example, gives a name of the form package:id/more_action.
    String missingId = rootView.getResources().getResourceName(id);
    // Produces a message such as "Missing required view with ID: package:id/more_action" and
    // throws instead of returning a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
