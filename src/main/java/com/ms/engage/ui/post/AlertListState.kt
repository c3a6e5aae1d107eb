/*
 * Models the alert template list screen as progress, empty, a loaded template list, or an error
 * message.
 */
package com.ms.engage.ui.post

import com.ms.engage.model.AlertPostTemplate

sealed class AlertListState {

    object Progress : AlertListState()
    object EMPTY : AlertListState()
    data class Success(val list: ArrayList<AlertPostTemplate>) : AlertListState()
    data class Error(val e: String) : AlertListState()
}
