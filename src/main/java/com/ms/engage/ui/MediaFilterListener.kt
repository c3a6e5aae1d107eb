package com.ms.engage.ui

/**
 * Told when a media filter entry is tapped.
 */
interface MediaFilterListener {
    fun filterClickListener(filterCategoryModel: FilterCategoryModel)
}
