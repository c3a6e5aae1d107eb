package com.ms.engage.widget.linkpreview

/**
 * What a link preview shows for a link. The flags mark links to this app's own posts, wikis,
 * trackers and notes; a link with none set is a plain web link.
 */
class LinkData(
    var url: String? = "",
    var imageUrl: String? = "",
    var title: String? = "",
    var description: String? = "",
    var siteName: String? = "",
    var mediaType: String? = "",
    var favicon: String? = "",
) {
    var isPost = false
    var isWiki = false
    var isTracker = false
    var isNote = false
}
