/*
 * Click listener with two uses, picked by constructor. The first form, mode 0, forwards the click
 * with a position, view holder and adapter to AcknowledgeModeAdapter.onModeClicked. The second
 * form, mode 1, closes the picker dialog. It then either calls the picker methods of an open
 * MediaGalleryUploadScreen directly, or starts that screen with a flag saying whether to open the
 * gallery or the camera. requestCode holds the position in mode 0 and the activity request code in
 * mode 1. host and owner are cast back according to the mode.
 */
package com.ms.engage.ui;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

import com.ms.engage.R;

public final class MediaPickerClickListener
implements View.OnClickListener {
   public final int mode;
   public final int requestCode;
   public final Object host;
   public final Object owner;

   public MediaPickerClickListener(int position, ResendAcknowledgedFragment.AcknowledgeModeAdapter.CustomViewHolder customViewHolder, ResendAcknowledgedFragment.AcknowledgeModeAdapter acknowledgeModeAdapter) {
      this.mode = 0;
      this.requestCode = position;
      this.host = customViewHolder;
      this.owner = acknowledgeModeAdapter;
   }

   public MediaPickerClickListener(AppCompatDialog appCompatDialog, BaseActivity baseActivity, int requestCode) {
      this.mode = 1;
      this.host = appCompatDialog;
      this.owner = baseActivity;
      this.requestCode = requestCode;
   }

   @Override
   public final void onClick(View view) {
      switch (this.mode) {
         case 0: {
            ResendAcknowledgedFragment.AcknowledgeModeAdapter.onModeClicked(this.requestCode, (ResendAcknowledgedFragment.AcknowledgeModeAdapter.CustomViewHolder)this.host, (ResendAcknowledgedFragment.AcknowledgeModeAdapter)this.owner, view);
            return;
         }
         default: {
            AppCompatDialog appCompatDialog = (AppCompatDialog)this.host;
            BaseActivity baseActivity = (BaseActivity)this.owner;
            if (appCompatDialog != null) {
               appCompatDialog.dismiss();
            }
            Intent intent = new Intent(baseActivity, MediaGalleryUploadScreen.class);
            intent.putExtra("isFromMyRecordings", true);
            baseActivity.isActivityPerformed = true;
            MediaGalleryUploadScreen uploadScreen = null;
            boolean isUploadScreen;
            // When the host activity already is the upload screen, the choice is handled in place
            // rather than starting another copy of it.
            if (baseActivity instanceof MediaGalleryUploadScreen) {
               uploadScreen = (MediaGalleryUploadScreen)baseActivity;
               isUploadScreen = true;
            } else {
               isUploadScreen = false;
            }
            if (view.getId() == R.id.choose_from_gallery) {
               if (isUploadScreen) {
                  uploadScreen.handlePickFromGallery();
               } else {
                  intent.putExtra("isGallery", true);
               }
            } else if (view.getId() == R.id.capture_picture) {
               if (isUploadScreen) {
                  uploadScreen.handleTakePhotoVideo(true);
               } else {
                  intent.putExtra("isCamera", true);
               }
            }
            // A click on any other view id still starts the upload screen when the host is some
            // other activity, carrying only isFromMyRecordings.
            if (!isUploadScreen) {
               baseActivity.startActivityForResult(intent, this.requestCode);
            }
            return;
         }
      }
   }
}
