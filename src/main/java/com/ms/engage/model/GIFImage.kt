package com.ms.engage.model

/**
 * The image of a GIF block of a hidden post row: where it comes from and its local URLs.
 */
class GIFImage(
    val source: String,
    val url: String,
    val preview_url: String,
    val file_name: String,
    val storage_url: String,
    val content_type: String,
)
