/*
 * Holds typed references to the fifteen child views of the app_rating_layout resource, whose root
 * is a RelativeLayout. Callers either call inflate, which inflates the layout and then passes the
 * result to bind, or call bind on a view they already have. bind looks up each child by ID in a
 * fixed order and throws at the first one it cannot find. As a result, any instance that gets
 * built holds non-null references for every field. getRoot hands back the root view so the caller
 * can attach it or use it as content.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;
import com.ms.engage.widget.TextAwesome;

public final class AppRatingLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout chooseFileChooser;

  @NonNull
  public final LinearLayout chooseFileLayout;

  @NonNull
  public final TextView chooseFromLib;

  @NonNull
  public final LinearLayout createFolderName;

  @NonNull
  public final View divider;

  @NonNull
  public final TextAwesome iconFolder;

  @NonNull
  public final LinearLayout layoutRate;

  @NonNull
  public final AppCompatButton noThanksBtnId;

  @NonNull
  public final AppCompatButton rateAppBtnId;

  @NonNull
  public final LinearLayout recordAudioLayout;

  @NonNull
  public final AppCompatButton remindLaterBtnId;

  @NonNull
  public final ImageView seperatorLine1;

  @NonNull
  public final TextView takePhoto;

  @NonNull
  public final LinearLayout takePhotoLayout;

  @NonNull
  public final LinearLayout takePhotoVideoLayout;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null
   * before calling this constructor.
   */
  private AppRatingLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout chooseFileChooser, @NonNull LinearLayout chooseFileLayout,
      @NonNull TextView chooseFromLib, @NonNull LinearLayout createFolderName,
      @NonNull View divider, @NonNull TextAwesome iconFolder, @NonNull LinearLayout layoutRate,
      @NonNull AppCompatButton noThanksBtnId, @NonNull AppCompatButton rateAppBtnId,
      @NonNull LinearLayout recordAudioLayout, @NonNull AppCompatButton remindLaterBtnId,
      @NonNull ImageView seperatorLine1, @NonNull TextView takePhoto,
      @NonNull LinearLayout takePhotoLayout, @NonNull LinearLayout takePhotoVideoLayout) {
    this.rootView = rootView;
    this.chooseFileChooser = chooseFileChooser;
    this.chooseFileLayout = chooseFileLayout;
    this.chooseFromLib = chooseFromLib;
    this.createFolderName = createFolderName;
    this.divider = divider;
    this.iconFolder = iconFolder;
    this.layoutRate = layoutRate;
    this.noThanksBtnId = noThanksBtnId;
    this.rateAppBtnId = rateAppBtnId;
    this.recordAudioLayout = recordAudioLayout;
    this.remindLaterBtnId = remindLaterBtnId;
    this.seperatorLine1 = seperatorLine1;
    this.takePhoto = takePhoto;
    this.takePhotoLayout = takePhotoLayout;
    this.takePhotoVideoLayout = takePhotoVideoLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppRatingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false returns a view with no parent, so the root element's
    // layout parameters are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppRatingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so the parent, when given, still supplies layout
    // parameters. Attaching is done by hand below. If attachToParent is true, parent must not be
    // null, or addView fails.
    View root = inflater.inflate(R.layout.app_rating_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppRatingLayoutBinding bind(@NonNull View rootView) {
    // Holds the ID of the view currently being looked up. After a break out of the block it still
    // names the view that was not found, which the error message needs.
    int id;
    // Every failed lookup breaks out of this labeled block. Reaching the return at its end
    // therefore means all fifteen views were found.
    missingId: {
      id = R.id.choose_file_chooser;
      LinearLayout chooseFileChooser = ViewBindings.findChildViewById(rootView, id);
      if (chooseFileChooser == null) {
        break missingId;
      }

      id = R.id.choose_file_layout;
      LinearLayout chooseFileLayout = ViewBindings.findChildViewById(rootView, id);
      if (chooseFileLayout == null) {
        break missingId;
      }

      id = R.id.choose_from_lib;
      TextView chooseFromLib = ViewBindings.findChildViewById(rootView, id);
      if (chooseFromLib == null) {
        break missingId;
      }

      id = R.id.create_folder_name;
      LinearLayout createFolderName = ViewBindings.findChildViewById(rootView, id);
      if (createFolderName == null) {
        break missingId;
      }

      id = R.id.divider;
      // Typed as a plain View, so a view of any class with this ID passes the lookup.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.icon_folder;
      TextAwesome iconFolder = ViewBindings.findChildViewById(rootView, id);
      if (iconFolder == null) {
        break missingId;
      }

      id = R.id.layout_rate;
      LinearLayout layoutRate = ViewBindings.findChildViewById(rootView, id);
      if (layoutRate == null) {
        break missingId;
      }

      id = R.id.no_thanks_btn_id;
      AppCompatButton noThanksBtnId = ViewBindings.findChildViewById(rootView, id);
      if (noThanksBtnId == null) {
        break missingId;
      }

      id = R.id.rate_app_btn_id;
      AppCompatButton rateAppBtnId = ViewBindings.findChildViewById(rootView, id);
      if (rateAppBtnId == null) {
        break missingId;
      }

      id = R.id.record_audio_layout;
      LinearLayout recordAudioLayout = ViewBindings.findChildViewById(rootView, id);
      if (recordAudioLayout == null) {
        break missingId;
      }

      id = R.id.remind_later_btn_id;
      AppCompatButton remindLaterBtnId = ViewBindings.findChildViewById(rootView, id);
      if (remindLaterBtnId == null) {
        break missingId;
      }

      id = R.id.seperator_line1;
      ImageView seperatorLine1 = ViewBindings.findChildViewById(rootView, id);
      if (seperatorLine1 == null) {
        break missingId;
      }

      id = R.id.take_photo;
      TextView takePhoto = ViewBindings.findChildViewById(rootView, id);
      if (takePhoto == null) {
        break missingId;
      }

      id = R.id.take_photo_layout;
      LinearLayout takePhotoLayout = ViewBindings.findChildViewById(rootView, id);
      if (takePhotoLayout == null) {
        break missingId;
      }

      id = R.id.take_photo_video_layout;
      LinearLayout takePhotoVideoLayout = ViewBindings.findChildViewById(rootView, id);
      if (takePhotoVideoLayout == null) {
        break missingId;
      }

      // Casts the root to RelativeLayout. If the passed view is of another class, this throws
      // ClassCastException instead of returning a binding.
      return new AppRatingLayoutBinding((RelativeLayout) rootView, chooseFileChooser,
          chooseFileLayout, chooseFromLib, createFolderName, divider, iconFolder, layoutRate,
          noThanksBtnId, rateAppBtnId, recordAudioLayout, remindLaterBtnId, seperatorLine1,
          takePhoto, takePhotoLayout, takePhotoVideoLayout);
    }
    // Example: if take_photo is absent, id still holds R.id.take_photo, and getResourceName turns
    // it into a package-qualified "package:id/take_photo" name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, which keeps the @NonNull contract of bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
