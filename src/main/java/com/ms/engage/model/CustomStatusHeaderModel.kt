package com.ms.engage.model

/**
 * A section header row of the custom status list.
 */
class CustomStatusHeaderModel(name: String) : CustomStatusModel("", name, "", false, 0, "", false)
