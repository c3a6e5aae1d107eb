package com.ms.engage.ui

import androidx.lifecycle.ViewModel

/** View model of the compose screen's settings sheets, scoped to the hosting ShareScreen. */
class ShareBottomSheetViewModel : ViewModel()
