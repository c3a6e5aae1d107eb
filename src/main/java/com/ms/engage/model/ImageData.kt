package com.ms.engage.model

/**
 * The data of an image or video block of a hidden post row.
 */
class ImageData(
    val link: String,
    val ratio: Int?,
    val dimension: Dimension,
    val image: Image,
    val title: String,
    val isDefault: Boolean,
)
