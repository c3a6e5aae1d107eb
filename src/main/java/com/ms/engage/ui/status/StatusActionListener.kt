package com.ms.engage.ui.status

import com.ms.engage.model.CustomStatusModel

/**
 * Told when a custom status row is deleted or tapped.
 */
interface StatusActionListener {
    fun deleteStatus(customStatus: CustomStatusModel, index: Int)

    fun handleClick(customStatus: CustomStatusModel)
}
