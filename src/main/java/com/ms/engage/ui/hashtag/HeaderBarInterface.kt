package com.ms.engage.ui.hashtag

import com.ms.engage.widget.MAToolBar

/**
 * Implemented by a host activity whose fragments drive its header bar.
 */
interface HeaderBarInterface {
    val mAHeaderBar: MAToolBar?
}
