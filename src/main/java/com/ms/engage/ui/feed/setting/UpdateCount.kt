package com.ms.engage.ui.feed.setting

/**
 * Host of the configuration pages: refreshes its tab counts and tracks unsaved changes.
 */
interface UpdateCount {
    var isDirty: Boolean

    fun updatedHeaderCount()
}
