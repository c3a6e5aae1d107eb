/*
 * Feeds an expandable RecyclerView list of learning sections, each a header row with its courses
 * as child rows. The constructor copies the given sections into dataList and hands that same list
 * to the base ExpandableRecyclerAdapter; setListData later refills it in place and redraws the
 * whole list. A section header shows its name and count and, above three items, a view-all control
 * that calls back through OnViewAllCourse. Course rows are bound from LearnModel fields: image or
 * icon placeholder, tags, dates, credits, delivery mode and, for rows in the enrolled_sessions
 * section, session details. Long presses store the row's course in selectedModel.
 */
package com.ms.engage.ui.learns.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Animatable
import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.drawee.controller.ControllerListener
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.image.ImageInfo
import com.facebook.imagepipeline.request.ImageRequest
import com.ms.engage.R
import com.ms.engage.Cache.ConfigurationCache
import com.ms.engage.databinding.LearnLmsChildBinding
import com.ms.engage.databinding.SectionLmsHeaderBinding
import com.ms.engage.model.LearnModel
import com.ms.engage.model.LearnSectionModel
import com.ms.engage.model.LearnUserModel
import com.ms.engage.utils.KUtility
import com.ms.engage.utils.MAThemeUtil
import com.ms.engage.utils.TimeUtility
import com.ms.engage.utils.UiUtility
import com.ms.engage.utils.Utility
import com.ms.engage.utils.hide
import com.ms.engage.utils.isShowing
import com.ms.engage.utils.show
import com.ms.engage.widget.TextDrawable
import com.ms.engage.widget.expandablerecyclerview.Adapter.ExpandableRecyclerAdapter
import com.ms.engage.widget.expandablerecyclerview.Model.ParentListItem
import com.ms.engage.widget.expandablerecyclerview.ViewHolder.ChildViewHolder
import com.ms.engage.widget.expandablerecyclerview.ViewHolder.ParentViewHolder

import java.util.Locale

/**
 * The caller's list is copied into dataList, so later changes to it reach the adapter only through
 * setListData. The base class is built with an empty list and gets dataList in init.
 */
class LMSAdapter(
    data: ArrayList<LearnSectionModel>,
    var context: Context,
    private var onViewAllCourse: OnViewAllCourse?
) : ExpandableRecyclerAdapter<LMSAdapter.SectionViewHolder, LMSAdapter.LearningViewHolder>(ArrayList()) {

    /**
     * The list the base adapter renders. setListData mutates this same instance rather than
     * replacing it, and child binding scans it to find a row's section.
     */
    var dataList: ArrayList<LearnSectionModel> = ArrayList()
    /**
     * Course of the last long-pressed row, set by the row's long-click listener and by
     * onChildLongClick. Nothing in this class clears it.
     */
    var selectedModel: LearnModel? = null
    /**
     * Rewritten on every child bind, so it only reflects the most recently bound row.
     */
    private var enrolledMode = false

    /**
     * Runs after the property initializers above, so dataList already exists when it is filled and
     * passed to setData.
     */
    init {
        setFooter(false)
        setHeader(false)
        dataList.addAll(data)
        super.setData(dataList)
    }

    /**
     * Header and footer rows are switched off in init by setHeader(false) and setFooter(false), so
     * these bind hooks are left empty.
     */
    override fun onBindFooterViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {

    }

    override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {

    }

    override fun onBindParentViewHolder(
        parentViewHolder: SectionViewHolder?,
        position: Int,
        parentListItem: ParentListItem?
    ) {
        // The cast assumes every parent item is a LearnSectionModel. A section named Design with
        // count 5 is titled "Design (5)".
        val sectionModel = parentListItem as LearnSectionModel
        val questionListTitle = sectionModel.name + " (" + sectionModel.count + ")"
        parentViewHolder!!.binding.sectionLabel.text = questionListTitle
        // Count 5 shows the label and view-all. Count 0 hides the label entirely. Counts 1 to 3,
        // and any negative count, show the label without view-all.
        if (sectionModel.count>3) {
            show(parentViewHolder.binding.sectionLabel)
            show(parentViewHolder.binding.viewAll)
            MAThemeUtil.setTextViewThemeColor(parentViewHolder.binding.viewAll)
            parentViewHolder.binding.viewAll.setOnClickListener {
                // When a section has more than three items, onViewAllCourse must be set; the !!
                // throws NullPointerException on tap otherwise.
                onViewAllCourse!!.onViewAllClick(sectionModel)
            }
        } else if(sectionModel.count == 0){
            hide(parentViewHolder.binding.sectionLabel)
            hide(parentViewHolder.binding.viewAll)
        }else {
            show(parentViewHolder.binding.sectionLabel)
            hide(parentViewHolder.binding.viewAll)
        }
        // Clears any click listener on the header's root view; only the view-all control gets a
        // handler here.
        parentViewHolder.itemView.setOnClickListener(null)
    }

    /**
     * Header and footer are disabled in init, so no holder is created for them.
     */
    override fun onCreateFooterHolder(holder: ViewGroup?): RecyclerView.ViewHolder? {
        return null
    }

    override fun onCreateHeaderHolder(holder: ViewGroup?): RecyclerView.ViewHolder? {
        return null
    }

    /**
     * Inflated with attachToRoot false, so the RecyclerView attaches the row itself.
     */
    override fun onCreateParentViewHolder(parentViewGroup: ViewGroup?): SectionViewHolder {
        val binding = SectionLmsHeaderBinding.inflate(
            LayoutInflater.from(context), parentViewGroup, false
        )
        return SectionViewHolder(binding)
    }

    override fun onCreateChildViewHolder(childViewGroup: ViewGroup?): LearningViewHolder {
        val binding = LearnLmsChildBinding.inflate(
            LayoutInflater.from(context), childViewGroup, false
        )
        return LearningViewHolder(binding)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindChildViewHolder(
        childViewHolder: LearningViewHolder?,
        position: Int,
        childListItem: Any?
    ) {
        // The cast assumes every child item is a LearnModel.
        val childModel = childListItem as LearnModel
        childViewHolder!!.binding.learnLabel.text = childModel.name

        //Tint the progress layer with the theme color
        val progressbarLayerDrawable =
            childViewHolder.binding.courseProgressbar.progressDrawable as LayerDrawable

        // The progress layer must be a ClipDrawable, or the cast throws ClassCastException. SRC_IN
        // keeps the layer's shape and replaces its colour with theme_color.
        val progressBarDrawableClip: Drawable = progressbarLayerDrawable.findDrawableByLayerId(android.R.id.progress) as ClipDrawable
        progressBarDrawableClip.colorFilter = PorterDuffColorFilter(
            ContextCompat.getColor(
                context, R.color.theme_color
            ), PorterDuff.Mode.SRC_IN
        )

        //Image
        if (childModel.imageUrl.isNotEmpty()) {
            hide(childViewHolder.binding.placeHolder)
            show(childViewHolder.binding.image)
            // Resizing runs on both intermediate and final images, so the view's aspect ratio
            // follows each image as it arrives.
            val controllerListener: ControllerListener<Any?> =
                object : BaseControllerListener<Any?>() {
                    override fun onFinalImageSet(id: String, imageInfo: Any?, animatable: Animatable?) {
                        super.onFinalImageSet(id, imageInfo, animatable)
                        updateViewSize(childViewHolder.binding.image, imageInfo as ImageInfo?)
                    }

                    override fun onIntermediateImageSet(
                        id: String,
                        imageInfo: Any?
                    ) {
                        super.onIntermediateImageSet(id, imageInfo)
                        updateViewSize(childViewHolder.binding.image, imageInfo as ImageInfo?)
                    }
                }
            // placeholder_1 is shown as the low-res image while the URL loads. setOldController
            // lets a recycled row reuse its existing controller. setRetainImageOnFailure keeps the
            // last shown image if the request fails.
            val controller = Fresco.newDraweeControllerBuilder()
                .setLowResImageRequest(
                    ImageRequest.fromUri(
                        UiUtility.resourceToUri(
                            context, R.drawable.placeholder_1
                    ))!!)
                .setImageRequest(
                    ImageRequest.fromUri(childModel.imageUrl))
                .setOldController(childViewHolder.binding.image.controller)
                .setAutoPlayAnimations(true)
                .setRetainImageOnFailure(true)
                .setControllerListener(controllerListener)
                .build()

            if (controller != null) {
                childViewHolder.binding.image.controller = controller
            }
        } else {
            try {
                if (childModel.iconProperty.isNotEmpty()) {
                    // Icon property is "textColor:backgroundColor:iconName"
                    val split = childModel.iconProperty.split(":")
                    // Fewer than three ':' parts throws IndexOutOfBoundsException, and a bad
                    // colour makes Color.parseColor throw. The catch below then shows the default
                    // placeholder, as an empty property does.
                    val color = split[0]
                    val bgColor = split[1]
                    val iconName = split[2]
                    childViewHolder.binding.placeHolder.setBackgroundColor(Color.parseColor(bgColor))
                    childViewHolder.binding.placeHolder.setTextColor(Color.parseColor(color))
                    childViewHolder.binding.placeHolder.setTypeface(
                        TextDrawable.getFont(
                            context, iconName
                        )
                    )
                    // The same iconName picks both the font from TextDrawable.getFont and the
                    // string resource drawn as the glyph.
                    childViewHolder.binding.placeHolder.text = Utility.getStringResourceByName(context, iconName)
                } else {
                    // No icon property: default course background, white text and the far_fa_image
                    // glyph, the same as the catch branch below.
                    childViewHolder.binding.placeHolder.setBackgroundColor(
                        ContextCompat.getColor(
                            context, R.color.course_bg_default
                        )
                    )
                    childViewHolder.binding.placeHolder.setTextColor(
                        ContextCompat.getColor(
                            context, R.color.white
                        )
                    )
                    childViewHolder.binding.placeHolder.text =
                        context.getString(R.string.far_fa_image)
                }
            } catch (e: Exception) {
                childViewHolder.binding.placeHolder.setBackgroundColor(ContextCompat.getColor(context, R.color.course_bg_default))
                childViewHolder.binding.placeHolder.setTextColor(ContextCompat.getColor(context, R.color.white))
                childViewHolder.binding.placeHolder.text = context.getString(R.string.far_fa_image)
            }
            // Reached whether the icon setup succeeded or fell into the catch, so an image-less
            // row always shows the placeholder.
            hide(childViewHolder.binding.image)
            show(childViewHolder.binding.placeHolder)
        }

        //Mandatory and Elective Tag
        if (!childModel.isMandatory)
            // Each flag both shows and hides its label, so a recycled row never keeps a tag from
            // the course it showed before.
            hide(childViewHolder.binding.mandatoryLabel)
        else
            show(childViewHolder.binding.mandatoryLabel)

        if (!childModel.isElective)
            hide(childViewHolder.binding.electiveLabel)
        else
            show(childViewHolder.binding.electiveLabel)

        if (childModel.categoryNames.isNotEmpty()) {
            // Only the first category name is spelled out. Three categories give the first name
            // plus str_count_more filled with "2"; a single category gives just its name.
            val categoryLabel = if (childModel.categoryNames.size > 1) {
                val categories = joinNames(
                    ArrayList(
                        childModel.categoryNames.subList(
                            0, 1
                        )
                    )
                )
                val moreText =
                    String.format(context.getString(R.string.str_count_more), (childModel.categoryNames.size - 1).toString())
                categories + moreText
            } else {
                joinNames(childModel.categoryNames)
            }

            childViewHolder.binding.categoryName.text = categoryLabel
            show(childViewHolder.binding.categoryName)
        } else hide(childViewHolder.binding.categoryName)
        // A due-in text wins over past-due. pastDueDate is read only when dueIn is empty and must
        // be a numeric string, because toLong throws NumberFormatException otherwise.
        if (childModel.dueIn.isNotEmpty()) {
            childViewHolder.binding.dueDays.text = childModel.dueIn
            show(childViewHolder.binding.dueDays)
            hide(childViewHolder.binding.pastDue)
        } else {
            hide(childViewHolder.binding.dueDays)
            if (childModel.pastDueDate.isNotEmpty()){
                childViewHolder.binding.pastDue.text = String.format(context.getString(R.string.str_past_due_date),
                    TimeUtility.formatTimeOfByUserDate(childModel.pastDueDate.toLong()))
                show(childViewHolder.binding.pastDue)
            } else hide(childViewHolder.binding.pastDue)
        }

        // The assigned date is hidden for stage 1 even when assignedOn is set. Otherwise
        // assignedOn must parse as a Long.
        if (childModel.stage != 1 && childModel.assignedOn.isNotEmpty()) {
            childViewHolder.binding.assignedOn.text = String.format(context.getString(R.string.str_assigned_on_date),
                TimeUtility.formatTimeOfByUserDate(childModel.assignedOn.toLong()))
            show(childViewHolder.binding.assignedOn)
        } else hide(childViewHolder.binding.assignedOn)

        // This check comes after the due block, so a completed course hides the due and past-due
        // views that were just shown.
        if (childModel.completedOn.isNotEmpty()) {
            childViewHolder.binding.completedOn.text = String.format(context.getString(R.string.str_completed_on_date),
                TimeUtility.formatTimeOfByUserDate(childModel.completedOn.toLong()))
            show(childViewHolder.binding.completedOn)
            hide(childViewHolder.binding.dueDays)
            hide(childViewHolder.binding.pastDue)
        } else hide(childViewHolder.binding.completedOn)

        // The delivery label is always visible; the branches below only set its text and colour.
        // Each colour string from ConfigurationCache must parse with Color.parseColor, which
        // throws IllegalArgumentException otherwise.
        show(childViewHolder.binding.selfLearning)
        if (childModel.isCurriculum) {
            childViewHolder.binding.selfLearning.text = ConfigurationCache.lmsCurriculumLabel
            childViewHolder.binding.selfLearning.setTextColor(Color.parseColor(ConfigurationCache.lmsCurriculumLabelColor))
            hide(childViewHolder.binding.rlProgressBarResume)
        } else if (childModel.deliveryMode.isNotEmpty() && childModel.deliveryMode == "lms_instructor_led_training") {
            childViewHolder.binding.selfLearning.text = ConfigurationCache.lmsILTLabel
            childViewHolder.binding.selfLearning.setTextColor(Color.parseColor(ConfigurationCache.lmsILTLabelColor))
            hide(childViewHolder.binding.rlProgressBarResume)
        } else {
            childViewHolder.binding.selfLearning.text = ConfigurationCache.lmsSelfPacedLearningLabel
            childViewHolder.binding.selfLearning.setTextColor(Color.parseColor(ConfigurationCache.lmsSelfPacedLearningLabelColor))
            // The resume progress bar appears only for a self-paced course that is not scorm, is
            // at stage 0 and is not taught by the user. courseProgress is passed to the bar
            // unchanged.
            if (childModel.courseType != "scorm" && childModel.stage == 0 && !childModel.isInstructor){
                show(childViewHolder.binding.rlProgressBarResume)
                childViewHolder.binding.courseProgressbar.progress = childModel.courseProgress
            }else hide(childViewHolder.binding.rlProgressBarResume)

        }

        //Time of each course
        if (childModel.estimatedDuration.isNotEmpty() && childModel.estimatedDuration != "0h 00m") {

            // A duration of "0h 00m" counts as none, like an empty one. The vertical divider next
            // to it follows the visibility of the selfLearning label.
            childViewHolder.binding.estimatedTimeText.text = childModel.estimatedDuration
            show(childViewHolder.binding.llEstimatedTime)
            if (isShowing(childViewHolder.binding.selfLearning))
                show(childViewHolder.binding.estimatedVertical)
            else
                hide(childViewHolder.binding.estimatedVertical)
        } else
            hide(childViewHolder.binding.llEstimatedTime)

        if (childModel.credits.isNotEmpty() && childModel.credits != "0"){
            // Credits "5::10" show "5", "::10" hides the label, and "7" shows "7". A value of "0"
            // or an empty value hides the label.
            if(childModel.credits.contains("::")){
                val credits = childModel.credits.split("::")
                val completeCredits= credits[0]
                if (completeCredits.isEmpty())
                    hide(childViewHolder.binding.creditsLabel)
                else{
                    childViewHolder.binding.creditsLabel.text = String.format(context.getString(R.string.str_credits_count), completeCredits)
                    show(childViewHolder.binding.creditsLabel)
                }
            } else {
                childViewHolder.binding.creditsLabel.text = String.format(context.getString(R.string.str_credits_count), childModel.credits)
                show(childViewHolder.binding.creditsLabel)
            }
        }else {
            hide(childViewHolder.binding.creditsLabel)
        }
        // Returns false, so the long press is not consumed and later long-click handling still
        // runs. The listener is removed again in onViewRecycled.
        childViewHolder.itemView.setOnLongClickListener {
            selectedModel = childModel
            false
        }
        // Same action as the companion's onChildClick.
        childViewHolder.itemView.setOnClickListener {
            KUtility.openCourseDetail(childModel, context)
        }
        
        // Enrolled sessions show the session details instead of the course status. The row's own
        // section decides, whichever section header was bound last.
        enrolledMode = dataList.any { it.keyName == "enrolled_sessions" && it.courses.contains(childModel) }
        // The enrolled branch runs last, so its hides override the progress bar and category views
        // set earlier in this bind.
        if (enrolledMode) {
            hide(childViewHolder.binding.rlProgressBarResume)
            hide(childViewHolder.binding.categoryName)
            hide(childViewHolder.binding.statusLayout)
            show(childViewHolder.binding.sessionTitle)
            show(childViewHolder.binding.enrolledSessionLayout)
            // A null or empty session field counts as absent, because ?.isNotEmpty() == true is
            // false for null. Absent title and date texts are cleared rather than hidden.
            if (childModel.iltSessionModel.iltSessionTitle?.isNotEmpty() == true)
                childViewHolder.binding.sessionTitle.text = String.format(context.getString(R.string.str_enrolled_session_title), ConfigurationCache.lmsSessionLabelSingular, childModel.iltSessionModel.iltSessionTitle)
            else
                childViewHolder.binding.sessionTitle.text = ""
            // A date range needs both start and end, each a numeric string. It shows as "start -
            // end", formatted without timezone.
            if (childModel.iltSessionModel.iltStartDate?.isNotEmpty() == true && childModel.iltSessionModel.iltEndDate?.isNotEmpty() == true)
                childViewHolder.binding.sessionDate.text = String.format(
                    context.getString(R.string.str_session_date),
                    TimeUtility.formatTimeOfByUserDateWithoutTimezone(childModel.iltSessionModel.iltStartDate.toString().toLong()) + " - " +TimeUtility.formatTimeOfByUserDateWithoutTimezone(childModel.iltSessionModel.iltEndDate.toString().toLong()))
            else
                childViewHolder.binding.sessionDate.text = ""
            if (childModel.iltSessionModel.iltSessionLocation?.isNotEmpty() == true) {
                val locationLabel = String.format(context.getString(R.string.str_location), childModel.iltSessionModel.iltSessionLocation)
                childViewHolder.binding.sessionLocation.text = locationLabel
                show(childViewHolder.binding.sessionLocation)
            } else
                hide(childViewHolder.binding.sessionLocation)
            if (childModel.iltSessionModel.iltSessionUrl?.isNotEmpty() == true) {
                val urlLabel = String.format(context.getString(R.string.str_url), childModel.iltSessionModel.iltSessionUrl)
                childViewHolder.binding.sessionUrl.text = urlLabel
                show(childViewHolder.binding.sessionUrl)
            } else
                hide(childViewHolder.binding.sessionUrl)
            // The type is matched case-insensitively: "c" is classroom, "w" is webinar, and any
            // other value, including empty, lists both joined by ", ".
            val type = when(childModel.iltSessionModel.iltSessionType.lowercase(Locale.getDefault())) {
                "c" -> context.getString(R.string.str_session_classroom)
                "w" -> context.getString(R.string.str_session_webinar)
                else -> context.getString(R.string.str_session_classroom).plus(", ").plus(context.getString(R.string.str_session_webinar))
            }
            childViewHolder.binding.sessionType.text = String.format(context.getString(R.string.str_session_type), ConfigurationCache.lmsSessionLabelSingular, type)
        } else {
            // Restores the status layout and hides the session views a recycled enrolled row may
            // have left visible.
            show(childViewHolder.binding.statusLayout)
            hide(childViewHolder.binding.sessionTitle)
            hide(childViewHolder.binding.enrolledSessionLayout)
        }

    }

    /**
     * Builds the list's toString and strips the brackets. A one-element list that prints as
     * "[Safety]" yields "Safety"; each element's text comes from LearnUserModel.toString.
     */
    private fun joinNames(names: ArrayList<LearnUserModel>): String {
        val strArray = names.toString()
        return strArray.replace("[", "")
            .replace("]", "")
    }

    /**
     * The long-click listener is dropped here and set again on the next child bind.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        holder.itemView.setOnLongClickListener(null)
        super.onViewRecycled(holder)
    }

    /**
     * Refills the existing dataList instance, hands it to the base adapter again and redraws every
     * row, including header expansion state.
     */
    fun setListData(listData: ArrayList<LearnSectionModel>) {
        this.dataList.clear()
        this.dataList.addAll(listData)
        super.setData(dataList)
        this.notifyDataSetChanged()
    }

    /**
     * Row holders only expose the view binding. Every field is set in the adapter's bind methods.
     */
    inner class LearningViewHolder(val binding: LearnLmsChildBinding) : ChildViewHolder(binding.root)

    inner class SectionViewHolder(val binding: SectionLmsHeaderBinding) :
        ParentViewHolder(binding.root)

    /**
     * Updates the view changing the size of the drawable injecting the size of
     * the actual loaded image. This avoids to pre-define the size of the views.
     */
    internal fun updateViewSize(
        drawView: SimpleDraweeView,
        imageInfo: ImageInfo?
    ) {
        /**
         * A 200×100 image gives aspect ratio 2.0 and FIT_XY. An 80×200 image gives 0.4 and
         * CENTER_INSIDE, because both sides must be at least 100 to stretch. A null imageInfo
         * leaves the view unchanged.
         */
        if (imageInfo != null) {
            drawView.aspectRatio =
                imageInfo.width.toFloat() / imageInfo.height.toFloat()
            val scaleType =
                if (imageInfo.width >= 100 && imageInfo.height >= 100) {
                    ScalingUtils.ScaleType.FIT_XY
                } else {
                    ScalingUtils.ScaleType.CENTER_INSIDE
                }
            drawView.hierarchy.actualImageScaleType = scaleType
        }
    }

    companion object {
        @JvmStatic
        fun onChildClick(model: LearnModel, adapter: LMSAdapter, view: android.view.View) = KUtility.openCourseDetail(model, adapter.context)
        /** A long press on a course row (LmsLongClickListener): records the row's course as selectedModel. */
        @JvmStatic
        fun onChildLongClick(adapter: LMSAdapter, model: LearnModel, view: android.view.View) {
            adapter.selectedModel = model
        }
        /**
         * Same call as the header's view-all listener, with the same requirement that
         * onViewAllCourse is set.
         */
        @JvmStatic
        fun onViewAllClicked(adapter: LMSAdapter, section: LearnSectionModel, view: android.view.View) = adapter.onViewAllCourse!!.onViewAllClick(section)
    }
}
