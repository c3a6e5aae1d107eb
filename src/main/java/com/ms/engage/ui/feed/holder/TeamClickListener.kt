package com.ms.engage.ui.feed.holder

import android.view.View

/** Long press on a feed row: the host screen of the holder gets it with the row's position. */
class TeamClickListener(private val holder: BaseFeedHolder, private val position: Int) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean = BaseFeedHolder.handleLongClick(holder, position, v)
}
