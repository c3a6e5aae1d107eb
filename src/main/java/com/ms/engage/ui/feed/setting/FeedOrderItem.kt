package com.ms.engage.ui.feed.setting

/**
 * One feed tab in the tab order list: its key, label and whether it is shown. A tab that is not
 * editable is always shown and cannot be switched off.
 */
data class FeedOrderItem(
    var key: String,
    var name: String,
    var isActive: Boolean,
    var isEditable: Boolean = true,
)
