package com.ms.engage.model

/**
 * Someone an approval goes to. audianceType "user" is a person, opened at mlink; other types are
 * groups.
 */
class ApprovalUser(
    var name: String = "",
    var icon: String = "",
    var mlink: String = "",
    var audianceType: String = "",
)
