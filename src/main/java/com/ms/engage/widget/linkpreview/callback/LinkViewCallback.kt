package com.ms.engage.widget.linkpreview.callback

import com.ms.engage.widget.linkpreview.LinkData

/**
 * Told when a link preview has loaded a web link, or failed to.
 */
interface LinkViewCallback {
    fun onSuccess(linkData: LinkData)

    fun onError(exception: Exception)
}
