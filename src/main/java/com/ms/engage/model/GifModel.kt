package com.ms.engage.model

/**
 * A GIF result of the GIF search service, read with Gson. media holds one entry per rendition
 * set; each entry reads as a [Media].
 */
class GifModel(
    var id: String = "",
    var url: String = "",
    var itemurl: String = "",
    var created: Double = 0.0,
    var shares: Int = 0,
    var tags: ArrayList<String> = ArrayList(),
    var media: ArrayList<Media> = ArrayList(),
)
