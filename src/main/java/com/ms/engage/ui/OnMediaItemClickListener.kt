package com.ms.engage.ui

/**
 * Told when a media category row at position is checked or unchecked.
 */
interface OnMediaItemClickListener {
    fun mediaItemClick(position: Int, model: MediaCategoryModel, isChecked: Boolean)
}
