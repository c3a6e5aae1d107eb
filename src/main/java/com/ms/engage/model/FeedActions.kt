package com.ms.engage.model

/**
 * The action attached to a feed or message, such as an approval, with its status.
 */
class FeedActions(
    var status: String = "",
    var message: String = "",
    var approvalInfo: ApprovalInfo? = null,
)
