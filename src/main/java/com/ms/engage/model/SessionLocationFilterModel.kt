package com.ms.engage.model

/**
 * A location choice of the instructor-led session filter.
 */
class SessionLocationFilterModel(var locationId: String, var locationName: String)
