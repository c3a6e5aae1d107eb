package com.ms.engage.ui.learns.adapters

import com.ms.engage.model.ILTSessionModel

/**
 * Told when the user enrolls in (isEnroll true) or leaves (false) an instructor-led session.
 */
interface EnrollSessionClickListener {
    fun enrolledSession(model: ILTSessionModel, isEnroll: Boolean)
}
