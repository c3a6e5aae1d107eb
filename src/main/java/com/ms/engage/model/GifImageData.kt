package com.ms.engage.model

/**
 * The data of a GIF image block of a hidden post row.
 */
class GifImageData(
    val ratio: Int,
    val crop: Array<String>,
    val image: GIFImage,
    val title: String,
    val isDefault: Boolean,
    val gif: GifData,
)
