package com.ms.engage.model

/**
 * The renditions of a GIF, by format, as the GIF search service names them.
 */
class Media(
    val gif: Rendition?,
    val loopedmp4: Rendition?,
    val mediumgif: Rendition?,
    val mp4: Rendition?,
    val nanogif: Rendition?,
    val nanomp4: Rendition?,
    val nanowebm: Rendition?,
    val tinygif: Rendition?,
    val tinymp4: Rendition?,
    val tinywebm: Rendition?,
    val webm: Rendition?,
) {

    /** One rendition: its URL, preview image, size in bytes and width and height. */
    class Rendition(val url: String?, val preview: String?, val size: Int, val dims: List<Int>?)
}
