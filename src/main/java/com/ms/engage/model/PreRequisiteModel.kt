package com.ms.engage.model

/**
 * A course that must be completed before another one can start.
 */
class PreRequisiteModel(var id: String = "", var name: String = "")
