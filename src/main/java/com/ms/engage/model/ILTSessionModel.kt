package com.ms.engage.model

/**
 * A session of an instructor-led course. Dates are epoch strings; iltSessionType is "c" for a
 * classroom and "w" for a webinar.
 */
class ILTSessionModel(
    var iltSessionId: String = "",
    var iltSessionTitle: String = "",
    var iltSessionDesc: String = "",
    var iltStartDate: String = "",
    var iltEndDate: String = "",
    var iltSessionLocation: String = "",
    var iltSessionAddress: String = "",
    var iltSessionUrl: String = "",
    var iltSessionType: String = "",
    var iltSessionByUserModel: ArrayList<LearnUserModel> = ArrayList(),
    var isSessionEnrolled: Boolean = false,
    var isSessionFull: Boolean = false,
    var isSessionCompleted: Boolean = false,
)
