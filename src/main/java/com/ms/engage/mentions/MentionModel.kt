package com.ms.engage.mentions

/**
 * Only name and the photo and guest flags have defaults.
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
    /** The id of the team or person the row stands for (ShareScreen closes chips by it). */
    val id: String?
        get() = (obj as? ms.imfusion.model.MModel)?.id
}
