package com.ms.engage.ui.learns.adapters

import com.ms.engage.model.LearnSectionModel

/**
 * Told when "View all" of a learning section is tapped.
 */
interface OnViewAllCourse {
    fun onViewAllClick(model: LearnSectionModel)
}
