package com.ms.engage.reactactivity

import ms.imfusion.comm.MTransaction

/**
 * States of the resource picker: loading, the loaded resources, a failed load, and a failed
 * transaction handed on to the host screen.
 */
sealed class ResourceReservationState {
    object Progress : ResourceReservationState()
    data class Success(val list: ArrayList<ResourceModel>) : ResourceReservationState()
    data class Error(val e: String) : ResourceReservationState()
    data class CacheModifier(val transaction: MTransaction) : ResourceReservationState()
}
