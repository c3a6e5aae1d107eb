/*
 * Shows recording items as RecyclerView thumbnail tiles, optionally followed by a loading footer
 * row. Callers fill myRecordingsList through setData and then refresh the adapter.
 * onCreateViewHolder picks a tile or footer holder from getItemViewType. onBindViewHolder lays out
 * each tile for the configured thumbnail style and passes its image view to processView, which
 * builds a Fresco controller from the item's preview URLs. When the footer row is attached to the
 * window, the adapter calls onLoadMoreListener for more data.
 */
package com.ms.engage.ui.myrecordings

import android.content.Context
import android.graphics.PointF
import android.graphics.drawable.Animatable
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.image.ImageInfo
import com.facebook.imagepipeline.request.ImageRequest
import com.ms.engage.R
import com.ms.engage.Cache.ConfigurationCache
import com.ms.engage.databinding.ItemRecordingLayoutBinding
import com.ms.engage.databinding.OldFeedsFooterLayoutBinding
import com.ms.engage.ui.MediaGalleryAdapter
import com.ms.engage.ui.feed.FeedCallbackClickListener
import com.ms.engage.ui.feed.FeedTertiaryClickListener
import com.ms.engage.utils.hide
import com.ms.engage.utils.show
import com.ms.engage.utils.UiUtility
import com.ms.engage.widget.recycler.OnLoadMoreListener

class MyRecordingsAdapter(
    var context: Context,
    var listView: RecyclerView,
    var onLoadMoreListener: OnLoadMoreListener,
    var listener: Function1<View, Unit>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Position of the next placeholder that nextDrawable returns; it advances on each read and
     * resets to 0 once it passes the end of placeHolderList.
     */
    var index = 0


    /**
     * Focus point for FOCUS_CROP: it keeps the horizontal centre and the top edge of the image
     * when cropping to the square tile.
     */
    var pointF: PointF = PointF(0.5f, 0.0f)
    /**
     * View type codes returned by getItemViewType; onCreateViewHolder and onViewAttachedToWindow
     * compare against them.
     */
    var item = 1
    var FOOTER_ITEM = 2
    /**
     * Side length in pixels of a square tile in the fixed thumbnail style, computed once in init.
     */
    var width = 0

    var placeHolderList = intArrayOf(
        R.drawable.placeholder_1, R.drawable.placeholder_2, R.drawable.placeholder_3,
        R.drawable.placeholder_4, R.drawable.placeholder_5
    )

    var myRecordingsList: ArrayList<RecordingMediaItem> = ArrayList()
    /**
     * Computed once, while the list is still empty, so it starts as false. Until it is set to
     * true, getItemCount leaves out the footer row.
     */
    var noFooter = myRecordingsList.isEmpty().not()

    var loading: Boolean = false

    init {
        // Splits the screen width, less 24dp, into two columns. Example: a 1080px screen at
        // density 3 gives (1080 - 72) / 2 = 504px.
        width = (UiUtility.getDisplayPixelWidth(context) - UiUtility.dpToPx(context, 24f)) / 2
    }

    override fun getItemCount(): Int {
        // The footer takes the slot after the last recording, so getItemViewType sees position ==
        // size for it.
        return if (noFooter) myRecordingsList.size + 1 else myRecordingsList.size
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == myRecordingsList.size) FOOTER_ITEM else item
    }


    // Cycles through the placeholder drawables, wrapping back to the first one.
    val nextDrawable: Int
        get() {
            return try {
                // Example: after placeholder_5 is returned, index is 5, so the next read resets it
                // and returns placeholder_1 again.
                if (index > placeHolderList.size - 1 || index >= placeHolderList.size) {
                    index = 0
                }
                val drawable = placeHolderList[index]
                index++
                drawable
            } catch (e: Exception) {
                index = 0
                val drawable = placeHolderList[index]
                index++
                drawable
            }
        }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if (viewHolder.itemViewType == item) {
            val holder: MyRecordingItem = viewHolder as MyRecordingItem
            // This local shadows the item view-type field, so from here to the end of the block,
            // item means the recording.
            val item = myRecordingsList[position]
            if (ConfigurationCache.mediaThumbnailStyle == 1) {
                holder.binding.mediaImageVariable.show()
                holder.binding.mediaImageFixed.hide()
                val hierarchy = holder.binding.mediaImageVariable.hierarchy
                // Takes its placeholder from MediaGalleryAdapter's own rotation, not from this
                // adapter's nextDrawable.
                hierarchy?.setPlaceholderImage(MediaGalleryAdapter.nextDrawable)
                hierarchy?.actualImageScaleType = ScalingUtils.ScaleType.FIT_XY
                processView(holder.binding.mediaImageVariable, position)
            } else {
                holder.binding.mediaImageFixed.show()
                holder.binding.mediaImageVariable.hide()
                // Forces the fixed-style image into a width × width square, whatever the image's
                // own aspect ratio.
                holder.binding.mediaImageFixed.layoutParams.width = width
                holder.binding.mediaImageFixed.layoutParams.height = width
                holder.binding.mediaImageFixed.maxHeight = width
                holder.binding.mediaImageFixed.maxWidth = width

                // The file name is set only in the fixed style; the variable-style branch leaves
                // this view as it was.
                holder.binding.viewsCountView.setText(item.fileName)
                val hierarchy = holder.binding.mediaImageFixed.hierarchy
                hierarchy?.setPlaceholderImage(nextDrawable)
                processView(holder.binding.mediaImageFixed, position)
                hierarchy?.actualImageScaleType = ScalingUtils.ScaleType.FOCUS_CROP
                hierarchy?.setActualImageFocusPoint(pointF)
            }



            // Only items whose docType is 6 show the play overlay.
            if (item.docType == 6) {
                holder.binding.playImage.show()
            } else {
                holder.binding.playImage.hide()
            }

            holder.binding.fileType.hide()

            // Puts the position and the recording on the menu view under these keys, so they go
            // with the view to the wrapped click listener.
            holder.binding.moreActionMenu.setTag(R.id.pin_it, position)
            holder.binding.moreActionMenu.setTag(R.id.copy_link, item)
            holder.binding.moreActionMenu.setOnClickListener(
                FeedTertiaryClickListener(
                    listener,
                    8
                )
            )

            holder.binding.mediaItemContainer.tag = item
            holder.binding.mediaItemContainer.setOnClickListener(
                FeedCallbackClickListener(
                    listener,
                    5
                )
            )
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return if (viewType == item) {
            MyRecordingItem(
                ItemRecordingLayoutBinding.inflate(LayoutInflater.from(context))
            )
        } else {
            FooterHolder(
                OldFeedsFooterLayoutBinding.inflate(LayoutInflater.from(context))
            )
        }
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        if (holder.itemViewType == FOOTER_ITEM) {
            // Each time the footer scrolls into view, the adapter asks for the next page. The
            // loading flag is not checked here.
            onLoadMoreListener.onLoadMore()
        }
    }

    /**
     * Replaces the list contents in place and does not notify the adapter, so the caller must
     * trigger a refresh afterwards.
     */
    fun setData(modifiedData: ArrayList<RecordingMediaItem>) {
        myRecordingsList.clear()
        myRecordingsList.addAll(modifiedData)
    }

    // No-op.
    fun setIsFromProject(fromProject: Boolean) {
    }


    inner class MyRecordingItem(var binding: ItemRecordingLayoutBinding) :
        RecyclerView.ViewHolder(binding.root)


    inner class FooterHolder(var binding: OldFeedsFooterLayoutBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            // The footer always shows the fetching_older text; it has no other state.
            binding.oldFeedsId.setText(context.getText(R.string.fetching_older))
        }
    }

    fun processView(c: SimpleDraweeView?, position: Int) {
        if (c != null) {
            val item = myRecordingsList[position]
            // If previewUrl2 is empty, the view is cleared with Uri.EMPTY, even when previewUrl
            // has a value.
            if (item.previewUrl2.isNotEmpty()) {
                val controllerListener: BaseControllerListener<ImageInfo> =
                    object : BaseControllerListener<ImageInfo>() {
                        override fun onFinalImageSet(
                            id: String?, imageInfo: ImageInfo?, anim: Animatable?
                        ) {
                            super.onFinalImageSet(id, imageInfo, anim)
                            imageInfo?.let {
                                val width = it.getWidth()
                                val height = it.getHeight()
                                // Sizes the view to the decoded image. Example: an 800×600 image
                                // gives an aspect ratio of 1.333.
                                c.aspectRatio = width * 1.0f / height
                            }
                        }

                        override fun onIntermediateImageSet(
                            id: String?, imageInfo: ImageInfo?
                        ) {
                            super.onIntermediateImageSet(id, imageInfo)
                            imageInfo?.let {
                                val width = it.getWidth()
                                val height = it.getHeight()
                                c.aspectRatio = width * 1.0f / height

                            }
                        }
                    }

                // previewUrl loads first as the low-res image, then previewUrl2 replaces it.
                // Passing the old controller lets Fresco reuse it when a recycled view is bound
                // again.
                val requestBuilder = Fresco.newDraweeControllerBuilder().setLowResImageRequest(
                    ImageRequest.fromUri(
                        item.previewUrl
                    )
                )
                    .setImageRequest(ImageRequest.fromUri(item.previewUrl2))
                    .setOldController(c.controller).setAutoPlayAnimations(true)
                    .setRetainImageOnFailure(true)

                // Only the variable style attaches the aspect-ratio listener; fixed-style tiles
                // keep their square size.
                if (ConfigurationCache.mediaThumbnailStyle == 1) {
                    requestBuilder.setControllerListener(controllerListener)
                }
                val controller = requestBuilder.build()
                if (controller != null) c.controller = controller
            } else {
                c.setImageURI(Uri.EMPTY)
            }
        }
    }
}
