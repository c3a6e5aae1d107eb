package com.ms.engage.model

/**
 * An entry of a post's review history.
 */
class PostReviewHistory(var text: String = "", var createdAt: Long = 0)
