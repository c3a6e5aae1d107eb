package com.ms.engage.ui.autoVideo;

import android.graphics.drawable.Animatable;

import androidx.annotation.Nullable;

import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;

/**
 * Sizes an animated image (GIF) of an ImageViewHolder once loaded: small ones stay centred, larger
 * ones take their own aspect ratio.
 */
class AnimatedImageListener extends BaseControllerListener<ImageInfo> {

    private final ImageViewHolder holder;

    AnimatedImageListener(ImageViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable animatable) {
        ImageViewHolder.applyImageSize(holder, holder.imageView, imageInfo);
    }
}
