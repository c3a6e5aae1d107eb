package com.ms.engage.utils

import android.view.View
import com.ms.engage.Cache.Cache
import com.ms.engage.widget.linkpreview.LinkData
import com.ms.engage.widget.linkpreview.LinkPreview
import com.ms.engage.widget.linkpreview.callback.LinkViewCallback

/** Keeps a loaded link preview in Cache.masterLinkPreview; a preview that fails is hidden. */
class LinkPreviewLoadCallback(
    private val url: String,
    private val linkPreview: LinkPreview
) : LinkViewCallback {

    override fun onSuccess(linkData: LinkData) {
        Cache.masterLinkPreview[url] = linkData
    }

    override fun onError(exception: Exception) {
        linkPreview.visibility = View.GONE
    }
}
