/*
 * Loads a page with Jsoup on a shared background thread pool and turns its meta tags into a
 * LinkData. The result or any exception is posted to the callback on the main thread. read takes
 * each field from the first non-empty source in a fixed order of tags, ending in a fallback or an
 * empty string.
 */
package com.ms.engage.widget.linkpreview.util

import android.os.Handler
import android.os.Looper
import com.ms.engage.widget.linkpreview.LinkData
import com.ms.engage.widget.linkpreview.callback.ParserCallback
import org.jsoup.Jsoup
import org.jsoup.nodes.Document
import java.util.concurrent.Executors

/**
 * Fetches a web page off the main thread and reads its preview data from the Open Graph tags,
 * falling back to the page title, the description meta tag and the site's host.
 */
class LinkParser(private val url: String, private val callback: ParserCallback) {

    fun parse() {
        executor.execute {
            try {
                val document = Jsoup.connect(url).followRedirects(true).timeout(TIMEOUT_MS).get()
                val linkData = read(document)
                mainHandler.post { callback.onData(linkData) }
            } catch (e: Exception) {
                // Any failure, whether the 15 s timeout, an HTTP error or a parse error, becomes
                // onError, and no data is reported.
                mainHandler.post { callback.onError(e) }
            }
        }
    }

    private fun read(document: Document): LinkData {
        fun meta(vararg keys: String): String {
            for (key in keys) {
                // Each key matches either a property or a name attribute, tried in order, so
                // og:description wins over twitter:description and over the plain description tag.
                val element = document.selectFirst("meta[property=$key], meta[name=$key]")
                val content = element?.attr("content")
                if (!content.isNullOrEmpty()) return content
            }
            return ""
        }
        val title = meta("og:title", "twitter:title").ifEmpty { document.title() }
        val description = meta("og:description", "twitter:description", "description")
        // absUrl resolves a relative path against the page's URL and gives an empty string when it
        // cannot.
        val image = document.selectFirst("meta[property=og:image], meta[name=twitter:image]")?.absUrl("content").orEmpty()
        // The host comes from the requested URL, not from the one reached after redirects.
        val siteName = meta("og:site_name").ifEmpty { android.net.Uri.parse(url).host.orEmpty() }
        // Matches a rel of "icon" or "shortcut icon" in any letter case.
        val favicon = document.selectFirst("link[rel~=(?i)^(shortcut )?icon]")?.absUrl("href").orEmpty()
        return LinkData(url, image, title, description, siteName, meta("og:type"), favicon)
    }

    companion object {
        private const val TIMEOUT_MS = 15000
        /**
         * One cached pool serves all parsers and reuses idle threads.
         */
        private val executor = Executors.newCachedThreadPool()
        private val mainHandler = Handler(Looper.getMainLooper())
    }
}
