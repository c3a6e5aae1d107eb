/*
 * Shows the media chosen for upload as a two-column grid of square thumbnails and lays each one's
 * upload state over it. onBindViewHolder loads the thumbnail through processView, then reads the
 * item's attachment task. Status 1 gets a check mark and the file size, statuses 2 and 3 get a
 * retry button, and any other status gets a progress bar hooked up through TransactionQManager,
 * with the image dimmed. The companion methods all forward clicks to the one clickListener from
 * the owner, with the item or position stored in the view's tag. setData swaps the whole list and
 * redraws every row.
 */
package com.ms.engage.ui

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.PointF
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.AbstractDraweeController
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.drawee.view.SimpleDraweeView
import com.ms.engage.R
import com.ms.engage.Cache.CustomGalleryItem
import com.ms.engage.databinding.MediaGalleryItemBinding
import com.ms.engage.handler.TransactionQManager
import com.ms.engage.utils.FileUtility
import com.ms.engage.utils.UiUtility
import com.ms.engage.utils.hide
import com.ms.engage.utils.show
import com.ms.engage.widget.FontDrawable

/**
 * isMyRecordingFlow decides whether the delete buttons carry the row position or the gallery item
 * as their tag.
 */
class UploadMediaAdapter(context: Context, attachmentList: ArrayList<CustomGalleryItem>, clickListener: View.OnClickListener, isMyRecordingFlow: Boolean) : RecyclerView.Adapter<UploadMediaAdapter.MediaGalleryItemHolder>() {
    var attachmentList: ArrayList<CustomGalleryItem>
    var clickListener: View.OnClickListener
    var context: Context
    var isMyRecordingFlow : Boolean
    /**
     * Side of each square thumbnail in pixels. It is computed once in init and applied by every
     * holder.
     */
    internal var width: Int = 0
    /**
     * Focus at the horizontal centre and top edge, so FOCUS_CROP keeps the top of tall images.
     */
    private var imageFocusPoint = PointF(.5f, 0f)
    private var audioFocusPoint = PointF(.5f, 0f)
    /**
     * Icon drawn to the left of the Retry label on failed uploads. It is built once and shared by
     * all rows.
     */
    internal var retryDrawable : FontDrawable

    init {
        this.clickListener = clickListener
        this.context = context
        this.attachmentList = attachmentList
        this.isMyRecordingFlow = isMyRecordingFlow
        // Half of the screen width less 24 dp, which gives two columns. For example, a 1080 px
        // screen at 3x density gives (1080 - 72) / 2 = 504 px.
        width = (UiUtility.getDisplayPixelWidth(context) - UiUtility.dpToPx(this.context, 24f)) / 2

        retryDrawable = FontDrawable.Builder(this.context, '\uf2f9',
            ResourcesCompat.getFont(this.context, R.font.fa_regular_400))
            .setColor(Color.WHITE)
            .setSizeDp(12)
            .build()
    }

    override fun getItemCount(): Int {
        return attachmentList.size
    }

    /**
     * Each branch below sets visibility, text, tag and listeners in both directions. Holders are
     * recycled and would otherwise keep the previous row's state.
     */
    override fun onBindViewHolder(holder: MediaGalleryItemHolder, position: Int) {
        val customGalleryItem = attachmentList[position]
        val hierarchy = holder.getBinding().mediaImageFixed.hierarchy
        // The placeholder shared from MediaGalleryAdapter shows until the real image loads.
        hierarchy.setPlaceholderImage(MediaGalleryAdapter.nextDrawable)
        processView(holder.getBinding().mediaImageFixed, customGalleryItem)
        // The audio check is case-sensitive, while the video check below ignores case. So a mime
        // type such as "Audio/mp3" takes the image branch.
        if (customGalleryItem.mimeType.contains("audio")) {
            // Audio rows stretch the fixed mp3 icon over the square with FIT_XY, so the focus
            // point does not crop them.
            hierarchy.setActualImageFocusPoint(audioFocusPoint)
            hierarchy.actualImageScaleType = ScalingUtils.ScaleType.FIT_XY
        } else {
            hierarchy.actualImageScaleType = ScalingUtils.ScaleType.FOCUS_CROP
            hierarchy.setActualImageFocusPoint(imageFocusPoint)
        }

        if (customGalleryItem.mimeType.contains("Video", true)) {
            show(holder.getBinding().playImage)
        } else {
            hide(holder.getBinding().playImage)
        }

        // Null when the item has no upload task. Such rows show no status badge, no bottom bar and
        // no progress bar.
        val task = customGalleryItem.attachmemt
        if (task != null) {
            holder.getBinding().pinnedView.rotation = 0f
            // Status 1 shows the uploaded state, 2 and 3 the failed state with a retry action
            when (task.status) {
                1, 2, 3 -> {
                    if (task.status == 1) {
                        holder.getBinding().uploadStatusView.visibility = View.VISIBLE
                        holder.getBinding().uploadStatusView.setBackgroundResource(R.drawable.green_circle)
                        holder.getBinding().uploadStatusView.setText(R.string.far_fa_check)
                        holder.getBinding().bottomLayout.visibility = View.VISIBLE
                        // Clears the retry background, icon, tag and listener that a failed row
                        // may have left on this recycled view, then shows the file size.
                        holder.getBinding().viewsCountView.setBackgroundResource(0)
                        holder.getBinding().viewsCountView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                        holder.getBinding().viewsCountView.text = FileUtility.getFileSize(customGalleryItem.fileSize)
                        holder.getBinding().viewsCountView.tag = null
                        holder.getBinding().viewsCountView.setOnClickListener(null)
                        holder.getBinding().pinnedView.setText(R.string.far_fa_trash_alt)
                        // The delete button's tag is the row index in the recording flow and the
                        // item itself otherwise, so its click handler must read the matching type.
                        holder.getBinding().pinnedView.tag = if(isMyRecordingFlow) position else customGalleryItem
                        // Finished and failed rows attach delete through different dispatcher
                        // classes and kinds.
                        holder.getBinding().pinnedView.setOnClickListener(AwardClickDispatcher(this, 5))
                    } else {
                        holder.getBinding().uploadStatusView.visibility = View.VISIBLE
                        holder.getBinding().uploadStatusView.setBackgroundResource(R.drawable.red_circle)
                        holder.getBinding().uploadStatusView.setText(R.string.far_fa_info)
                        holder.getBinding().bottomLayout.visibility = View.VISIBLE
                        holder.getBinding().viewsCountView.setBackgroundResource(R.color.theme_color)
                        holder.getBinding().viewsCountView.setText(R.string.str_retry)
                        holder.getBinding().viewsCountView.setCompoundDrawablesWithIntrinsicBounds(retryDrawable, null, null, null)
                        // The item rides on the retry view, so the handler receives it with the
                        // click.
                        holder.getBinding().viewsCountView.tag = customGalleryItem
                        holder.getBinding().viewsCountView.setOnClickListener(MixedActionClickListener(this, 6))
                        holder.getBinding().pinnedView.setText(R.string.far_fa_trash_alt)
                        holder.getBinding().pinnedView.tag = if (isMyRecordingFlow) position else customGalleryItem
                        holder.getBinding().pinnedView.setOnClickListener(ViewClickListener(this, 9))
                    }
                }
                else -> {
                    holder.getBinding().uploadStatusView.visibility = View.GONE
                    holder.getBinding().bottomLayout.visibility = View.GONE
                }
            }
        } else {
            holder.getBinding().uploadStatusView.visibility = View.GONE
            holder.getBinding().bottomLayout.visibility = View.GONE
        }

        val progressBar = holder.getBinding().attachmentProgress
        if (task != null) {
            // Same status split as above: anything that is neither finished nor failed counts as
            // uploading.
            if (task.status != 1 && task.status != 2 && task.status != 3) {
                // The task's viewId is stored as the bar's tag before the bar is registered with
                // the task.
                progressBar.tag = task.viewId
                TransactionQManager.getInstance().setProgressView(task, task.task, progressBar)
                show(progressBar)
                // Half opacity marks the thumbnail as still uploading. The other branches restore
                // full opacity because the view may be reused.
                holder.getBinding().mediaImageFixed.alpha = 0.5f
            } else {
                hide(progressBar)
                holder.getBinding().mediaImageFixed.alpha = 1f
            }
        } else {
            hide(progressBar)
            holder.getBinding().mediaImageFixed.alpha = 1f
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MediaGalleryItemHolder {
        return MediaGalleryItemHolder(MediaGalleryItemBinding.inflate(LayoutInflater.from(context), parent, false))
    }

    /**
     * Audio items get the bundled mp3 icon. Other items load from their local file through a
     * Fresco controller with auto-playing animations, so animated images play. A null image throws
     * at the !! operator.
     */
    fun processView(image: SimpleDraweeView?, item: CustomGalleryItem) {
        if (item.mimeType.contains("audio")) {
            image!!.setActualImageResource(R.drawable.doc_mp3)
        } else {
            if (item.sdcardPath != null && item.sdcardPath.isNotEmpty()) {
                val path = "file://" + item.sdcardPath
                val controller: AbstractDraweeController<*, *> = Fresco.newDraweeControllerBuilder()
                    .setUri(path)
                    .setAutoPlayAnimations(true)
                    .build()
                image!!.controller = controller
                return
            }
            // Only non-audio items whose sdcardPath is null or empty reach this line.
            image!!.setImageURI("")
        }
    }

    /**
     * Keeps the passed list itself rather than a copy, so later changes to it show on the next
     * bind. Every row is redrawn.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setData(attachmentList: ArrayList<CustomGalleryItem>) {
        this.attachmentList = attachmentList
        notifyDataSetChanged()
    }

    /**
     * binding can be replaced through setBinding, but itemView stays the root of the binding given
     * at construction.
     */
    inner class MediaGalleryItemHolder(private var binding: MediaGalleryItemBinding) : RecyclerView.ViewHolder(binding.root) {

        fun getBinding() : MediaGalleryItemBinding {
            return binding
        }

        fun setBinding(binding: MediaGalleryItemBinding) {
            this.binding = binding
        }

        /**
         * Sizes the fixed image view to a width-by-width square. It hides the more-actions menu,
         * the variable-height image, the bottom bar and the status badge until onBindViewHolder
         * decides what to show.
         */
        init {
            hide(binding.moreActionMenu)
            hide(binding.bottomLayout)
            show(binding.mediaImageFixed)
            hide(binding.mediaImageVariable)
            binding.mediaImageFixed.layoutParams.width = width
            binding.mediaImageFixed.layoutParams.height = width
            binding.mediaImageFixed.setMaxHeight(width)
            binding.mediaImageFixed.setMaxWidth(width)

            hide(binding.uploadStatusView)
        }
    }

    /**
     * Every entry point calls the owner's clickListener with only the clicked view. The owner sees
     * item, retry and delete clicks alike and must tell them apart from the view.
     */
    companion object {
        @JvmStatic
        fun onItemClick(adapter: UploadMediaAdapter, view: View) {
            adapter.clickListener.onClick(view)
        }

        @JvmStatic
        fun onRetryClick(adapter: UploadMediaAdapter, view: View) {
            adapter.clickListener.onClick(view)
        }

        /**
         * Same effect as onRetryClick.
         */
        @JvmStatic
        fun handleViewClick(adapter: UploadMediaAdapter, view: View) = onRetryClick(adapter, view)

        @JvmStatic
        fun onDeleteClick(adapter: UploadMediaAdapter, view: View) {
            adapter.clickListener.onClick(view)
        }
    }
}
