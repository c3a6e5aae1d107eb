/*
 * Feeds a RecyclerView with recording search results, followed by an optional footer row that asks
 * for more data. Rows are bound from searchList, a private copy of the list passed in. setList
 * replaces that copy and setNoFooter sets the footer flag, but neither notifies the adapter, so
 * callers must do that. Binding a row fills in its text and tags, and loads its thumbnail through
 * Fresco in processView. Attaching the footer row to the window calls onLoadMore.
 */
package com.ms.engage.ui.myrecordings

import android.graphics.drawable.Animatable
import android.net.Uri
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.image.ImageInfo
import com.facebook.imagepipeline.request.ImageRequest
import com.ms.engage.R
import com.ms.engage.Cache.ConfigurationCache
import com.ms.engage.databinding.ItemSearchRecordingBinding
import com.ms.engage.databinding.OldFeedsFooterLayoutBinding
import com.ms.engage.utils.FileUtility
import com.ms.engage.utils.TimeUtility
import com.ms.engage.utils.UiUtility
import com.ms.engage.utils.hide
import com.ms.engage.utils.show
import com.ms.engage.widget.recycler.OnLoadMoreListener

class MyRecordingSearchAdapter(
    var context: MyRecordingsActivity,
    var listMyRecordings: ArrayList<RecordingMediaItem>,
    var onLoadMoreListener: OnLoadMoreListener,
    var listener: (View) -> Unit
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View type for a recording row. onCreateViewHolder treats every type other than this one as
     * the footer.
     */
    var item = 1
    var FOOTER_ITEM = 2
    /**
     * Rows are read from this copy, so later changes to listMyRecordings do not show up here.
     */
    var searchList = ArrayList<RecordingMediaItem>()
    private var footerEnabled = false

    init {
        searchList.addAll(listMyRecordings)
        // The footer starts enabled only when the initial list has items.
        footerEnabled = !searchList.isEmpty()
    }

    override fun getItemCount(): Int {
        // With 10 results and the footer on, there are 11 positions, and position 10 is the
        // footer.
        return if (footerEnabled) searchList.size + 1 else searchList.size
    }

    override fun getItemViewType(position: Int): Int {
        // The slot just past the last result is the footer. It is only requested when
        // footerEnabled adds that extra position.
        return if (position == searchList.size) {
            FOOTER_ITEM
        } else item
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is RecordingViewHolder) {
            val mediaItem = searchList[position]
            var timeStr = context.getString(R.string.str_modified)+": "
            // Builds text such as "<modified label>: <time>, <size>". The size is passed to
            // getFileSize as a string.
            timeStr += TimeUtility.formatTimeForMilestone(mediaItem.updatedAt)+", "+FileUtility.getFileSize(mediaItem.size.toString())
            // The click listener below reads this tag, so a recycled view reports the item it was
            // bound to last.
            holder.itemView.tag = mediaItem
            holder.binding.name.text = mediaItem.fileName
            processView(holder.binding.mediaImageFixed, position)
            if (!TextUtils.isEmpty(mediaItem.tags)) {
                // Tags are stored as one comma-separated string.
                UiUtility.showHashTagValues(mediaItem.tags.split(","), holder.binding.hashTags)
                holder.binding.hashTags.visibility = android.view.View.VISIBLE
            } else {
                holder.binding.hashTags.visibility = android.view.View.GONE
            }
            // Document type 6 shows the play overlay
            if (mediaItem.docType == 6) {
                holder.binding.playImage.show()
            } else {
                holder.binding.playImage.hide()
            }
            holder.itemView.setOnClickListener { view ->
                context.onItemClick(view.tag as RecordingMediaItem)
            }
            holder.binding.timeSize.text = timeStr
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        if (viewType == item) {
            val binding = ItemSearchRecordingBinding.inflate(LayoutInflater.from(context), parent, false)
            holder = RecordingViewHolder(binding)
        } else {
            // Inflated without a parent, so layout parameters from the footer's root XML are not
            // applied.
            val binding = OldFeedsFooterLayoutBinding.inflate(LayoutInflater.from(context))
            holder = FooterHolder(binding)
        }
        return holder
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        // The footer attaches when it scrolls into view. This fires on every attach, so paging can
        // be requested again whenever the footer reappears.
        if (holder.itemViewType == FOOTER_ITEM) {
            onLoadMoreListener.onLoadMore()
        }
    }

    fun processView(c: SimpleDraweeView?, position: Int) {
        if (c != null) {
            val msgObj: RecordingMediaItem = searchList[position]
            // Without a second preview URL, the view is cleared with an empty URI.
            if (msgObj.previewUrl2.isNotEmpty()) {
                // Resizes the view to the image's width/height. For example, 1280×720 gives an
                // aspect ratio of about 1.78.
                val listener: BaseControllerListener<ImageInfo?> = object :
                    BaseControllerListener<ImageInfo?>() {
                    override fun onIntermediateImageSet(id: String?, imageInfo: ImageInfo?) {
                        super.onIntermediateImageSet(id, imageInfo)
                        imageInfo?.let {
                            c.aspectRatio =
                                (it.width.toFloat() / it.height.toFloat())
                        }
                    }

                    override fun onFinalImageSet(
                        id: String?,
                        imageInfo: ImageInfo?,
                        animatable: Animatable?
                    ) {
                        super.onFinalImageSet(id, imageInfo, animatable)
                        imageInfo?.let {
                            c.aspectRatio =
                                (it.width.toFloat() / it.height.toFloat())
                        }
                    }
                }
                // previewUrl loads as the low-resolution image first, then previewUrl2 replaces
                // it. Passing the old controller lets Fresco reuse it for this recycled view.
                // Retaining on failure keeps the image already shown.
                val controller =
                    Fresco.newDraweeControllerBuilder().setLowResImageRequest(
                        ImageRequest.fromUri(
                            msgObj.previewUrl
                        )
                    ).setImageRequest(ImageRequest.fromUri(msgObj.previewUrl2))
                        .setOldController(c.controller).setAutoPlayAnimations(true)
                        .setRetainImageOnFailure(true).setControllerListener(
                            if (ConfigurationCache.mediaThumbnailStyle == 1) listener else null
                        ).build()
                c.controller = controller
            } else {
                c.setImageURI(Uri.EMPTY)
            }
        }
    }

    fun setList(data: ArrayList<RecordingMediaItem>) {
        this.searchList.clear()
        this.searchList.addAll(data)
    }

    fun setNoFooter(noFooter: Boolean) {
        // The argument is stored as the footer flag as is: true shows the footer.
        this.footerEnabled = noFooter
    }

    class RecordingViewHolder(var binding: ItemSearchRecordingBinding) :
        RecyclerView.ViewHolder(binding.root)

    inner class FooterHolder(binding: OldFeedsFooterLayoutBinding) :
        RecyclerView.ViewHolder(binding.root) {
        var binding: OldFeedsFooterLayoutBinding = binding

        init {
            // The footer text is set once, when the holder is created.
            binding.oldFeedsId.text = context.getText(R.string.fetching_older)
        }
    }
}
