package com.ms.engage.model

/**
 * A certificate the user earned for a course. obtainedAt is an epoch string (seconds or
 * milliseconds); certificateStatus is 1 when expiring soon and 2 when expired.
 */
class CertificateModel(
    var certificateId: String = "",
    var courseId: String = "",
    var courseName: String = "",
    var previewUrl: String = "",
    var downloadUrl: String = "",
    var obtainedAt: String = "",
    var validity: String = "",
    var certificateStatus: Int = 0,
    var expiringText: String = "",
)
