package com.ms.engage.model

/**
 * One of the user's submissions to a tracker, opened at mLink.
 */
class TrackerSubmission(var mLink: String = "", var created_at: Long = 0)
