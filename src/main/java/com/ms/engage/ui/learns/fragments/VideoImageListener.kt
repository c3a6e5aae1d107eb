package com.ms.engage.ui.learns.fragments

import android.graphics.drawable.Animatable
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.imagepipeline.image.ImageInfo

/** Gives the course image of CourseInfoFragment its own aspect ratio once it has loaded. */
class VideoImageListener(private val fragment: CourseInfoFragment) : BaseControllerListener<ImageInfo?>() {
    override fun onFinalImageSet(id: String?, imageInfo: ImageInfo?, animatable: Animatable?) {
        if (imageInfo != null && imageInfo.height > 0 && fragment.view != null)
            fragment.binding.attachImage.aspectRatio = imageInfo.width.toFloat() / imageInfo.height
    }
}
