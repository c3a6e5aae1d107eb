package com.ms.engage.model

/**
 * A template a transcript can be generated from.
 */
class TranscriptTemplateModel(
    var id: String = "",
    var name: String = "",
    var description: String = "",
    var featuredImgUrl: String = "",
)
