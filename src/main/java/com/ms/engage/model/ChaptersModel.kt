package com.ms.engage.model

/**
 * A chapter of a course. progress is "completed" once the learner has finished it.
 */
class ChaptersModel(
    var id: String = "",
    var title: String = "",
    var iconProperty: String = "",
    var progress: String = "",
)
