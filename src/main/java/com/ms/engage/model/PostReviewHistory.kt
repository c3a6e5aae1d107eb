package com.ms.engage.model

/**
 * An entry of a post's review history.
 */
class PostReviewHistory(var text: String = "", var createdAt: Long = 0) {
    companion object {
        /** The review history reply (679): data.history's entries {text, created_at in seconds} as PostReviewHistory. */
        @JvmStatic
        fun readReply(response: HashMap<String, Any?>) {
            @Suppress("UNCHECKED_CAST")
            val data = response["data"] as? HashMap<String, Any?> ?: return
            val entries = data["history"] as? ArrayList<*> ?: return
            data["history"] = ArrayList(entries.filterIsInstance<HashMap<*, *>>().map {
                PostReviewHistory(it["text"]?.toString() ?: "", (it["created_at"]?.toString()?.toLongOrNull() ?: 0L) * 1000)
            })
        }
    }
}
