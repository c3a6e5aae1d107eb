package com.ms.engage.ui.autoVideo;

import android.graphics.drawable.Animatable;

import androidx.annotation.Nullable;

import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;

/**
 * Crops a still image of an ImageViewHolder once loaded: small ones stay centred, larger ones are
 * cropped from the top.
 */
class ImageLoadListener extends BaseControllerListener<ImageInfo> {

    private final ImageViewHolder holder;

    ImageLoadListener(ImageViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable animatable) {
        if (imageInfo != null)
            ImageViewHolder.applyImageCrop(holder, imageInfo, holder.imageView);
    }
}
