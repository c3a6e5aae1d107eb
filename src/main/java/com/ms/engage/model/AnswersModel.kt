package com.ms.engage.model

/**
 * An answer to a course question. selfVote is "upvote", "downvote" or empty; createdAt is an
 * epoch string.
 */
class AnswersModel(
    var id: String = "",
    var msgComment: String = "",
    var ansAuthor: String = "",
    var ansAuthorID: String = "",
    var createdAt: String = "0",
    var isAcceptedAns: Boolean = false,
    var selfVote: String = "",
    var upvoteCount: Int = 0,
    var downvoteCount: Int = 0,
    var canEditAns: Boolean = false,
    var canDeleteAns: Boolean = false,
    var canAcceptAns: Boolean = false,
)
