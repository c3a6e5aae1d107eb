/*
 * Shows certificate models in a RecyclerView, with an optional trailing "fetch more" footer row,
 * and lets the list be searched by course name. Items enter through the constructor or setListData
 * and land in two lists: dataList is what is drawn, and dataListOriginal is what CertificateFilter
 * searches. publishResults then swaps the matching subset into dataList and redraws. Each row
 * either loads its preview image through Fresco, resizing the view to the image's aspect ratio, or
 * shows a colored placeholder glyph. Tapping a row calls openPreview, which hands the model's ids
 * and URLs to CertificatePreviewActivity.
 */
package com.ms.engage.ui.learns.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Animatable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Filter
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.image.ImageInfo
import com.facebook.imagepipeline.request.ImageRequest
import com.ms.engage.R
import com.ms.engage.databinding.CertificateItemBinding
import com.ms.engage.databinding.OldFeedsFooterLayoutBinding
import com.ms.engage.model.CertificateModel
import com.ms.engage.ui.BaseActivity
import com.ms.engage.ui.learns.CertificatePreviewActivity
import com.ms.engage.utils.MAThemeUtil
import com.ms.engage.utils.TimeUtility
import com.ms.engage.utils.UiUtility
import com.ms.engage.utils.hide
import com.ms.engage.utils.show
import java.util.Locale

class CertificateAdapter(
    var dataList: ArrayList<CertificateModel>,
    var context: Context
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // Filterable related variable
    private var filter: CertificateFilter? = null
    /**
     * Unfiltered baseline that the filter always searches, so narrowing dataList never loses
     * items. It is refilled by copying elements, so later changes to the passed-in list object do
     * not reach it.
     */
    var dataListOriginal: ArrayList<CertificateModel> = ArrayList()

    // Pagination related variable
    var isFooter = false

    companion object {
        /**
         * View type codes returned by getItemViewType; onCreateViewHolder treats any value other
         * than VIEW_ITEM as the footer.
         */
        const val VIEW_ITEM = 1
        const val FOOTER_ITEM = 2

        /** A tap on a certificate (also ListItemClickListener kind 7): opens its preview. */
        @JvmStatic
        fun openPreview(adapter: CertificateAdapter, model: CertificateModel, view: android.view.View) {
            // open the certificate preview
            val intent = Intent(adapter.context, CertificatePreviewActivity::class.java)
            intent.putExtra("certificateId", model.certificateId)
            intent.putExtra("courseName", model.courseName)
            intent.putExtra("downloadUrl", model.downloadUrl)
            intent.putExtra("courseId", model.courseId)
            intent.putExtra("previewUrl", model.previewUrl)

            // The flag is set only when the context is a BaseActivity; any other context just
            // starts the activity.
            if (adapter.context is BaseActivity) {
                (adapter.context as BaseActivity).isActivityPerformed = true
            }

            adapter.context.startActivity(intent)
        }
    }

    /**
     * Seeds the search baseline so filtering works even if setListData is never called.
     */
    init {
        dataListOriginal.clear()
        dataListOriginal.addAll(dataList)
    }

    /** Shows list, which also becomes the list the filter searches. */
    fun setListData(list: ArrayList<CertificateModel>) {
        // dataList keeps the caller's list object itself, while dataListOriginal gets a copy of
        // its elements.
        dataList = list
        dataListOriginal.clear()
        dataListOriginal.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return if (viewType == VIEW_ITEM) {
            val binding = CertificateItemBinding.inflate(LayoutInflater.from(context), parent, false)
            CertificateHolder(binding)
        } else {
            val binding =
                OldFeedsFooterLayoutBinding.inflate(LayoutInflater.from(context), parent, false)
            FooterHolder(binding)
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        if (holder is CertificateHolder) {
            val model = dataList[position]
            // An empty previewUrl takes the else branch below, which shows a text placeholder
            // instead of the image view.
            if (model.previewUrl.isNotEmpty()) {
                holder.binding.run {
                    placeHolder.hide()
                    image.show()
                    // Resizing on both the intermediate and the final image keeps the view's shape
                    // matched to whichever version is currently shown.
                    val controllerListener: BaseControllerListener<ImageInfo?> =
                        object : BaseControllerListener<ImageInfo?>() {
                            override fun onFinalImageSet(
                                id: String,
                                imageInfo: ImageInfo?,
                                animatable: Animatable?
                            ) {
                                super.onFinalImageSet(id, imageInfo, animatable)
                                updateViewSize(holder.binding.image, imageInfo)
                            }

                            override fun onIntermediateImageSet(
                                id: String,
                                imageInfo: ImageInfo?
                            ) {
                                super.onIntermediateImageSet(id, imageInfo)
                                updateViewSize(holder.binding.image, imageInfo)
                            }
                        }
                    // A local drawable serves as the low-resolution image while the remote preview
                    // loads; the !! throws if the request cannot be built.
                    val lowResRequest =
                        ImageRequest.fromUri(
                            UiUtility.resourceToUri(
                                context,
                                R.drawable.placeholder_1
                            )
                        )
                    // Passing the old controller lets Fresco reuse it for a recycled row, and
                    // retaining the image on failure keeps the last image shown if loading fails.
                    val controller = Fresco.newDraweeControllerBuilder()
                        .setLowResImageRequest(lowResRequest!!)
                        .setImageRequest(ImageRequest.fromUri(model.previewUrl))
                        .setOldController(holder.binding.image.controller)
                        .setAutoPlayAnimations(true)
                        .setRetainImageOnFailure(true)
                        .setControllerListener(controllerListener)
                        .build()
                    if (controller != null) {
                        holder.binding.image.controller = controller
                    }
                }
            } else {
                // Any exception from the color or string lookup is swallowed, and the visibility
                // switch below still runs.
                try {
                    holder.binding.run {
                        placeHolder.setBackgroundColor(
                            ContextCompat.getColor(
                                context,
                                R.color.course_bg_default
                            )
                        )
                        placeHolder.setTextColor(
                            ContextCompat.getColor(
                                context,
                                R.color.white
                            )
                        )
                        placeHolder.text = context.getString(R.string.far_fa_image)
                    }
                } catch (e: Exception) {
                }
                holder.binding.image.hide()
                holder.binding.placeHolder.show()
            }

            holder.binding.title.text = model.courseName

            // code to show issue date; a 10 digit value is in seconds and gets padded to milliseconds
            var obtainAt = model.obtainedAt
            // For example "1700000000" becomes "1700000000000", while a 13-digit value is left as
            // is; a non-numeric value makes toLong throw.
            if (obtainAt.length == 10) obtainAt += "000"
            holder.binding.obtainAt.text = java.lang.String.format(
                context.getString(R.string.str_obtained),
                TimeUtility.formatTimeOfByUserDate(obtainAt.toLong())
            )

            // show the validity text unless there is no expiry
            if (model.validity.isNotEmpty() && !model.validity.equals("No Expiry", ignoreCase = true)) {
                // The "No Expiry" check ignores case, so "no expiry" also hides the line.
                holder.binding.validity.text = java.lang.String.format(
                    context.getString(R.string.str_validity),
                    model.validity
                )
                holder.binding.validity.show()
            } else {
                holder.binding.validity.hide()
            }

            // show the certificate status such as expiring soon or expired
            when (model.certificateStatus) {

                // If the certificate is expired then show the 'Expired' text
                2 -> {
                    holder.binding.expiredOn.text = context.getString(R.string.str_expired)
                    holder.binding.expiredOn.show()
                }

                // if the certificate is expiring soon then show its expiringText
                1 -> {
                    holder.binding.expiredOn.text = model.expiringText
                    holder.binding.expiredOn.show()
                }

                // for all other states
                else -> {
                    // The label is hidden explicitly because a recycled holder may still show it
                    // from an earlier row.
                    holder.binding.expiredOn.hide()
                }
            }

            // Click events
            holder.itemView.setOnClickListener { openPreview(this, model, it) }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Only the position one past the last item can be the footer, and it exists only when
        // getItemCount adds it.
        return if (position < dataList.size) VIEW_ITEM else FOOTER_ITEM
    }

    override fun getItemCount(): Int {
        // For example, 5 items with isFooter set give a count of 6, and position 5 is drawn as the
        // footer.
        return if (isFooter) dataList.size + 1 else dataList.size
    }

    internal class CertificateHolder(val binding: CertificateItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Declared inner so the init block can read the adapter's context.
     */
    inner class FooterHolder(val binding: OldFeedsFooterLayoutBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            binding.run {
                oldFeedsId.text = context.getString(R.string.fetch_more)
                MAThemeUtil.setThemColorTextSelector(oldFeedsId)
                MAThemeUtil.setProgressBarColor(oldFeedsFooterProgressbar)
            }
        }
    }

    /**
     * Created on first use and then reused, so the filter's oldConstraint and count persist across
     * searches.
     */
    fun getFilter(): Filter? {
        if (filter == null) {
            filter = CertificateFilter()
        }
        return filter
    }


    inner class CertificateFilter: Filter() {
        /**
         * Holds the constraint of the most recent publishResults call; count holds that call's
         * match count.
         */
        var oldConstraint: CharSequence? = ""
        var count = 0

        @SuppressLint("DefaultLocale")
        override fun performFiltering(constraint: CharSequence): FilterResults {
            // The query is lowercased but not trimmed, so spaces inside it are kept for matching.
            val search = constraint.toString().lowercase(Locale.getDefault())
            val result = FilterResults()
            val filteredDataList = ArrayList<CertificateModel>()
            val size: Int
            // A blank query, meaning only characters at or below a space, restores a full copy of
            // the baseline.
            if (search.trim { it <= ' ' }.isEmpty()) {
                filteredDataList.addAll(dataListOriginal)
                result.values = filteredDataList
                size = dataListOriginal.size
            } else {
                if (!dataListOriginal.isEmpty()) {
                    val itr = dataListOriginal.size
                    for (i in 0 until itr) {
                        val model = dataListOriginal[i]
                        val name = model.courseName.lowercase(Locale.getDefault())
                        // Matching works word by word. For the course "Fire Safety Basics", the
                        // query "saf" matches through "safety" but "ety" does not. A query that
                        // contains a space matches no word, because words are split on spaces.
                        val testArr =
                            name.split(" ").toTypedArray()
                        for (test in testArr) {
                            if (test.startsWith(search) || test.equals(search, ignoreCase = true)) {
                                filteredDataList.add(model)
                                // The break adds each model at most once, even if several of its
                                // words match.
                                break
                            }
                        }
                    }
                }
                result.values = filteredDataList
                size = filteredDataList.size
            }
            result.count = size
            return result
        }

        override fun publishResults(
            constraint: CharSequence,
            results: FilterResults
        ) {
            // If values is null, dataList is left unchanged, but the list is still redrawn.
            if (results.values != null) {
                dataList = results.values as ArrayList<CertificateModel>
                count = results.count
                // An empty result removes the footer row. A later non-empty result does not set it
                // back.
                if (count == 0) isFooter = false
            }
            notifyDataSetChanged()
            oldConstraint = constraint
        }
    }

    internal fun updateViewSize(
        drawView: SimpleDraweeView,
        imageInfo: ImageInfo?
    ) {
        if (imageInfo != null) {
            // For example, an 800×600 image gives an aspect ratio of 1.333, so the view's height
            // follows its width at that ratio.
            drawView.aspectRatio = imageInfo.width.toFloat() / imageInfo.height
        }
    }
}
