package com.ms.engage.model

/**
 * A custom status: text, emoji, whether it turns on do-not-disturb and when it clears (a key of
 * Cache.clearAftersMaster). Suggestions come from the server and cannot be deleted.
 */
open class CustomStatusModel(
    var id: String,
    var name: String,
    var emoji: String,
    var isDND: Boolean,
    var clearAfter: Int,
    var clearTime: String,
    var isSuggestion: Boolean,
)
