/*
 * Builds both halves of a template post from the same ordered items: attachments first, then GIFs.
 * For each item, the markup row and the JSON row come from rowDiv and rowJson, or from the markup
 * and JSON kept on the item. contentType decides which row shape an item gets, so both outputs
 * list each item in the same position.
 */
package com.ms.engage.utils

import com.ms.engage.Cache.CustomGalleryItem
import org.json.JSONArray
import org.json.JSONObject

/**
 * Builds the body of a post made from a media template: the page markup (a text row, then one row per
 * photo, audio, video or GIF) and the hidden input carrying the same rows as JSON, in the form that
 * ShareScreen.loadTemplateContent and KUtility.parserHiddenTags read back. Items loaded from an earlier
 * template keep the row markup and JSON they came with.
 */
object PostUtility {

    /**
     * The text goes into the markup as given, without escaping. The outer div opened here is
     * closed only by the final append.
     */
    fun buildDivForPost(text: String, attachments: ArrayList<CustomGalleryItem>, gifs: ArrayList<CustomGalleryItem>): String {
        val html = StringBuilder("<div data-reactroot=\"\"><div class=\"ps-row\"><div class=\"ps-paragraph-text\">")
            .append(text).append("</div></div>")
        for (item in attachments + gifs) {
            val kept = item.attachmemt?.attachmentDetails?.get("divDetails")
            // A GIF is recognised by its membership in gifs (equals), not by its content type.
            html.append(kept ?: rowDiv(item, item in gifs))
        }
        return html.append("</div>").toString()
    }

    fun buildInputHiddenTagsForPost(text: String, attachments: ArrayList<CustomGalleryItem>, gifs: ArrayList<CustomGalleryItem>): String {
        val rows = JSONArray()
        rows.put(JSONObject().put("text", text))
        for (item in attachments + gifs) {
            val kept = item.attachmemt?.attachmentDetails?.get("hiddenTagInfo")
            // Kept JSON may still carry the &#34; escapes from the hidden input it was read from;
            // turning them back into quotes lets it parse and keeps it from being escaped twice at
            // the end.
            rows.put(if (kept != null) JSONObject(kept.toString().replace("&#34;", "\"")) else rowJson(item, item in gifs))
        }
        // Every quote in the JSON becomes &#34;, so the value stays inside the attribute's double
        // quotes and a reader must reverse this before parsing.
        return "<input type=\"hidden\" value=\"" + JSONObject().put("rows", rows).toString().replace("\"", "&#34;") + "\">"
    }

    /**
     * GIFs always get image/gif. Otherwise the type falls back from the attachment's type to the
     * item's MIME type to an empty string, which rowDiv treats as an image.
     */
    private fun contentType(item: CustomGalleryItem, isGif: Boolean): String =
        if (isGif) "image/gif" else item.attachmemt?.contentType ?: item.mimeType ?: ""

    private fun rowDiv(item: CustomGalleryItem, isGif: Boolean): String {
        val att = item.attachmemt
        val type = contentType(item, isGif)
        val column = when {
            isGif -> "<div class=\"ps-column ps-column-view ps_column_image ps-6-column\"><a class=\"attachment_file\" href=\"${item.sdcardPath}\" title=\"${item.fileName ?: ""}\"><img src=\"${item.gifSmallUrl ?: item.sdcardPath}\"></a></div>"
            // Audio and video share one markup; only the column class differs. For example,
            // "video/mp4" gives ps_column_video, and the URL falls back from videoURL to url to
            // the local path.
            type.startsWith("audio") || type.startsWith("video") -> {
                val kind = if (type.startsWith("audio")) "audio" else "video"
                "<div class=\"ps-column ps-column-view ps_column_$kind ps-6-column\"><img src=\"${att?.previewURL ?: ""}\" data-video-url=\"${att?.videoURL ?: att?.url ?: item.sdcardPath}\" data-video-info='{\"id\":\"${att?.id ?: item.id}\"}'></div>"
            }
            else -> "<div class=\"ps-column ps-column-view ps_column_image ps-6-column\"><a class=\"attachment_file\" href=\"${att?.url ?: ""}?id=${att?.id ?: item.id}\" title=\"${att?.name ?: item.fileName ?: ""}\"><img src=\"${att?.previewURL ?: att?.url ?: ""}\"></a></div>"
        }
        return "<div class=\"ps-row ps-row-with-columns\">$column</div>"
    }

    /**
     * The nesting is blocks[0].blockData.mediaData.imageData, holding the title and an image
     * object. Missing values become empty strings, or 0 for size, so every key is always present.
     */
    private fun rowJson(item: CustomGalleryItem, isGif: Boolean): JSONObject {
        val att = item.attachmemt
        val image = JSONObject()
            .put("id", att?.id ?: item.id ?: "")
            .put("size", att?.size ?: 0)
            .put("storage_url", att?.url ?: item.sdcardPath ?: "")
            .put("content_type", contentType(item, isGif))
            .put("preview_url1", att?.previewURL ?: "")
            .put("preview_url2", if (isGif) item.gifSmallUrl ?: item.sdcardPath ?: "" else att?.previewURL ?: "")
            .put("streaming_url", att?.videoURL ?: "")
            .put("mobile_streaming_url", att?.mobileStreamingUrl ?: "")
        val imageData = JSONObject().put("title", att?.name ?: item.fileName ?: "").put("image", image)
        val block = JSONObject().put("blockData", JSONObject().put("mediaData", JSONObject().put("imageData", imageData)))
        return JSONObject().put("blocks", JSONArray().put(block))
    }
}
