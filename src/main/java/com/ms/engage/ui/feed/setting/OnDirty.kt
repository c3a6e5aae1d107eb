package com.ms.engage.ui.feed.setting

/** Told when the user reorders the feed filters, so the settings screen saves the order on leaving. */
interface OnDirty {
    fun setDirty()
}
