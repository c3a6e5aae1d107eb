package com.ms.engage.ui

/**
 * Host of a reaction list page: told how many members the page at position loaded.
 */
interface OnReactionListLoadedListener {
    fun onReactionListloaded(position: Int, count: Int)
}
