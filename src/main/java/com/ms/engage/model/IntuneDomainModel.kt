package com.ms.engage.model

/**
 * Intune settings of one app: its bundle id, whether Intune is on and the domains it applies to.
 */
class IntuneDomainModel(
    var bundleId: String,
    var isIntuneEnabled: Boolean,
    var arrayListDomainUrl: ArrayList<String>,
)
