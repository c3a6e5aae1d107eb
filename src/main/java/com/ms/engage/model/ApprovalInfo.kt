package com.ms.engage.model

/**
 * The approval request carried by a feed: its subject, its body (HTML) and its process status.
 */
class ApprovalInfo(var subject: String = "", var body: String = "", var processStatus: String = "")
