/*
 * Lets one Runnable carry three different deferred UI jobs: highlighting a message row, opening a
 * shared learn document for download, or adding link previews to a layout. Each branch casts first
 * and second to the types it needs, so a caller must pair the right objects with the right
 * actionType or run throws ClassCastException.
 */
package com.ms.engage.ui

import android.content.Context
import android.content.Intent
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

import com.ms.engage.R
import com.ms.engage.ui.learns.LearnDetailsWebView
import com.ms.engage.utils.KUtility
import com.ms.engage.utils.Utility

import kotlin.jvm.internal.Ref

// Runs one of several posted UI actions, chosen by actionType.
class MultiActionRunnable(@JvmField val first: Any, @JvmField val second: Any, @JvmField val actionType: Int) : Runnable {

    override fun run() {
        when (actionType) {
            0 -> {
                val list = first as MessageListRecyclerView
                val view = second as ViewGroup
                view.setBackgroundColor(ContextCompat.getColor(list.context, R.color.message_selected_bg_color))
            }
            1 -> {
                val shareUrl = first as Ref.ObjectRef<String>
                val webView = second as LearnDetailsWebView
                // Drops any query string and then keeps only the last path segment; for example
                // "a/b/c?x=1" becomes "a/b/c" and then "c". With no '/' in the string, lastIndexOf
                // gives -1, so the whole string is kept.
                if (shareUrl.element.contains("?")) {
                    shareUrl.element = shareUrl.element
                        .substring(0, shareUrl.element.indexOf("?"))
                }
                val path = shareUrl.element.substring(
                    shareUrl.element.lastIndexOf('/') + 1,
                    shareUrl.element.length
                )
                // The last segment is read as Base64 and decoded to give the document id passed to
                // the download screen.
                val docId = Utility.getBase64DecodedString(path)
                val intent = Intent(
                    webView.instance!!.get() as Context,
                    AttachmentDownloadView::class.java
                )
                intent.putExtra("doc_id", docId)
                intent.putExtra("FROM_LINK", true)
                webView.isActivityPerformed = true
                webView.startActivity(intent)
            }
            else -> KUtility.addLinkPreviews(first as String, second as LinearLayout)
        }
    }
}
