/*
 * Shows a card previewing a link, either from data the app already holds or from a fetch.
 * load(url) clears the card, shows the loader and picks a path. Post, wiki, tracker and note links
 * on the app's own server are resolved from Cache or fetched through RequestUtility. Those replies
 * come back through cacheModified. Any other URL goes to LinkParser. Every path that finds data
 * stores it in mMetaData and calls render(), which fills the views and wires the card click to a
 * listener or to openUrl().
 */
package com.ms.engage.widget.linkpreview

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.AttributeSet
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.imagepipeline.image.ImageInfo
import com.facebook.imagepipeline.request.ImageRequest
import com.ms.engage.Cache.Cache
import com.ms.engage.Cache.Post
import com.ms.engage.Cache.PostPageBaseModel
import com.ms.engage.R
import com.ms.engage.databinding.LayoutLinkPreviewBinding
import com.ms.engage.model.NoteModel
import com.ms.engage.model.TrackerModel
import com.ms.engage.ui.BaseActivity
import com.ms.engage.utils.px
import com.ms.engage.utils.hide
import com.ms.engage.utils.show
import com.ms.engage.utils.RequestUtility
import com.ms.engage.utils.TimeUtility
import com.ms.engage.utils.Utility
import com.ms.engage.widget.FontDrawable
import com.ms.engage.widget.LinkifyWithMangoApps
import com.ms.engage.widget.MAToast
import com.ms.engage.widget.linkpreview.callback.LinkClickListener
import com.ms.engage.widget.linkpreview.callback.LinkViewCallback
import com.ms.engage.widget.linkpreview.callback.ParserCallback
import com.ms.engage.widget.linkpreview.util.LinkParser
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import ms.imfusion.comm.ICacheModifiedListener
import ms.imfusion.comm.MResponse
import ms.imfusion.comm.MTransaction

/**
 * Implements ICacheModifiedListener because it passes itself to RequestUtility, so server replies
 * for post, wiki, tracker and note lookups arrive in cacheModified.
 */
class LinkPreview @JvmOverloads constructor(context: Context,
                  attributeSet: AttributeSet?,
                  defStyleAttr: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr), ICacheModifiedListener {

    /**
     * Holds the data currently shown. render(), openUrl() and the click listener all read it, so
     * replacing it without calling render() leaves the views stale.
     */
    var mMetaData = LinkData()
    private var clickListener: LinkClickListener? = null

    /**
     * Controls the URL line in render(): STRIP hides it, and DETAILS shows it without underline.
     */
    private var style: PreviewStyle = PreviewStyle.SIMPLE
    /**
     * Set by load(url). openUrl() falls back to mMetaData.url when this is empty, which is the
     * case when only load(LinkData) was used.
     */
    private var url: String = ""
    /**
     * Only matters when no LinkClickListener is set; when false, taps are not handled by
     * dispatchClick.
     */
    private var defaultClickEnabled: Boolean = true

    var binding : LayoutLinkPreviewBinding

    init {
        binding = LayoutLinkPreviewBinding.inflate(
            LayoutInflater.from(context), this, true)

        if (url.isNotEmpty()) {
            load(url)
        }
    }

    companion object {
        /**
         * Draws the glyph in grey with FontDrawable and sets it as the Fresco placeholder. Setting
         * an empty URI makes the drawee show that placeholder instead of any earlier image.
         */
        @JvmStatic
        private fun setPlaceholderIcon(view: LinkPreview, icon: Char) {
            val fontDrawable = FontDrawable.Builder(view.context, icon, Utility.getBrandingFont(view.context))
                .setColor(Color.parseColor("#888888"))
                .setSizeDp(25.px)
                .setPaddingDp(7)
                .build()
            val drawable: Drawable = fontDrawable
            view.binding.lpImage.hierarchy.setPlaceholderImage(drawable)
            view.binding.lpImage.setImageURI("")
        }

        @JvmStatic
        fun onLinkClick(view: LinkPreview, clicked: View) = dispatchClick(view, clicked)

        /**
         * A set listener always receives the tap with mMetaData. openUrl() runs only when no
         * listener exists and default clicks are enabled, so the two never both fire.
         */
        @JvmStatic
        private fun dispatchClick(view: LinkPreview, event: View) {
            view.clickListener?.onClick(event, view.mMetaData)
            if (view.clickListener == null && view.defaultClickEnabled) {
                view.openUrl()
            }
        }
    }



    private fun emptyText (): String {
        return ""
    }

    /**
     * updatedAt is parsed with toLong(), so a non-numeric value throws here rather than producing
     * text.
     */
    private fun noteLastUpdatedText(noteModel: NoteModel): String {
        return context.getString(R.string.str_last_updated) + " " + TimeUtility.formatTime(noteModel.updatedAt.toLong())
    }

    /**
     * Picks the singular string only for exactly one view; 0 or 2 use the plural. The label plus
     * ": " and the count then goes through Utility.toCamelCase.
     */
    private fun totalViewsText(viewCount: Int): String {
        return Utility.toCamelCase(context.getString(
            if (viewCount == 1) R.string.str_total_view else R.string.str_total_views) + ": " + viewCount)
    }

    private fun lastUpdatedText(date: String): String {
        return context.getString(R.string.str_last_updated) + " " + TimeUtility.formatTime(date.toLong())
    }

    /**
     * Resolves an app note link. The id is Base64-encoded in the last path segment. A cached note
     * renders at once; otherwise a request is sent and the reply arrives in cacheModified with
     * request type 532.
     */
    private fun loadNote(url: String) {
        // Drops the query first so the segment after the last '/' is the id. For example,
        // ".../mlink/note/X?a=1" becomes ".../mlink/note/X", then "X", then the decoded text of X.
        var encodedNoteId: String = if (url.contains("?")) url.substring(0, url.indexOf("?")) else url
        encodedNoteId = encodedNoteId.substring(encodedNoteId.lastIndexOf('/') + 1, encodedNoteId.length)
        encodedNoteId = getBase64DecodedString(encodedNoteId)
        // Ids that do not decode to a number hide the whole preview rather than showing an empty
        // card.
        if (encodedNoteId.toLongOrNull() == null) {
            this.hide()
            return
        }
        val noteModel = Cache.masterNotes[encodedNoteId] as NoteModel?
        if (noteModel != null) {
            this.mMetaData = LinkData(url, noteModel.mLink, noteModel.title, noteLastUpdatedText(noteModel), noteModel.mLink, "", "")
            this.mMetaData.isNote = true
            render()
        } else {
            // The view's tag records which URL was requested, so a late reply for another link can
            // be told apart in cacheModified.
            tag = url
            RequestUtility.getNoteDetail(this, encodedNoteId, false)
        }
    }

    /**
     * Handles both post and wiki links, which share the Cache.masterPostList lookup. isPost picks
     * the description (view count vs last updated) and the type flag.
     */
    private fun loadPost(url: String, isPost: Boolean) {
        var encodedId: String = if (url.contains("?")) url.substring(0, url.indexOf("?")) else url
        encodedId = encodedId.substring(encodedId.lastIndexOf('/') + 1, encodedId.length)
        encodedId = getBase64DecodedString(encodedId)
        if (encodedId.toLongOrNull() == null) {
            this.hide()
            return
        }
        val postModel = Cache.masterPostList[encodedId] as Post?
        if (postModel != null) {
            this.mMetaData =
                LinkData(url, postModel.featuredImageUrl, postModel.name,
                    if (isPost) {
                        totalViewsText(postModel.viewsCount)
                    } else {
                        lastUpdatedText(postModel.updatedAt)
                    }, postModel.mLink, "", "")
           if (isPost) {
               this.mMetaData.isPost = true
           } else {
               this.mMetaData.isWiki = true
           }
            render()
        } else {
            tag = url
            // Keeps isPost on the view under this resource-id key, since the reply in
            // cacheModified is the only place that needs to know which flag to set.
            setTag(R.string.no_posts, isPost)
            // The request type is 314 for posts and 315 for wikis; cacheModified branches on the
            // same numbers.
            RequestUtility.sendWikiPostRequest(this, context, if (isPost) 314 else 315, encodedId)
        }
    }

    /**
     * Same id extraction and Base64 check as loadNote. A cached tracker renders with an empty
     * description; otherwise the reply comes back as request type 578.
     */
    private fun loadTracker(url: String) {
        var encodedId: String = if (url.contains("?")) url.substring(0, url.indexOf("?")) else url
        encodedId = encodedId.substring(encodedId.lastIndexOf('/') + 1, encodedId.length)
        encodedId = getBase64DecodedString(encodedId)
        if (encodedId.toLongOrNull() == null) {
            this.hide()
            return
        }
        val trackerModel = Cache.masterTracker[encodedId] as TrackerModel?
        if (trackerModel != null) {
            this.mMetaData = LinkData(url, trackerModel.mLink, trackerModel.name, emptyText(), trackerModel.mLink,  "", "")
            this.mMetaData.isTracker = true
            render()
        } else {
            tag = url
            RequestUtility.getTrackerDetails(this, encodedId)
        }
    }

    /**
     * True when none of the app-content flags is set, meaning the data came from LinkParser or
     * from load(LinkData).
     */
    private fun isPlainLink() =
        !mMetaData.isPost && !mMetaData.isWiki && !mMetaData.isTracker && !mMetaData.isNote

    /**
     * Server-hosted links go through LinkifyWithMangoApps.handleLinkifyText to be handled in the
     * app; all others open in a custom tab.
     */
    private fun openUrl() {
        try {
            val metaUrl = mMetaData.url
            if (url.isEmpty() && metaUrl!= null)
                url = metaUrl
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            // Sets isActivityPerformed on the current BaseActivity, if any, before handing the
            // intent off.
            BaseActivity.baseIntsance?.get()?.isActivityPerformed  = true
            val linkifyWithMangoApps = LinkifyWithMangoApps(context, intent)
            val baseServerURL = Utility.getServerUrl(context)

            if (url.contains(baseServerURL)){
                linkifyWithMangoApps.handleLinkifyText()
            } else {
                linkifyWithMangoApps.showCustomTab(url)
            }
        } catch (e: Exception) {
            MAToast.makeText(context,context.getString(R.string.url_app_not_available), Toast.LENGTH_SHORT)
        }
    }

    /**
     * Rebuilds every view from mMetaData and hides the loader. Views are shown or hidden per
     * field, so a blank title or description collapses instead of leaving a gap.
     */
    private fun render (){
        binding.lpLoader.visibility = View.GONE
        if (mMetaData.title.isNullOrEmpty().not()) {
            binding.lpTitle.visibility = View.VISIBLE
            binding.lpTitle.text = mMetaData.title
        } else {
            binding.lpTitle.visibility = View.GONE
        }

        if (mMetaData.description.isNullOrEmpty().not()) {
            binding.lpDesp.show()
            binding.lpDesp.text = mMetaData.description
        } else {
            binding.lpDesp.hide()
        }

        // The raw URL line appears only for plain links with a URL, and not in STRIP style.
        if (style == PreviewStyle.STRIP || isPlainLink().not() || mMetaData.url.isNullOrEmpty()) {
            binding.lpUrl.hide()
        } else {
            binding.lpUrl.show()
            binding.lpUrl.text = mMetaData.url
            if (style != PreviewStyle.DETAILS) {
                binding.lpUrl.paint?.isUnderlineText = true
            }
        }
        // App-content links get a font glyph instead of a fetched image. The when checks post
        // first, then note, wiki and tracker, so the first flag set wins.
        if (isPlainLink().not()) {
            val icon: Char =
            when {
                metaDataIsPost() ->
                    '\uF10D'
                mMetaData.isNote ->
                    '\uF15C'
                mMetaData.isWiki ->
                    '\uF1C2'
                mMetaData.isTracker ->
                    '\uF0CE'
                else ->
                    '\uF15C'
            }
            binding.lpImage.show()
            // Posted so the placeholder is set after the view has been laid out.
            binding.lpImage.post(Runnable { setPlaceholderIcon(this@LinkPreview, icon) })
        } else if (mMetaData.imageUrl.isNullOrEmpty()) {
                binding.lpImage.hide()
        } else {
            binding.lpImage.show()
            // On a failed image load the image view is hidden, so a broken link shows text only.
            val controllerListener =
                object : BaseControllerListener<ImageInfo>() {
                    override fun onFailure(id: String?, throwable: Throwable?) {
                        super.onFailure(id, throwable)
                        binding.lpImage.hide()
                    }
                }
            val controller = Fresco.newDraweeControllerBuilder()
                .setControllerListener(controllerListener)
                .setAutoPlayAnimations(true)
                .setRetainImageOnFailure(true)
                .setImageRequest(ImageRequest.fromUri(mMetaData.imageUrl))
                .build()
            binding.lpImage.setController(controller)
        }
        // Re-set on every render so clicks always go through dispatchClick with the current
        // mMetaData.
        binding.lpCard.setOnClickListener { view -> dispatchClick(this, view) }
    }

    private fun metaDataIsPost() = mMetaData.isPost

     /**
      * Decodes with Base64.DEFAULT and reads the bytes as UTF-8. Malformed Base64 throws
      * IllegalArgumentException, which is caught, and the input is returned unchanged.
      */
     fun getBase64DecodedString(tempId: String): String {
        var message = tempId
        try {
            val data = Base64.decode(tempId, Base64.DEFAULT)
            message = String(data, Charset.forName("UTF-8"))
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }
        return message
    }

    /**
     * Shows supplied data directly, without the loader or any fetch.
     */
    fun load(linkData: LinkData) {
        this.mMetaData = linkData
        render()
    }

    /**
     * Clears all text and the image and shows the loader before routing. A path that hides the
     * view or fails therefore leaves nothing from the previous link.
     */
    fun load(url: String, callback: LinkViewCallback? = null) {
        this.url = url

        binding.lpLoader.show()
        binding.lpImage.hide()

        binding.lpTitle.setText("")
        binding.lpDesp.setText("")
        binding.lpUrl.setText("")
        binding.lpImage.setImageURI("")

        val baseServerURL = Utility.getServerUrl(context)

        // Only URLs containing the configured server URL are checked for mlink paths; every other
        // URL is parsed as a generic web link.
        if (url.contains(baseServerURL)) {
            if (url.contains("/mlink/post/")) {
                loadPost(url, true)
            } else if (url.contains("/mlink/wiki/")) {
                loadPost(url, false)
            } else if (url.contains("mlink/tracker/")) {
                loadTracker(url)
            } else if (url.contains("mlink/note/")) {
                loadNote(url)
            } else {
                parseLink(url, callback)
            }
        } else {
            parseLink(url, callback)
        }
    }

    fun setClickListener(listener: LinkClickListener) {
        clickListener = listener
    }

    fun setDefaultClickListener(isDefault : Boolean) {
        defaultClickEnabled = isDefault
    }

    /**
     * On success, data is stored, rendered and passed to the optional callback. On error only the
     * loader is hidden, so the fields stay blank from load(url).
     */
    private fun parseLink(url: String, callback: LinkViewCallback?) {
        LinkParser(url, object : ParserCallback {
            override fun onData(linkData: LinkData) {
                this@LinkPreview.mMetaData = linkData
                render()
                binding.lpLoader.hide()
                callback?.onSuccess(linkData)
            }

            override fun onError(exception: Exception) {
                binding.lpLoader.hide()
                callback?.onError(exception)
            }
        }).parse()
    }

    /**
     * Replies are handled here on the listener passed to RequestUtility. A reply replaces
     * mMetaData and renders only if the tag still matches. Any error or missing data just stops
     * the loader and leaves the fields blank.
     */
    override fun cacheModified(transation: MTransaction): MResponse {
        val requestType: Int = transation.requestType
        val response = transation.mResponse
        val mmaResult = response.response
        // Request type selects the branch; each one casts the "data" map to a HashMap and reads
        // one model by key ("post", "notes" or "tracker").
        if (!response.isError && mmaResult != null && mmaResult["data"] != null) {
            when (requestType) {
                314, 315 -> {
                    val result = mmaResult["data"] as HashMap<*, *>
                    // Comparing the model's mLink with the stored tag drops replies for a link
                    // this view no longer shows, which matters when the view is reused.
                    val masterPostPageBaseModel: PostPageBaseModel = result["post"] as Post
                    if (tag != masterPostPageBaseModel.mLink)
                        return transation.mResponse
                    mMetaData = LinkData(masterPostPageBaseModel.mLink, masterPostPageBaseModel.mLink,
                        masterPostPageBaseModel.name, if (requestType == 314) {
                            totalViewsText(masterPostPageBaseModel.viewsCount)
                        } else {
                            lastUpdatedText(masterPostPageBaseModel.updatedAt)
                        }, masterPostPageBaseModel.mLink, "", "")
                    // Reads back the flag saved by loadPost to mark the data as a post or a wiki.
                    if (getTag(R.string.no_posts) as Boolean) {
                        mMetaData.isPost = true
                    } else {
                        mMetaData.isWiki = true
                    }
                    if (tag == masterPostPageBaseModel.mLink)
                        render()
                }

                // Note replies build the same LinkData as a cache hit in loadNote.
                532 -> {
                    // getNoteDetails
                    if (context != null) {
                        val result = mmaResult["data"] as HashMap<*, *>
                        val noteModel = result["notes"] as NoteModel
                        if (tag != noteModel.mLink)
                            return transation.mResponse
                        mMetaData = LinkData(noteModel.mLink, noteModel.mLink, noteModel.title, noteLastUpdatedText(noteModel), noteModel.mLink, "", "")
                        mMetaData.isNote = true
                        if (tag== noteModel.mLink)
                            render()
                    }
                }

                // Tracker replies build the same LinkData as a cache hit in loadTracker, with an
                // empty description.
                578 -> {
                    // getTrackerDetails
                    if (context != null) {
                        val result = mmaResult["data"] as HashMap<*, *>
                        val trackerModel = result["tracker"] as TrackerModel
                        if (tag != trackerModel.mLink)
                            return transation.mResponse
                        mMetaData = LinkData(trackerModel.mLink, trackerModel.mLink, trackerModel.name, emptyText(), trackerModel.mLink, "", "")
                        mMetaData.isTracker = true
                        if (tag== trackerModel.mLink)
                            render()
                    }
                }
            }
        } else {
            // Error replies, or replies without "data", stop the loader and leave the cleared
            // fields empty.
            binding.lpLoader.hide()
        }
        return transation.mResponse
    }
}
