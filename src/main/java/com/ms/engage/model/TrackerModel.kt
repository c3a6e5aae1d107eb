package com.ms.engage.model

/**
 * A tracker (or quiz or survey form) the user can submit to. lastSubmissionDate is an epoch
 * string, "0" when nothing was submitted.
 */
class TrackerModel(
    var id: String = "",
    var name: String = "",
    var colorCode: String = "",
    var iconUrl: String = "",
    var lastSubmissionDate: String = "0",
    var mLink: String = "",
    var isPinned: Boolean = false,
)
