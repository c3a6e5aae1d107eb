package com.ms.engage.model

/**
 * How an image block of a hidden post row is sized: its aspect ratio (null for videos), an
 * optional height, and the chosen width option with its label and description.
 */
class Dimension(
    val ratio: Int?,
    val height: Int?,
    val width: String,
    val widthLabel: String,
    val widthDescription: String,
    val crop: String,
    val align: String,
)
