package com.ms.engage.model

/**
 * A team (or post) category offered as a filter of a list; "0" is the id of all of them.
 */
class FilterTeamCategory(@JvmField val id: String, @JvmField val name: String)
