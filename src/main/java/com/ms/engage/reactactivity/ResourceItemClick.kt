package com.ms.engage.reactactivity

/**
 * Tells the resource picker that a row of ResourceReservationAdapter was tapped.
 */
interface ResourceItemClick {
    fun onItemClick(model: ResourceModel)
}
