package com.ms.engage.ui

import com.ms.engage.model.HashtagModel

/**
 * Told when a hashtag row at position is checked or unchecked.
 */
interface OnMediaHashtagClickListener {
    fun mediaHashtagItemClick(position: Int, model: HashtagModel, isChecked: Boolean)
}
