/*
 * Shows a list of learning items as cards in a RecyclerView, with an optional extra footer row
 * that asks the listener for more items when it comes on screen. Two lists work together: datalist
 * is what the rows show, and dataListOriginal is an unfiltered copy filled by init and
 * setListData. CourseCatalogFilter reads a locked snapshot of the copy on a worker thread. Its
 * publishResults then swaps datalist and may switch the footer. Each bind sets label text and
 * visibility from the model fields, fromCategory, sectionKey and ConfigurationCache.
 */
package com.ms.engage.ui.learns.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Animatable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Filter

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.image.ImageInfo
import com.facebook.imagepipeline.request.ImageRequest
import com.ms.engage.R
import com.ms.engage.Cache.ConfigurationCache
import com.ms.engage.databinding.LearnLmsChildBinding
import com.ms.engage.databinding.OldFeedsFooterLayoutBinding
import com.ms.engage.model.LearnModel
import com.ms.engage.model.LearnUserModel
import com.ms.engage.ui.learns.LMSActivity
import com.ms.engage.utils.KUtility
import com.ms.engage.utils.MAThemeUtil
import com.ms.engage.utils.TimeUtility
import com.ms.engage.utils.UiUtility
import com.ms.engage.utils.Utility
import com.ms.engage.utils.hide
import com.ms.engage.utils.isShowing
import com.ms.engage.utils.show
import com.ms.engage.widget.TextDrawable
import com.ms.engage.widget.recycler.OnLoadMoreListener

import java.util.ArrayList
import java.util.Locale

/**
 * moreListener and activity are taken as plain constructor parameters and assigned in the init
 * block. datalist is the list the rows show, and both setListData and the filter replace it.
 */
class CourseCatalogAdapter(var sectionKey: String, var datalist: ArrayList<LearnModel>, var context: Context, moreListener: OnLoadMoreListener?, activity: LMSActivity?) :
    RecyclerView.Adapter<RecyclerView.ViewHolder?>() {
    /**
     * Called from onViewAttachedToWindow when the footer row attaches; when null, the footer still
     * shows but asks for nothing.
     */
    private var moreListener: OnLoadMoreListener?
    var isFooter: Boolean = true
    var isShareFragment: Boolean = false
    val activity: LMSActivity?

    var dataListOriginal: ArrayList<LearnModel> = ArrayList()
    private var courseFilter: CourseCatalogFilter? = null
    /**
     * Creates one CourseCatalogFilter on first use and reuses it, so footerHiddenByFilter stays
     * the same across queries.
     */
    val filter: Filter?
        get() {
            if (courseFilter == null) courseFilter = CourseCatalogFilter()
            return courseFilter
        }

    /**
     * datalist becomes the caller's list itself, while dataListOriginal is refilled with the same
     * elements; any earlier filter result is replaced until the filter runs again.
     */
    fun setListData(listData: ArrayList<LearnModel>) {
        datalist = listData
        // Clearing and refilling under the lock means a snapshot taken in performFiltering sees
        // either the old or the new contents, never a half-cleared list.
        synchronized(dataListOriginal) {
            dataListOriginal.clear()
            dataListOriginal.addAll(datalist)
        }
        notifyDataSetChanged()
    }

    /**
     * With 5 items and isFooter on, positions 0 to 4 are VIEW_ITEM and position 5 is FOOTER_ITEM.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position < datalist.size) VIEW_ITEM else FOOTER_ITEM
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val vh: RecyclerView.ViewHolder
        if (viewType == VIEW_ITEM) {
            val binding = LearnLmsChildBinding.inflate(LayoutInflater.from(context), parent, false)
            vh = CourseCatalogViewHolder(binding)
        } else {
            val binding = OldFeedsFooterLayoutBinding.inflate(LayoutInflater.from(context), parent, false)
            vh = FooterHolder(binding)
        }
        return vh
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Footer rows need no per-position binding; their text is set once in FooterHolder's init.
        if (holder !is CourseCatalogViewHolder) {
            return
        }
        val courseCatalogModels = datalist.get(position)
        holder as CourseCatalogViewHolder
        holder.binding.learnLabel.text = courseCatalogModels.name
        // A non-empty imageUrl loads the remote image; otherwise the text placeholder is styled
        // and shown in its place.
        if (courseCatalogModels.imageUrl.isNotEmpty()) {
            hide(holder.binding.placeHolder)
            show(holder.binding.image)
            // Both the intermediate and the final image resize the view to that image's aspect
            // ratio through updateViewSize.
            val controllerListener = object : BaseControllerListener<Any>() {
                override fun onFinalImageSet(id: String, imageInfo: Any?, animatable: Animatable?) {
                    super.onFinalImageSet(id, imageInfo, animatable)
                    updateViewSize(holder.binding.image, imageInfo as ImageInfo?)
                }

                override fun onIntermediateImageSet(id: String, imageInfo: Any?) {
                    super.onIntermediateImageSet(id, imageInfo)
                    updateViewSize(holder.binding.image, imageInfo as ImageInfo?)
                }
            }
            // The low-res request shows the local placeholder drawable while the URL loads, and
            // passing the old controller lets a recycled row reuse it.
            val controller = Fresco.newDraweeControllerBuilder()
                .setLowResImageRequest(ImageRequest.fromUri(UiUtility.resourceToUri(context, R.drawable.placeholder_1))!!)
                .setImageRequest(ImageRequest.fromUri(courseCatalogModels.imageUrl))
                .setOldController(holder.binding.image.controller)
                .setAutoPlayAnimations(true).setRetainImageOnFailure(true)
                .setControllerListener(controllerListener)
                .build()
            if (controller != null)
                holder.binding.image.controller = controller
        } else {
            try {
                // With fewer than three ':' parts, or a colour that Color.parseColor rejects, an
                // exception is thrown partway through styling; the empty catch swallows it, so the
                // placeholder is still shown with whatever styling was applied before the failure.
                if (courseCatalogModels.iconProperty.isNotEmpty()) {
                    // iconProperty is "textColor:backgroundColor:iconName"
                    val itemArr = courseCatalogModels.iconProperty.split(":").toTypedArray()
                    val textColor = itemArr[0]
                    val backColor = itemArr[1]
                    val iconName = itemArr[2]
                    holder.binding.placeHolder.setBackgroundColor(Color.parseColor(backColor))
                    holder.binding.placeHolder.setTextColor(Color.parseColor(textColor))
                    holder.binding.placeHolder.typeface = TextDrawable.getFont(context, iconName)
                    holder.binding.placeHolder.text = Utility.getStringResourceByName(context, iconName)
                } else {
                    holder.binding.placeHolder.setBackgroundColor(ContextCompat.getColor(context, R.color.course_bg_default))
                    holder.binding.placeHolder.setTextColor(ContextCompat.getColor(context, R.color.white))
                    holder.binding.placeHolder.text = context.getString(R.string.far_fa_image)
                }
            } catch (e: Exception) {
            }
            hide(holder.binding.image)
            show(holder.binding.placeHolder)
        }

        // Category mode hides every status row, progress and category label; statusLayout,
        // sessionTitle and enrolledSessionLayout are not touched in this branch.
        if (this.fromCategory) {
            hide(holder.binding.rlProgressBarResume)
            hide(holder.binding.mandatoryLabel)
            hide(holder.binding.electiveLabel)
            hide(holder.binding.dueDays)
            hide(holder.binding.pastDue)
            hide(holder.binding.assignedOn)
            hide(holder.binding.completedOn)
            hide(holder.binding.categoryName)
        } else {
            if (courseCatalogModels.categoryNames.isNotEmpty()) {
                val catNam: String
                // For three categories the label is the first name followed by str_count_more
                // formatted with "2".
                if (courseCatalogModels.categoryNames.size > 1) {
                    val strCatresult = joinCategoryNames(ArrayList(courseCatalogModels.categoryNames.subList(0, 1)))
                    catNam = strCatresult + String.format(context.getString(R.string.str_count_more), (courseCatalogModels.categoryNames.size - 1).toString())
                } else {
                    catNam = joinCategoryNames(courseCatalogModels.categoryNames)
                }
                holder.binding.categoryName.text = catNam
                show(holder.binding.categoryName)
            } else {
                hide(holder.binding.categoryName)
            }
            if (!courseCatalogModels.isMandatory) {
                hide(holder.binding.mandatoryLabel)
            } else {
                show(holder.binding.mandatoryLabel)
            }
            if (!courseCatalogModels.isElective) {
                hide(holder.binding.electiveLabel)
            } else {
                show(holder.binding.electiveLabel)
            }

            // dueIn has priority over pastDue, and the completedOn block below hides both, so
            // these blocks must keep this order.
            if (courseCatalogModels.dueIn.isNotEmpty()) {
                holder.binding.dueDays.text = courseCatalogModels.dueIn
                show(holder.binding.dueDays)
                hide(holder.binding.pastDue)
            } else {
                hide(holder.binding.dueDays)
                if (courseCatalogModels.pastDueDate.isNotEmpty()) {
                    // pastDueDate must be a numeric string, because toLong throws on anything
                    // else; the same holds for assignedOn, completedOn and the session dates.
                    holder.binding.pastDue.text = String.format(context.getString(R.string.str_past_due_date), TimeUtility.formatTimeOfByUserDate(courseCatalogModels.pastDueDate.toLong()))
                    show(holder.binding.pastDue)
                } else {
                    hide(holder.binding.pastDue)
                }
            }

            // Stage 1 never shows the assigned-on date, even when one is present.
            if (courseCatalogModels.stage != 1 && courseCatalogModels.assignedOn.isNotEmpty()) {
                holder.binding.assignedOn.text = String.format(context.getString(R.string.str_assigned_on_date), TimeUtility.formatTimeOfByUserDate(courseCatalogModels.assignedOn.toLong()))
                show(holder.binding.assignedOn)
            } else {
                hide(holder.binding.assignedOn)
            }


            // A completion date wins over the due and past-due rows that the earlier block may
            // have shown.
            if (courseCatalogModels.completedOn.isNotEmpty()) {
                holder.binding.completedOn.text = String.format(context.getString(R.string.str_completed_on_date), TimeUtility.formatTimeOfByUserDate(courseCatalogModels.completedOn.toLong()))
                show(holder.binding.completedOn);
                hide(holder.binding.dueDays)
                hide(holder.binding.pastDue)
            } else {
                hide(holder.binding.completedOn)
            }


            // The progress bar shows only for a non-curriculum item that is not "scorm", is at
            // stage 0 and is not instructor-flagged; courseProgress is written to the bar only in
            // that case.
            if (courseCatalogModels.isCurriculum) {
                hide(holder.binding.rlProgressBarResume)
            } else if (courseCatalogModels.courseType == "scorm" || courseCatalogModels.stage != 0 || courseCatalogModels.isInstructor) {
                hide(holder.binding.rlProgressBarResume)
            } else {
                show(holder.binding.rlProgressBarResume)
                holder.binding.courseProgressbar.progress = courseCatalogModels.courseProgress
            }

            // The enrolled-sessions section swaps the status rows for session details, and because
            // it runs after the progress logic it also hides the bar.
            if (sectionKey == "enrolled_sessions") {
                hide(holder.binding.rlProgressBarResume)
                hide(holder.binding.statusLayout)
                show(holder.binding.sessionTitle)
                show(holder.binding.enrolledSessionLayout)
                holder.binding.sessionTitle.text = String.format(context.getString(R.string.str_enrolled_session_title), ConfigurationCache.lmsSessionLabelSingular, courseCatalogModels.iltSessionModel.iltSessionTitle)
                holder.binding.sessionDate.text = String.format(context.getString(R.string.str_session_date), TimeUtility.formatTimeOfByUserDate(courseCatalogModels.iltSessionModel.iltStartDate.toLong()) + " - " + TimeUtility.formatTimeOfByUserDate(courseCatalogModels.iltSessionModel.iltEndDate.toLong()))
                holder.binding.sessionLocation.text = String.format(context.getString(R.string.str_location), courseCatalogModels.iltSessionModel.iltSessionLocation)
                // Session type "c" (any case) gives classroom and "w" gives webinar; any other
                // value, including empty, gives both joined by a comma.
                val sessionTypeVal: String = if (courseCatalogModels.iltSessionModel.iltSessionType.lowercase(Locale.getDefault()) == "c") {
                    context.getString(R.string.str_session_classroom)
                } else if (courseCatalogModels.iltSessionModel.iltSessionType.lowercase(Locale.getDefault()) == "w") {
                    context.getString(R.string.str_session_webinar)
                } else {
                    context.getString(R.string.str_session_classroom) + "," + context.getString(R.string.str_session_webinar)
                }
                holder.binding.sessionType.text = String.format(context.getString(R.string.str_session_type), ConfigurationCache.lmsSessionLabelSingular, sessionTypeVal)
            } else {
                show(holder.binding.statusLayout)
                hide(holder.binding.sessionTitle)
                hide(holder.binding.enrolledSessionLayout)
            }
        }
        // The delivery label is always shown; its text and colour use the same three-way choice of
        // curriculum first, then instructor-led delivery mode, then self-paced.
        show(holder.binding.selfLearning)

        holder.binding.selfLearning.text= if(courseCatalogModels.isCurriculum) {
            ConfigurationCache.lmsCurriculumLabel
        }
        else if (courseCatalogModels.deliveryMode.isNotEmpty() && courseCatalogModels.deliveryMode == "lms_instructor_led_training") {
            ConfigurationCache.lmsILTLabel
        } else {
            ConfigurationCache.lmsSelfPacedLearningLabel
        }

        // Color.parseColor throws on a malformed configured colour, and nothing here catches it.
        holder.binding.selfLearning.setTextColor(Color.parseColor(if (courseCatalogModels.isCurriculum) {
            ConfigurationCache.lmsCurriculumLabelColor
        }
        else if (courseCatalogModels.deliveryMode.isNotEmpty() && courseCatalogModels.deliveryMode == "lms_instructor_led_training") {
            ConfigurationCache.lmsILTLabelColor
        } else {
            ConfigurationCache.lmsSelfPacedLearningLabelColor
        }))

        // "0h 00m" counts as no duration, so the estimated-time row is hidden for it just as for
        // an empty string.
        if (courseCatalogModels.estimatedDuration.isNotEmpty() && courseCatalogModels.estimatedDuration !="0h 00m") {
            holder.binding.estimatedTimeText.text = courseCatalogModels.estimatedDuration
            show(holder.binding.llEstimatedTime)

        // The separator before the duration shows only when the delivery label is visible.
        if (holder.binding.selfLearning.isShowing()) {
            show(holder.binding.estimatedVertical)
        } else {
            hide(holder.binding.estimatedVertical)
        }


        } else {
            hide(holder.binding.llEstimatedTime)
        }

        // "0" hides credits. A value such as "3::x" shows "3". A value such as "::x" hides the
        // label. A value with no "::" is shown whole.
        if (courseCatalogModels.credits.isNotEmpty() && courseCatalogModels.credits != "0") {
            if (courseCatalogModels.credits.contains("::")) {
                val credits = courseCatalogModels.credits.split("::")
                val creditsCat = credits[0]
                if (creditsCat.isEmpty()) {
                    hide(holder.binding.creditsLabel)
                } else {
                    holder.binding.creditsLabel.text = String.format(context.getString(R.string.str_credits_count), creditsCat)
                    show(holder.binding.creditsLabel)
                }
            } else {
                holder.binding.creditsLabel.text = String.format(context.getString(R.string.str_credits_count), courseCatalogModels.credits)
                show(holder.binding.creditsLabel)
            }
        } else {
            hide(holder.binding.creditsLabel)
        }

        // The listener captures this bind's model, so a recycled row opens the item it was last
        // bound to.
        holder.itemView.setOnClickListener {
            KUtility.openCourseDetail(courseCatalogModels, context)
        }
    }

    /**
     * Uses the list's toString form "[a, b]" and strips every bracket, giving "a, b" from each
     * element's toString; brackets inside the names are removed as well.
     */
    private fun joinCategoryNames(catNames: ArrayList<LearnUserModel>): String {
        return catNames.toString().replace("[", "").replace("]", "")
    }

    override fun getItemCount(): Int {
        return if (isFooter) {
            datalist.size + 1
        } else {
            datalist.size
        }
    }

    /**
     * The footer asks for more each time it attaches, including after scrolling away and back, so
     * the listener must tolerate repeated calls.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        if (holder is FooterHolder) {
            moreListener?.onLoadMore()
        }
    }

    internal inner class CourseCatalogViewHolder(binding: LearnLmsChildBinding) : RecyclerView.ViewHolder(binding.root) {
        val binding: LearnLmsChildBinding = binding

    }

    @SuppressLint("SetTextI18n")
    internal inner class FooterHolder(binding: OldFeedsFooterLayoutBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val binding: OldFeedsFooterLayoutBinding = binding

        /**
         * Footer text and colours are set once when the holder is created, not on each bind.
         */
        init {
            binding.oldFeedsId.text = context.getString(R.string.fetch_more) + " " + ConfigurationCache.lmsCourseLabelPlural
            MAThemeUtil.setThemColorTextSelector(binding.oldFeedsId)
            MAThemeUtil.setProgressBarColor(binding.oldFeedsFooterProgressbar)
        }
    }

    /**
     * Aspect ratio is width divided by height, so a 400x200 image gives 2.0. When both sides are
     * at least 100 the image is stretched with FIT_XY, and otherwise it is centred without
     * upscaling. The division is in floats, so a zero height does not throw.
     */
    internal fun updateViewSize(drawView: SimpleDraweeView, imageInfo: ImageInfo?) {
        if (imageInfo != null) {
            val aspectRatio = imageInfo.width.toFloat() / imageInfo.height
            drawView.aspectRatio = aspectRatio
            if (imageInfo.width >= 100 && imageInfo.height >= 100) {
                drawView.hierarchy.actualImageScaleType = ScalingUtils.ScaleType.FIT_XY
            } else {
                drawView.hierarchy.actualImageScaleType = ScalingUtils.ScaleType.CENTER_INSIDE
            }
        }
    }


    /**
     * Set by the owner before the rows bind; when true, each bind hides the per-user status rows.
     */
    var fromCategory:Boolean=false

    companion object {
        const val VIEW_ITEM: Int = 1
        const val FOOTER_ITEM: Int = 2
    }

    /**
     * Runs after the property initializers, so dataListOriginal already exists when it is filled
     * from the constructor's list.
     */
    init {
        this.moreListener = moreListener
        this.activity = activity
        dataListOriginal.clear()
        dataListOriginal.addAll(datalist)

    }
    @Suppress("UNCHECKED_CAST")
    inner class CourseCatalogFilter : Filter() {
        var oldConstraint: CharSequence? = ""

        /**
         * Holds the size of the last published result.
         */
        var count: Int = 0

        /**
         * Set only when this filter hides a footer that was on, so a footer switched off elsewhere
         * stays off after later matching queries.
         */
        private var footerHiddenByFilter: Boolean = false

        @SuppressLint("DefaultLocale")
        override fun performFiltering(constraint: CharSequence): FilterResults {
            val query: String = constraint.toString().lowercase(Locale.getDefault())
            val results = FilterResults()

            val filterModelList: ArrayList<LearnModel> = ArrayList()
            var filterableString: String
            val source: ArrayList<LearnModel> = synchronized(dataListOriginal) { ArrayList(dataListOriginal) }
            // trim with it <= ' ' removes control characters as well as spaces from both ends
            // before the blank check.
            if (query.trim { it <= ' ' }.isNotEmpty()) {
                if (source.isNotEmpty()) {
                    for (i in source.indices) {
                        val courseCatalogModel: LearnModel = source[i]
                        filterableString = courseCatalogModel.name.lowercase(Locale.getDefault())
                        if (filterableString.lowercase(Locale.getDefault()).contains(query)) {
                            filterModelList.add(courseCatalogModel)
                        }
                    }
                }
                results.values = filterModelList
                results.count = filterModelList.size
                return results
            } else {
                filterModelList.addAll(source)
                results.values = filterModelList
                results.count = source.size
                return results
            }
        }

        /**
         * Zero results switch the footer off, and a later query that finds items switches it back
         * on if this filter was what switched it off.
         */
        override fun publishResults(constraint: CharSequence, results: FilterResults) {
            // Inform the adapter that the filter has been applied
            if (results.values != null) {
                // The filtered list becomes the shown list; dataListOriginal stays whole, so a
                // later blank query restores every item.
                datalist = results.values as ArrayList<LearnModel>
                count = results.count
                // For example, a query with no matches while the footer is on hides it and sets
                // the flag, and the next query that finds anything brings it back.
                if (count == 0) {
                    if (isFooter) footerHiddenByFilter = true
                    isFooter = false
                } else if (footerHiddenByFilter) {
                    isFooter = true
                    footerHiddenByFilter = false
                }
            }
            // Runs even when results.values is null, redrawing the rows from the unchanged
            // datalist.
            notifyDataSetChanged()
            oldConstraint = constraint
        }
    }
}
