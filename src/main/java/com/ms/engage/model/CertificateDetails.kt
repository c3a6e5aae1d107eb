package com.ms.engage.model

/**
 * The certificate attached to a course the user completed. certificatetatus is 1 when expiring
 * soon and 2 when expired.
 */
class CertificateDetails(
    var id: String = "",
    var obtainedAt: Long = 0,
    var validity: String = "",
    var certificatetatus: Int = 0,
    var expiringText: String = "",
    var certificatePreviewUrl: String = "",
    var certificateDownloadUrl: String = "",
)
