package com.ms.engage.model

/**
 * A team category offered as a filter of the team list. No present code reads its fields yet.
 */
class FilterTeamCategory
