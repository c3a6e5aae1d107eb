package com.ms.engage.model

/**
 * The GIF part of a GIF block of a hidden post row, serialised with Gson under these names.
 */
class GifData(
    val created: Double,
    val url: String,
    val media: Media,
    val tags: List<String>,
    val shares: Int,
    val itemurl: String,
    val composite: String,
    val hasaudio: Boolean,
    val title: String,
    val id: String,
)
