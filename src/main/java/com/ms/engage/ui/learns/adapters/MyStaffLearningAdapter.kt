/*
 * Shows a paged list of staff members' learning summaries, with an optional trailing "fetch more"
 * row. Each staff row shows a name, training time and avatar, plus either a no-activity panel or
 * course counts built as HTML with grey numbers. Tapping a staff row opens that person's profile
 * on the learning tab. Whenever the footer row attaches to the window, the load-more listener is
 * called, and the caller hands the new full list back through setListData. isFooter decides
 * whether that footer row exists, so setting it false removes the load-more trigger.
 */
package com.ms.engage.ui.learns.adapters

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.facebook.drawee.view.SimpleDraweeView
import com.ms.engage.Cache.Cache
import com.ms.engage.Cache.ConfigurationCache
import com.ms.engage.Engage
import com.ms.engage.R
import com.ms.engage.databinding.MyStaffLearningItemBinding
import com.ms.engage.databinding.OldFeedsFooterLayoutBinding
import com.ms.engage.model.MyStaffLearningModel
import com.ms.engage.ui.BaseActivity
import com.ms.engage.ui.ColleagueProfileView
import com.ms.engage.ui.SelfProfileView
import com.ms.engage.utils.Constants
import com.ms.engage.utils.KUtility
import com.ms.engage.utils.UiUtility
import com.ms.engage.utils.Utility
import com.ms.engage.utils.hide
import com.ms.engage.utils.show
import com.ms.engage.widget.recycler.OnLoadMoreListener

class MyStaffLearningAdapter(var dataList: ArrayList<MyStaffLearningModel>, var context: Context, private val moreListener: OnLoadMoreListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds a copy of the last list given; setListData refills dataList from this copy.
     */
    var dataListOriginal = ArrayList<MyStaffLearningModel>()
    /**
     * When true, one extra position after the data is used for the footer.
     */
    var isFooter: Boolean = true

    init {
        dataListOriginal.clear()
        dataListOriginal.addAll(dataList)
        // Stored in the companion, so every instance shares the pixel size of 50dp, and the most
        // recently created adapter sets it.
        dp50 = UiUtility.dpToPx(context, 50)
    }

    override fun getItemCount(): Int {
        // Example: 10 staff with the footer gives 11 positions, and position 10 is the footer.
        return if (isFooter)
            dataList.size + 1
        else
            dataList.size
    }

    override fun getItemViewType(position: Int): Int {
        // Any position at or past the data size is the footer, and getItemCount adds at most one
        // such position.
        return if (position < dataList.size) {
            VIEW_ITEM
        } else {
            FOOTER_ITEM
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Footer holders get nothing here, because their text is set once when they are created.
        if (holder is TranscriptHolder) {
            val model = dataList[position]
            holder.binding.name.text = model.name
            // Example: 2 hours and 5 minutes is shown as a bold "2hr 5min" inside the formatted
            // training-time string.
            holder.binding.trainingTime.text = KUtility.fromHtml(
                String.format(
                    context.getString(R.string.str_staff_training_time),
                    "<b>${model.trainigTimeHr}hr ${model.trainigTimeMin}min</b>"
                )
            )
            processView(holder.binding.profileImg, position)

            // Both panels are set on every bind because holders are reused between rows with and
            // without activity.
            if (model.noLearnerActivity) {
                holder.binding.myLearnHeaderLayout.hide()
                holder.binding.nolearnerLayout.show()
            } else {
                holder.binding.myLearnHeaderLayout.show()
                holder.binding.nolearnerLayout.hide()
                // Each count line formats the configured plural course label into its string and
                // appends the count in grey.
                holder.binding.tvAssignedCourses.text =
                    KUtility.fromHtml(
                            String.format(context.getString(R.string.str_assigned_courses), ConfigurationCache.lmsCourseLabelPlural) +
                                    " <font color='${Constants.COLOR_GREY}'>${model.assignedCourses}</font>"
                    )

                holder.binding.tvCompletedCourses.text = KUtility.fromHtml(
                    String.format(context.getString(R.string.str_completed_courses), ConfigurationCache.lmsCourseLabelPlural) +
                            " <font color='${Constants.COLOR_GREY}'>${model.completedCourses}</font>"
                )

                // Here the count is passed as the second format argument. Its grey font tag opens
                // inside that argument and is closed after the whole formatted string.
                holder.binding.tvOverDueCourses.text = KUtility.fromHtml(
                    "${String.format(context.getString(R.string.str_overdue_courses), ConfigurationCache.lmsCourseLabelPlural, "<font color='${Constants.COLOR_GREY}'>${model.overdueCourses}")}</font>"
                )

                holder.binding.tvInProgressCourses.text = KUtility.fromHtml(
                    String.format(context.getString(R.string.str_in_progress_courses), ConfigurationCache.lmsCourseLabelPlural) +
                            " <font color='${Constants.COLOR_GREY}'>${model.inprogressCourses}</font>"
                )

                // This line takes no course label, only the certificate count.
                holder.binding.tvCertificatesEarned.text = KUtility.fromHtml(
                    context.getString(R.string.str_certificates_earned) + " <font color='${Constants.COLOR_GREY}'>${model.certificatesEarned}</font>"
                )
            }
            // The listener is reset on every bind so that a reused holder opens the profile of its
            // current row.
            holder.itemView.setOnClickListener { openProfile(model, this, it) }
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_ITEM -> {
                val binding = MyStaffLearningItemBinding.inflate(LayoutInflater.from(context), parent, false)
                TranscriptHolder(binding)
            }
            else -> {
                val binding =
                    OldFeedsFooterLayoutBinding.inflate(LayoutInflater.from(context), parent, false)
                FooterHolder(binding)
            }
        }
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        if (holder is FooterHolder) {
            // This fires each time the footer attaches, so scrolling it away and back can request
            // the same page again.
            moreListener.onLoadMore()
        }
    }

    class TranscriptHolder(val binding: MyStaffLearningItemBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Declared inner so that it can read the adapter's context.
     */
    inner class FooterHolder(val binding: OldFeedsFooterLayoutBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.oldFeedsId.text = context.getString(R.string.fetch_more)
        }
    }

    /**
     * Fills the avatar for the row at position. The image is made circular only when the photo
     * shape setting is 2 and rounding params exist, and it is never set back to square. The
     * placeholder is drawn from the person's name at dp50 pixels.
     */
    fun processView(image: SimpleDraweeView?, position: Int) {
        if (image != null) {
            val model = dataList[position]
            image.visibility = View.VISIBLE
            if (Utility.getPhotoShape(context) == 2) { // Circular
                val roundingParams = image.hierarchy.roundingParams
                if (roundingParams != null) {
                    roundingParams.roundAsCircle = true
                    image.hierarchy.roundingParams = roundingParams
                }
            }

            image.hierarchy.setPlaceholderImage(
                Cache.getDefaultDrawableFromSenderName(
                    context,
                    model.name,
                    dp50
                )
            )
            if (model.profileImg.isNotEmpty() && !Utility.isDefaultPhoto(model.profileImg))
                // Spaces in the URL are encoded as %20. Default or empty photos get an empty URI
                // instead, so a reused view does not keep the previous person's URI.
                image.setImageURI(model.profileImg.replace(" ".toRegex(), "%20"))
            else
                image.setImageURI("")

        }
    }

    /**
     * The new data is copied into the original list before dataList is cleared, so passing
     * dataList itself still works. dataList is the caller's own list object, which is cleared and
     * refilled in place.
     */
    fun setListData(listData: ArrayList<MyStaffLearningModel>) {
        dataListOriginal.clear()
        dataListOriginal.addAll(listData)
        dataList.clear()
        dataList.addAll(dataListOriginal)
        notifyDataSetChanged()
    }

    companion object {
        const val VIEW_ITEM = 1
        const val FOOTER_ITEM = 2
        /**
         * Stays 50 until the first adapter converts 50dp to pixels.
         */
        var dp50 = 50

        /**
         * A tap on a staff row (also StaffLearningClickListener kind 0): opens the person's
         * profile on its learning tab, the user's own profile for their own row.
         */
        @JvmStatic
        fun openProfile(model: MyStaffLearningModel, adapter: MyStaffLearningAdapter, view: android.view.View) {
            val felixId = model.id
            val intent: Intent
            // The own-profile check compares ids ignoring case.
            if (felixId.equals(Engage.felixId, ignoreCase = true)) {
                intent = Intent(adapter.context, SelfProfileView::class.java)

            } else {
                intent = Intent(adapter.context, ColleagueProfileView::class.java)
            }

            intent.putExtra("felixId", felixId)
            // Tab 1 together with openLearnModule opens the profile on its learning section.
            intent.putExtra("currentTabNumber", 1)
            intent.putExtra("openLearnModule", true)
            intent.putExtra("FROM_LINK", true)
            // The flag is set only when the context is a BaseActivity. Other contexts just start
            // the activity.
            if (adapter.context is BaseActivity)
                (adapter.context as BaseActivity).isActivityPerformed = true
            adapter.context.startActivity(intent)
        }
    }

}
