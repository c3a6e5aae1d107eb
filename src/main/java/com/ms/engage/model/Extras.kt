package com.ms.engage.model

/**
 * Extra links of an image or video attachment in a hidden post row.
 */
class Extras(
    val streaming_url: String?,
    val mlink: String?,
    val video_url: String?,
    val video_url_mobile: String?,
)
