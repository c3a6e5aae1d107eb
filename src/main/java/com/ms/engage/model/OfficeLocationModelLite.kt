package com.ms.engage.model

/**
 * An office location by id and name, as picked in location selectors.
 */
class OfficeLocationModelLite(var id: String, var name: String)
