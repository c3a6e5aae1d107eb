package com.ms.engage.widget.linkpreview.callback

import com.ms.engage.widget.linkpreview.LinkData

/**
 * Receives, on the main thread, the data LinkParser read from a page, or the error that stopped it.
 */
interface ParserCallback {
    fun onData(linkData: LinkData)

    fun onError(exception: Exception)
}
