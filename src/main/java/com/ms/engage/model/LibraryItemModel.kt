package com.ms.engage.model

/**
 * An item of a library category: a link, a file or a tracker view (type "TrackerView"). fileType
 * is "image" or "video" for media items.
 */
class LibraryItemModel(
    var id: String = "",
    var name: String = "",
    var description: String = "",
    var type: String = "",
    var fileType: String = "",
    var iconProperty: String = "",
    var imageUrl: String = "",
    var previewUrl: String = "",
    var mLink: String = "",
    var linkID: String = "",
    var attachmentID: String = "",
    var isLike: Boolean = false,
    var likeCount: Int = 0,
)
