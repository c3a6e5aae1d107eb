package com.ms.engage.ui.learns.adapters

import com.ms.engage.model.AnswersModel

/** Told when an answer's Edit menu item is picked in AnswerAdapter. */
interface EditClickListener {
    fun editListener(model: AnswersModel)
}
