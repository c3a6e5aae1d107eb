package com.ms.engage.ui

import com.ms.engage.R

/**
 * Placeholder images for media tiles: each call gives the next of the five coloured placeholders
 * in turn, so neighbouring tiles differ while loading.
 */
object MediaGalleryAdapter {
    private val placeholders = intArrayOf(
        R.drawable.placeholder_1, R.drawable.placeholder_2, R.drawable.placeholder_3,
        R.drawable.placeholder_4, R.drawable.placeholder_5
    )
    private var index = 0

    val nextDrawable: Int
        @JvmName("nextDrawableId") get() = getNextDrawable()

    @Synchronized
    fun getNextDrawable(): Int {
        val drawable = placeholders[index]
        index = (index + 1) % placeholders.size
        return drawable
    }
}
