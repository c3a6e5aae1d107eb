/*
 * Lists media gallery items matching a search and filters them by name in a RecyclerView. The init
 * block fills mainDataList from copies of the cached gallery items and the recently accessed
 * media. The filter matches queries against mainDataList and replaces dataList, which
 * onBindViewHolder shows. When a new query finds nothing, the filter asks the activity to search
 * the server. Popup menu choices run through MyMenuItemClickListener, and a confirmed delete
 * stores the row in currPosition so removeAndNotify can remove that same row later. Tapping a row
 * opens the item in a viewer, a player or a file opener chosen by its type.
 */
package com.ms.engage.ui.mediagallery.search

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Filter
import android.widget.Filterable
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.image.ImageInfo
import com.facebook.imagepipeline.request.ImageRequest
import com.ms.engage.R
import com.ms.engage.Cache.Cache
import com.ms.engage.Cache.RecentCache
import com.ms.engage.databinding.MediaSearchItemBinding
import com.ms.engage.model.MediaGalleryItem
import com.ms.engage.ui.AccessHistoryScreen
import com.ms.engage.ui.AttachmentDownloadView
import com.ms.engage.ui.DocumentShareScreen
import com.ms.engage.ui.ImagePageViewerActivity
import com.ms.engage.ui.MediaGalleryListActivity
import com.ms.engage.ui.PostCommentListView
import com.ms.engage.ui.ProgressDialogHandler
import com.ms.engage.utils.FileUtility
import com.ms.engage.utils.KUtility
import com.ms.engage.utils.RequestUtility
import com.ms.engage.utils.TimeUtility
import com.ms.engage.utils.UiUtility
import com.ms.engage.utils.Utility
import com.ms.engage.utils.hide
import com.ms.engage.utils.show
import com.ms.engage.widget.MAToast
import com.ms.engage.widget.exoplyer2.StreamingView
import java.io.File
import java.util.Locale

/**
 * dataList holds the rows currently shown and is replaced by each filter result; mainDataList is
 * the unfiltered source that every search runs against.
 */
class MediaSearchAdapter(
    var context: Context,
    var activity: MediaGalleryListActivity,
    var dataList: ArrayList<MediaGalleryItem>,
    val projectID: String?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    Filterable {
    /**
     * Filled only in init and shrunk only by removeAndNotify, so items added to the caches later
     * are not searched by this adapter.
     */
    var mainDataList: ArrayList<MediaGalleryItem> = ArrayList()
    /**
     * Stays -1 until a delete is confirmed; removeAndNotify depends on it holding the deleted
     * row's position.
     */
    var currPosition = -1
    /**
     * Created lazily by getFilter and then reused, so the filter's oldConstraint and count carry
     * over from one query to the next.
     */
    private var galleryFilter: MediaGalleryFilter? = null

    /**
     * Handles one popup menu choice for the row at position; position and item are captured when
     * the listener is built, not looked up again when it runs.
     */
    inner class MyMenuItemClickListener(
        private val position: Int,
        private val currItem: MediaGalleryItem
    ) : PopupMenu.OnMenuItemClickListener {
        override fun onMenuItemClick(menuItem: MenuItem): Boolean {
            val id = menuItem.itemId
            when (id) {
                R.id.pin_it -> {
                    RequestUtility.sendPinGalleryItemRequest(activity, currItem, activity)
                    // Rebinds the row right after the pin request is sent, so the pinned marker
                    // shows whatever isPinned holds at that moment.
                    notifyItemChanged(position)
                }

                // Runs only when the link is non-null and non-empty; the toast is built only when
                // the clipboard copy reports success.
                R.id.copy_link -> if (currItem.mlink != null && currItem.mlink!!.isNotEmpty()) {
                    val copy = Utility.copytext(currItem.mlink, activity)
                    if (copy)
                        MAToast.makeText(
                            activity,
                            context.getString(R.string.copy_to_clipboard),
                            Toast.LENGTH_SHORT
                        )
                }

                R.id.share -> {
                    val documentIntent = Intent(activity, DocumentShareScreen::class.java)
                    documentIntent.putExtra("fromMediaGallery", true)
                    documentIntent.putExtra("id", currItem.id)
                    // The flag is set on the activity before it starts the share screen; the
                    // comments and access history branches do the same.
                    activity.isActivityPerformed = true
                    activity.startActivity(documentIntent)
                }

                R.id.comments -> {
                    val commentIntent = Intent(activity, PostCommentListView::class.java)
                    commentIntent.putExtra("feedId", currItem.feedID)
                    commentIntent.putExtra("title", currItem.name)
                    commentIntent.putExtra("isPostRefreshed", true)
                    commentIntent.putExtra("projectId", projectID)
                    activity.isActivityPerformed = true
                    activity.startActivity(commentIntent)
                }

                // Builds one key/value row per attribute that has a non-empty value and adds it to
                // the dialog's keyvalue_layout container.
                R.id.info -> {
                    //create the builder with custom style for alert view
                    val builder = AlertDialog.Builder(
                        activity,
                        R.style.AppCompatAlertDialogStyle
                    )
                    //get the custom view
                    val mInflater = LayoutInflater.from(context)
                    val mView: View =
                        mInflater.inflate(R.layout.media_gallery_info_layout, null)
                    builder.setView(mView)
                    val alertDialog = builder.create()
                    alertDialog.setTitle(R.string.info_str)
                    val hashMap: Map<String, String?>? = currItem.cardAttributes
                    if (hashMap != null && hashMap.isNotEmpty()) {
                        for ((key, value) in hashMap) {
                            if (value != null && value.isNotEmpty()) {
                                val itemView =
                                    mInflater.inflate(R.layout.media_info_item_layout, null)
                                (itemView.findViewById<View>(R.id.key) as TextView).text = key
                                (itemView.findViewById<View>(R.id.value) as TextView).text = value
                                (mView.findViewById<View>(R.id.keyvalue_layout) as LinearLayout).addView(itemView)
                            }
                        }
                        // Called inside the non-empty check, so an item with no attributes gets no
                        // info dialog at all.
                        UiUtility.showThemeAlertDialog(alertDialog, context, context.getString(R.string.info_str))
                    }
                }

                R.id.access_history -> {
                    val historyIntent = Intent(activity, AccessHistoryScreen::class.java)
                    historyIntent.putExtra("fromMediaGallery", true)
                    historyIntent.putExtra("id", currItem.id)
                    activity.isActivityPerformed = true
                    activity.startActivity(historyIntent)
                }

                R.id.delete -> {
                    //create the builder with custom style for alert view
                    val builder = AlertDialog.Builder(
                        activity,
                        R.style.AppCompatAlertDialogStyle
                    )
                    builder.setTitle(R.string.str_delete)
                    builder.setMessage(R.string.delete_alert_are_you_sure_you)
                    builder.setPositiveButton(context.getString(R.string.ok)) { dialog: DialogInterface, _: Int ->
                        dialog.dismiss()
                        // The row position is saved only on confirmation, so cancelling leaves
                        // currPosition as it was and removeAndNotify cannot act on the wrong row.
                        currPosition = position
                        ProgressDialogHandler.show(
                            activity,
                            context.getString(R.string.processing_str),
                            true,
                            false,
                            "-1"
                        )
                        RequestUtility.sendDeleteFolderFileRequest(activity, currItem.id, false)
                    }
                    builder.setNegativeButton(
                        context.getString(android.R.string.no),
                        DismissClickListener
                    )
                    builder.setCancelable(true)
                    val alertDialog = builder.create()
                    alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                    alertDialog.setCanceledOnTouchOutside(true)
                    UiUtility.showThemeAlertDialog(alertDialog, context, context.getString(R.string.str_delete))
                }

            }
            // Returns false, so the menu click is reported as not consumed whichever branch ran.
            return false
        }
    }

    /**
     * Both sources are copied into new lists before being passed to KUtility.union, so later
     * changes to the caches do not alter the inputs of that call.
     */
    init {
        mainDataList.clear()
        mainDataList.addAll(
            KUtility.union(
                ArrayList(Cache.mainMediaGalleryItems), ArrayList(RecentCache.recentlyAccessedMedia)
            )
        )
    }

    /**
     * Always returns the same filter instance after the first call.
     */
    override fun getFilter(): Filter {
        if (galleryFilter == null)
            galleryFilter = MediaGalleryFilter()
        return galleryFilter!!
    }

    override fun getItemCount() = dataList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is MediaView) {
            // updatedAt is parsed with toLong, which throws NumberFormatException if the value is
            // not numeric. Example text: "Modified: <formatted date>, 2 MB".
            val mediaGalleryItem = dataList[position]
            holder.binding.name.text = mediaGalleryItem.name

            var timeSize =
                context.getString(R.string.str_modified) + ": " +
                        TimeUtility.formatTimeForColleagueDateFilter(mediaGalleryItem.updatedAt.toLong()) +
                        ", " + mediaGalleryItem.size
            holder.binding.timeSize.text = timeSize

            processView(holder.binding.mediaImageFixed, mediaGalleryItem)

            // Type checks ignore case. Video shows the play icon, Presentation shows an orange
            // "PPT" badge, PDF shows a red "PDF" badge, and every other type shows neither.
            if (mediaGalleryItem.type.equals("Video", ignoreCase = true)) {
                show(holder.binding.playImage)
                hide(holder.binding.fileType)
            } else {
                hide(holder.binding.playImage)
                if (mediaGalleryItem.type.equals("Presentation", ignoreCase = true) || mediaGalleryItem.type.equals(
                        "PDF", ignoreCase = true
                    )
                ) {
                    show(holder.binding.fileType)
                    if (mediaGalleryItem.type.equals("Presentation", ignoreCase = true)) {
                        holder.binding.fileType.setBackgroundColor(
                            ContextCompat.getColor(context, R.color.wave_orange_color)
                        )
                        holder.binding.fileType.text = "PPT"
                    } else {
                        holder.binding.fileType.setBackgroundColor(
                            ContextCompat.getColor(context, R.color.red)
                        )
                        holder.binding.fileType.text = "PDF"
                    }
                } else {
                    hide(holder.binding.fileType)
                }
            }

            // Both listeners are set again on every bind, so a recycled view always acts on the
            // item it shows now; the menu listener is also given the position from this bind.
            holder.binding.moreActionMenu.setOnClickListener(
                ItemMenuClickListener(
                    this,
                    position,
                    mediaGalleryItem
                )
            )
            holder.binding.root.setOnClickListener {
                openMediaItem(mediaGalleryItem)
            }

            // Pinned status is set explicitly in both branches because recycled views keep
            // whatever visibility they had before.
            if (mediaGalleryItem.isPinned)
                show(holder.binding.pinnedView)
            else
                hide(holder.binding.pinnedView)

        }
    }

    // Opens images in the viewer, audio/video in the player and other files from local storage or via download
    private fun openMediaItem(currMediaGalleryItem: MediaGalleryItem?) {
        // The item is added to the recent media cache before opening, so adapters created later
        // will include it in their searchable list.
        if (currMediaGalleryItem != null) {
            RecentCache.recentlyAccessedMedia.add(currMediaGalleryItem)
            val intent: Intent
            if (currMediaGalleryItem.type.equals("Image", ignoreCase = true)) {
                intent = Intent(activity, ImagePageViewerActivity::class.java)
                intent.putExtra("fromMediaGallery", true)
                intent.putExtra("mediaItemID", currMediaGalleryItem.id)
            } else if (currMediaGalleryItem.type.equals("Video", ignoreCase = true)
                || currMediaGalleryItem.type.equals("Audio", ignoreCase = true)
            ) {
                intent = Intent(activity, StreamingView::class.java)
                intent.putExtra("fromMediaGallery", true)
                intent.putExtra("mediaItemID", currMediaGalleryItem.id)
                if (currMediaGalleryItem.type.equals("Audio", ignoreCase = true)) {
                    intent.putExtra("isAudio", true)
                }
                intent.putExtra("url", currMediaGalleryItem.downloadUrl)
                intent.putExtra("content_type", currMediaGalleryItem.contentType)
                intent.putExtra("file_name", currMediaGalleryItem.name)
                intent.putExtra("docID", currMediaGalleryItem.id)
                KUtility.mediaGalleryItemToMFile(currMediaGalleryItem)
            } else {
                try {
                    val name: String = currMediaGalleryItem.name
                    // A file extension is added only when the name has no dot. Example: name
                    // "Budget" with type "XLSX" gives "Budget.xlsx", while "Budget.v2" stays
                    // unchanged.
                    val fileName = name + if (name.contains(".")) "" else "." + currMediaGalleryItem.type.lowercase(Locale.getDefault())
                    val downloadUrl = currMediaGalleryItem.downloadUrl
                    val docId: String = currMediaGalleryItem.id
                    if (downloadUrl != null && downloadUrl.trim { it <= ' ' }.isNotEmpty()) {
                        // A file counts as downloaded only if it exists locally and the item is
                        // not flagged as a new version; otherwise the download screen opens and
                        // the method returns.
                        val isDownloaded = FileUtility.isFileExistsLocally(activity, fileName) && !currMediaGalleryItem.isNewVersion
                        currMediaGalleryItem.isDownloaded = isDownloaded
                        if (!isDownloaded) {
                            val downloadIntent = Intent(activity, AttachmentDownloadView::class.java)
                            downloadIntent.putExtra("doc_id", docId)
                            downloadIntent.putExtra("FROM_LINK", true)
                            activity.startActivity(downloadIntent)
                            return
                        }
                        FileUtility.deleteTempFolderRecursive(
                            File(activity.resources.getString(R.string.sdcard_docs_temp_path) + "/temp")
                        )
                        activity.mHandler.post {
                            MAToast.makeText(
                                activity,
                                activity.getString(R.string.str_opening_file),
                                Toast.LENGTH_SHORT
                            )
                        }
                        FileUtility.openAttachmentFromStore(
                            docId, fileName, downloadUrl, activity, activity.mHandler,
                            currMediaGalleryItem.contentType
                        )
                        // Every file branch returns before the shared startActivity at the end, so
                        // only the image, video and audio paths reach it. Any exception here is
                        // printed and dropped.
                        return
                    }
                    MAToast.makeText(activity, "Attachment URL is not valid", Toast.LENGTH_SHORT)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return
            }
            // Runs only for the image and video/audio branches, after the intent for that branch
            // is fully built.
            activity.makeActivityPerfromed()
            activity.startActivity(intent)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return MediaView(MediaSearchItemBinding.inflate(LayoutInflater.from(context), parent, false))
    }

    fun processView(
        image: SimpleDraweeView?,
        item: MediaGalleryItem
    ) {
        // With a large preview, the low-res request shows previewUrl until the large image loads.
        // Passing the old controller lets Fresco reuse it, and retain-on-failure keeps the last
        // image if the load fails.
        if (image != null) {
            val largePreviewUrl = item.largePreviewUrl
            if (largePreviewUrl != null && largePreviewUrl.isNotEmpty()) {
                // An empty previewUrl gives no low-res request. The low-res preview shows until
                // the large one loads.
                val controller = Fresco.newDraweeControllerBuilder()
                    .setLowResImageRequest(
                        ImageRequest.fromUri(
                            item.previewUrl
                        )
                    )
                    .setImageRequest(ImageRequest.fromUri(item.largePreviewUrl))
                    .setOldController(image.controller).setAutoPlayAnimations(true)
                    .setRetainImageOnFailure(true).build()
                if (controller != null) image.controller = controller
            } else {
                image.setImageURI("")
            }
        }
    }

    /**
     * Must run only after a delete has been confirmed. With currPosition still -1, removeAt throws
     * IndexOutOfBoundsException. The removed object is then dropped from mainDataList and the
     * cache so later searches no longer return it.
     */
    fun removeAndNotify() {
        val removedItem: MediaGalleryItem = dataList.removeAt(currPosition)
        mainDataList.remove(removedItem)
        notifyItemRemoved(currPosition)
        Cache.removeMediaGallaryItem(removedItem)
    }

    /**
     * Sets the view's aspect ratio to width divided by height; an image of 1600 by 900 gives about
     * 1.78. A zero height makes the float division give Infinity, or NaN when both sides are zero.
     */
    internal fun updateViewSize(
        draweeView: SimpleDraweeView,
        imageInfo: ImageInfo?
    ) {
        imageInfo?.apply {
            val ratio = width.toFloat() / height
            draweeView.aspectRatio = ratio
        }
    }

    /**
     * performFiltering runs on a background thread and publishResults runs on the UI thread, as
     * android.widget.Filter arranges. count and oldConstraint are the only state carried between
     * queries.
     */
    inner class MediaGalleryFilter : Filter() {
        var oldConstraint: CharSequence? = ""
        var count = 0
        @SuppressLint("DefaultLocale")
        override fun performFiltering(constraint: CharSequence): FilterResults {
            // Matching is a lowercase substring test on the item name. Example: "Rep" becomes
            // "rep" and matches "Q1 Report.pdf". The string is not trimmed before matching, so a
            // trailing space must also appear in the name.
            val filterString = constraint.toString().lowercase(Locale.getDefault())
            val results = FilterResults()
            val filterList: ArrayList<MediaGalleryItem?> = ArrayList()
            var mediaGalleryItem: MediaGalleryItem

            // A blank or whitespace-only query returns a copy of the whole mainDataList.
            if (filterString.trim { it <= ' ' }.isEmpty()) {
                filterList.addAll(mainDataList)
                results.values = filterList
                results.count = mainDataList.size

            } else {
                if (mainDataList.isNotEmpty()) {
                    var i = 0
                    val l = mainDataList.size
                    while (i < l) {
                        mediaGalleryItem = mainDataList[i++]
                        val name: String = mediaGalleryItem.name.lowercase(Locale.getDefault())
                        if (name.contains(filterString)) {
                            filterList.add(mediaGalleryItem)
                        }
                    }
                }
                results.values = filterList
                results.count = filterList.size
            }
            return results
        }

        override fun publishResults(
            constraint: CharSequence,
            results: FilterResults
        ) {
            // The new list replaces dataList, and count keeps the result size for the
            // server-search check below.
            if (results.values != null) {
                dataList = results.values as ArrayList<MediaGalleryItem>
                count = results.count
            }

            notifyDataSetChanged()

            // The server is searched only when there are no local hits, the query is non-empty,
            // and the trimmed query differs, ignoring case, from the previous one. Example: "abc"
            // with no matches triggers a search, but a following "ABC " does not.
            if (count == 0 && oldConstraint != null && constraint.isNotEmpty() && !constraint.trim().toString()
                    .equals(oldConstraint.toString().trim(), ignoreCase = true)
            ) {
                activity.searchOnServer(constraint.trim().toString())
            }
            // Updated after every publish, including blank queries, so clearing the box and typing
            // the same text again triggers a new server search.
            oldConstraint = constraint
        }
    }

    /**
     * Holds the row binding that onBindViewHolder reads all row views from.
     */
    class MediaView(val binding: MediaSearchItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    companion object {
        /** A tap on a media row (TranscriptClickListener kind 1): opens the item. */
        @JvmStatic
        fun openMediaItem(adapter: MediaSearchAdapter, item: MediaGalleryItem, view: android.view.View) =
            adapter.openMediaItem(item)
    }
}
