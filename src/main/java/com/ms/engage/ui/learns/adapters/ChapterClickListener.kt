package com.ms.engage.ui.learns.adapters

/**
 * Told the id of the chapter tapped in a course's chapter list.
 */
interface ChapterClickListener {
    fun chapterClicked(chapterId: String)
}
