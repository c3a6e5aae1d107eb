package com.ms.engage.ui

import ms.imfusion.model.MModel
import com.ms.engage.model.HashtagModel

/**
 * One row of a mention/chip picker: a colleague, a team, a hashtag, or (isTitleView) a section
 * header. obj holds the picked object.
 */
data class MentionModel(
    var name: String = "",
    var hasDefaultPhoto: Boolean = false,
    var isGuestUser: Boolean = false,
    var imageUrl: String?,
    var obj: Any?,
    var isTitleView: Boolean,
    var mentionName: String?,
) {
    /** The id of the object behind this row, or null for a header. */
    val id: String?
        get() = when (val o = obj) {
            is MModel -> o.id
            is HashtagModel -> o.id
            else -> null
        }
}
