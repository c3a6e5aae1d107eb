package com.ms.engage.model

/**
 * A time choice (upcoming, or a month) of the instructor-led session filter.
 */
class SessionTimeFilterModel(var timeId: String, var timeTitle: String)
