package com.ms.engage.ui.learns.adapters

import android.content.Context
import android.graphics.PointF
import android.graphics.drawable.Animatable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.drawee.generic.GenericDraweeHierarchy
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.image.ImageInfo
import com.facebook.imagepipeline.request.ImageRequest
import com.ms.engage.Cache.ConfigurationCache
import com.ms.engage.R
import com.ms.engage.databinding.CourseResourcesItemBinding
import com.ms.engage.model.MediaGalleryItem
import com.ms.engage.utils.UiUtility
import com.ms.engage.utils.hide
import com.ms.engage.utils.show

/**
 * Binds MediaGalleryItem entries to grid cells. Each cell shows a Fresco thumbnail plus a video,
 * PPT or PDF badge. Taps on the cell and on its more-actions menu both go to the one supplied
 * listener, which reads the item and position back from view tags.
 */
class CourseResourcesAdapter(
    var context: Context,
    private var listener: View.OnClickListener,
    private var resourcesList: ArrayList<MediaGalleryItem>
) :
    RecyclerView.Adapter<CourseResourcesAdapter.MediaGalleryItemHolder>() {

    /**
     * Half of the display width after 24 dp is taken off, so two square cells fit per row. For
     * example, on a 1080 px screen where dpToPx gives 72, the size is (1080 - 72) / 2 = 504 px.
     * Only the fixed-style thumbnail uses it.
     */
    private var imageSize =
        (UiUtility.getDisplayPixelWidth(context) - UiUtility.dpToPx(context, 24f)) / 2
    /**
     * Focus point for FOCUS_CROP, centred horizontally and at the top edge, so cropping keeps the
     * top of the image.
     */
    private var focusPoint: PointF? = PointF(0.5f, 0.0f)

    // Cycles through the shared placeholder list, wrapping around at the end
    private fun getNextDrawable(): Int {
        // index lives in the companion object, so the rotation continues across all adapter
        // instances and binds. Any exception while indexing resets it to 0 and returns the first
        // placeholder.
        return try {
            if (index > placeHolderList.size - 1 || index >= placeHolderList.size) {
                index = 0
            }
            // Post-increment returns the current entry and then advances, so successive calls give
            // entries 0, 1, 2, 3, 4, 0 and so on.
            placeHolderList[index++]
        } catch (e: Exception) {
            index = 0
            placeHolderList[index++]
        }
    }

    /**
     * The aspect ratio is width divided by height, so an 800x400 image gives 2.0 and the view
     * takes the image's proportions. Null info leaves the current ratio unchanged.
     */
    private fun updateViewSize(imageView: SimpleDraweeView, imageInfo: ImageInfo?) {
        if (imageInfo != null) {
            imageView.aspectRatio = imageInfo.width.toFloat() / imageInfo.height
        }
    }

    /**
     * Indexes the list directly, so an out-of-range position throws rather than returning null.
     */
    fun getItem(position: Int): MediaGalleryItem? {
        return resourcesList[position]
    }

    override fun getItemCount(): Int {
        return resourcesList.size
    }

    /**
     * Ids are positions, so they only stay stable while the list order is unchanged.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Returning the position makes every row its own view type, so RecyclerView only reuses a
     * holder for the same position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun onBindViewHolder(holder: MediaGalleryItemHolder, position: Int) {
        Log.v("@@", "in onBindViewHolder")
        val item: MediaGalleryItem? = getItem(position)
        // Style 1 shows the variable-ratio view, stretched with FIT_XY and resized from the loaded
        // image. Any other value shows the fixed square view, cropped around focusPoint. The
        // unused view is hidden in each branch so only one thumbnail is visible.
        if (ConfigurationCache.mediaThumbnailStyle == 1) {
            holder.binding.mediaImageVariable.show()
            holder.binding.mediaImageFixed.hide()
            val hierarchyFresco: GenericDraweeHierarchy =
                holder.binding.mediaImageVariable.hierarchy
            // Each bind takes the next placeholder in rotation, so neighbouring cells show
            // different placeholders while loading.
            hierarchyFresco.setPlaceholderImage(getNextDrawable())
            hierarchyFresco.actualImageScaleType = ScalingUtils.ScaleType.FIT_XY
            processView(holder.binding.mediaImageVariable, position)
        } else {
            holder.binding.mediaImageFixed.show()
            holder.binding.mediaImageVariable.hide()
            // Both the layout size and the max size are set to imageSize to keep the fixed view
            // square.
            holder.binding.mediaImageFixed.layoutParams.width = imageSize
            holder.binding.mediaImageFixed.layoutParams.height = imageSize
            holder.binding.mediaImageFixed.maxHeight = imageSize
            holder.binding.mediaImageFixed.maxWidth = imageSize
            val hierarchyFresco = holder.binding.mediaImageFixed.hierarchy
            hierarchyFresco.setPlaceholderImage(getNextDrawable())
            processView(holder.binding.mediaImageFixed, position)
            hierarchyFresco.actualImageScaleType = ScalingUtils.ScaleType.FOCUS_CROP
            hierarchyFresco.setActualImageFocusPoint(focusPoint)
        }
        // Type matching ignores case. Video shows the play icon, Presentation and PDF show a
        // coloured text badge, and anything else shows neither.
        if (item!!.type.equals("Video", ignoreCase = true)) {
            holder.binding.playImage.show()
            holder.binding.fileType.hide()
        } else if (item.type.equals("Presentation", ignoreCase = true) || item.type.equals(
                "PDF",
                ignoreCase = true
            )
        ) {
            holder.binding.playImage.hide()
            holder.binding.fileType.show()
            if (item.type.equals("Presentation", ignoreCase = true)) {
                holder.binding.fileType.setBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        R.color.wave_orange_color
                    )
                )
                holder.binding.fileType.text = "PPT"
            } else {
                holder.binding.fileType.setBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        R.color.red
                    )
                )
                holder.binding.fileType.text = "PDF"
            }
        } else {
            holder.binding.playImage.hide()
            holder.binding.fileType.hide()
        }
        // The menu carries the position under pin_it and the item under copy_link, while the
        // container carries the item as its plain tag. This lets the shared listener find the data
        // for whichever view was tapped.
        holder.binding.moreActionMenu.setTag(R.id.pin_it, position)
        holder.binding.moreActionMenu.setTag(R.id.copy_link, item)
        holder.binding.moreActionMenu.setOnClickListener(listener)
        holder.binding.mediaItemContainer.tag = item
        holder.binding.mediaItemContainer.setOnClickListener(listener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MediaGalleryItemHolder {
        val binding = CourseResourcesItemBinding.inflate(LayoutInflater.from(context), parent, false)
        return MediaGalleryItemHolder(binding)
    }

    class MediaGalleryItemHolder(val binding: CourseResourcesItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    class FooterHolder(itemView: View) : RecyclerView.ViewHolder(itemView)



    /**
     * Loads previewUrl as a low-resolution first image and largePreviewUrl as the final one,
     * passing the view's current controller as the old controller. A null imageView or an item
     * that getItem returns as null makes it return without changes.
     */
    fun processView(imageView: SimpleDraweeView?, position: Int) {
        val processRequest: PipelineDraweeControllerBuilder
        if (imageView == null) {
            return
        }
        val item: MediaGalleryItem = getItem(position) ?: return
        if (item.largePreviewUrl != null) {
            if (item.largePreviewUrl.length > 0) {
                // Only attached in style 1. On both intermediate and final images it resizes the
                // view to the image's ratio and stores that ratio on the item as a string, for
                // example "2.0".
                val controllerListener: BaseControllerListener<Any?> =
                    object : BaseControllerListener<Any?>() {
                        override fun onFinalImageSet(
                            id: String,
                            imageInfo: Any?,
                            anim: Animatable?
                        ) {
                            super.onFinalImageSet(id, imageInfo, anim)
                            updateViewSize(imageView, imageInfo as ImageInfo?)
                            item.aspectRatio = imageView.aspectRatio.toString() + ""
                        }

                        override fun onIntermediateImageSet(id: String, imageInfo: Any?) {
                            super.onIntermediateImageSet(id, imageInfo)
                            updateViewSize(imageView, imageInfo as ImageInfo?)
                            item.aspectRatio = imageView.aspectRatio.toString() + ""
                        }
                    }
                val controllerBuilder: PipelineDraweeControllerBuilder =
                    Fresco.newDraweeControllerBuilder()
                // The !! throws if ImageRequest.fromUri returns null for previewUrl.
                val lowResImageRequest: ImageRequest = ImageRequest.fromUri(item.previewUrl)!!
                processRequest =
                    (
                            ((controllerBuilder.setLowResImageRequest(lowResImageRequest) as PipelineDraweeControllerBuilder).setImageRequest(
                                ImageRequest.fromUri(
                                    item.largePreviewUrl
                                )
                            ) as PipelineDraweeControllerBuilder).setOldController(
                                imageView.controller
                            ) as PipelineDraweeControllerBuilder).setAutoPlayAnimations(
                            true
                        ) as PipelineDraweeControllerBuilder
                // Keeps the last shown image if the later request fails.
                processRequest.setRetainImageOnFailure(true)
                if (ConfigurationCache.mediaThumbnailStyle == 1) {
                    processRequest.setControllerListener(controllerListener)
                }
                // Both outcomes return here, so the setImageURI call below only runs when
                // largePreviewUrl is null or has length 0.
                val processController = processRequest.build()
                if (processController != null) {
                    imageView.controller = processController
                    return
                }
                return
            }
        }
        imageView.setImageURI("")
    }

    companion object {
        /**
         * Shared across instances; getNextDrawable cycles through these five resource ids.
         */
        var placeHolderList: IntArray = intArrayOf(
            R.drawable.placeholder_1,
            R.drawable.placeholder_2,
            R.drawable.placeholder_3,
            R.drawable.placeholder_4,
            R.drawable.placeholder_5
        )

        /**
         * Next placeholder slot. It is shared and not reset per adapter, so a new adapter starts
         * where the previous one left off.
         */
        var index: Int = 0
    }
}
