package com.ms.engage.ui.feed.setting

/**
 * Host of the configuration pages: refreshes its tab counts and tracks unsaved changes.
 */
interface UpdateCount {
    fun isDirty(): Boolean

    fun setDirty(isDirty: Boolean)

    fun updatedHeaderCount()
}
