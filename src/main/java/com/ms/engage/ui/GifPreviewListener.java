/*
 * Fresco controller listener for a GIF preview: once the final image is set it hides the
 * gif__preview_progress view in the fragment's rootView, whatever the image info holds; nothing
 * here reacts to a failed load.
 */
package com.ms.engage.ui;

import android.graphics.drawable.Animatable;
import android.view.View;

import androidx.annotation.Nullable;

import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;
import com.ms.engage.R;

class GifPreviewListener extends BaseControllerListener {
    final GifPreviewFragment host;

    GifPreviewListener(GifPreviewFragment host) {
        this.host = host;
    }

    @Override
    public void onFinalImageSet(String id, @Nullable Object imageInfo, @Nullable Animatable anim) {
        ImageInfo imageInfo1 = (ImageInfo) imageInfo;
        host.rootView.findViewById(R.id.gif__preview_progress).setVisibility(View.GONE);
    }
}
