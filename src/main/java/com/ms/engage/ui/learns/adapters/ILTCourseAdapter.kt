/*
 * Turns a list of instructor-led sessions into rows showing title, date range and, when present,
 * location, link and presenter, plus enroll or cancel controls. Whether those controls appear
 * depends on the course-level LearnModel, while each row's own session decides which button shows
 * and whether it can be tapped. Button taps go back through EnrollSessionClickListener with true
 * for enroll and false for cancel, and the companion function sends the same cancel callback.
 * Every optional view is explicitly shown or hidden on each bind, so a recycled row never keeps a
 * previous session's state.
 */
package com.ms.engage.ui.learns.adapters

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.DrawableContainer
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.ms.engage.R
import com.ms.engage.Cache.ConfigurationCache
import com.ms.engage.databinding.IltSessionItemBinding
import com.ms.engage.model.ILTSessionModel
import com.ms.engage.model.LearnModel
import com.ms.engage.utils.TimeUtility
import com.ms.engage.utils.Utility
import com.ms.engage.utils.hide
import com.ms.engage.utils.show

/**
 * context is dereferenced with !! during binding, so it must be set before rows are bound;
 * learnModel is shared by all rows, while sessionList is read by position.
 */
class ILTCourseAdapter(
    var context: Context?,
    private val learnModel: LearnModel,
    private var sessionList: ArrayList<ILTSessionModel>,
    private var enrollSessionClickListener: EnrollSessionClickListener?
) :
    RecyclerView.Adapter<ILTCourseAdapter.ItemViewHolder>() {

    class ItemViewHolder(val binding: IltSessionItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val binding = IltSessionItemBinding.inflate(LayoutInflater.from(context), parent, false)
        return ItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val sesionModel = sessionList[position]

        holder.binding.sessionTitle.text = sesionModel.iltSessionTitle

        // Both dates are strings parsed with toLong, so a non-numeric value throws here; the two
        // formatted dates are joined as "start - end" and placed into the str_session_date
        // pattern.
        holder.binding.sessionDate.text = String.format(context!!.getString(R.string.str_session_date),
            TimeUtility.formatTimeOfByUserDateWithoutTimezone(sesionModel.iltStartDate.toLong()) + " - " + TimeUtility.formatTimeOfByUserDateWithoutTimezone(sesionModel.iltEndDate.toLong()))

        if (sesionModel.iltSessionLocation.isNullOrEmpty()) {
            holder.binding.sessionLocation.hide()
        } else {
            holder.binding.sessionLocation.text =
                String.format(context!!.getString(R.string.str_location), sesionModel.iltSessionLocation)
            holder.binding.sessionLocation.show()
        }

        if (sesionModel.iltSessionUrl.isNullOrEmpty()) {
            holder.binding.sessionURL.hide()
        } else {

            // The link becomes tappable only when the course-level session model carries a session
            // id; otherwise the URL is shown as plain formatted text with no movement method set.
            if (learnModel.iltSessionModel.iltSessionId.isNullOrEmpty()) {
                holder.binding.sessionURL.text =
                    String.format(
                        context!!.getString(R.string.str_url),
                        sesionModel.iltSessionUrl
                    )
            } else {
                holder.binding.sessionURL.text =
                    Utility.linkifyHtml(
                        String.format(
                            context!!.getString(R.string.str_url),
                            sesionModel.iltSessionUrl
                        ), Linkify.ALL
                    )
                // LinkMovementMethod is what lets the spans produced by linkifyHtml respond to
                // taps.
                holder.binding.sessionURL.movementMethod = LinkMovementMethod.getInstance()
            }
            holder.binding.sessionURL.show()
        }

        // Only the first entry of the presenter list is named; an empty or null list hides the
        // row.
        if (sesionModel.iltSessionByUserModel.isNullOrEmpty()) {
            holder.binding.sessionBy.hide()
        } else {
            holder.binding.sessionBy.text = String.format(
                context!!.getString(R.string.str_by),
                sesionModel.iltSessionByUserModel[0].name
            )
            holder.binding.sessionBy.show()
        }

        // Enroll controls appear only for non-instructors on a course that is self-enroll,
        // automated, or has a non-empty assignedBy, and then only while the course-level session
        // is not completed; for example an instructor always gets the buttons hidden, whatever the
        // session flags are.
        if (!learnModel.isInstructor && (learnModel.isSelfEnroll || learnModel.isAutomation ||
            !learnModel.assignedBy.isNullOrEmpty())
        ) {

            if (learnModel.iltSessionModel.isSessionCompleted.not()) {

                holder.binding.buttonsLayout.show()

                // An enrolled session shows only Cancel, which reports enrolledSession(session,
                // false).
                if (sesionModel.isSessionEnrolled) {
                    holder.binding.cancelBtn.show()
                    holder.binding.enrollBtn.hide()
                    holder.binding.sessionFull.hide()

                    holder.binding.cancelBtn.setOnClickListener {
                        enrollSessionClickListener?.enrolledSession(sesionModel, false)
                    }
                } else {
                    // The background is reloaded from the resource on each bind before being
                    // recolored, and the cast chain below relies on custom_alert_button being a
                    // state list whose first child is a GradientDrawable; any other drawable type
                    // makes these casts throw.
                    holder.binding.enrollBtn.background =
                        ContextCompat.getDrawable(context!!, R.drawable.custom_alert_button)
                    holder.binding.enrollBtn.setTextColor(Color.WHITE)
                    // Recolor the first state of the button's state list background
                    val selectableBackground: StateListDrawable = holder.binding.enrollBtn.background as StateListDrawable
                    val selectableContainerBackground: DrawableContainer.DrawableContainerState =
                        selectableBackground.constantState as DrawableContainer.DrawableContainerState
                    val unselectedBackground: GradientDrawable =
                        selectableContainerBackground.children[0] as GradientDrawable
                    // Only the first child state gets home_text_color; the other states keep the
                    // resource's own colors.
                    unselectedBackground.setColor(ContextCompat.getColor(context!!, R.color.home_text_color))

                    holder.binding.cancelBtn.hide()
                    holder.binding.enrollBtn.show()

                    // A full session keeps Enroll visible but disabled and dimmed to 40% opacity,
                    // with a message built from the configured singular session label; no click
                    // listener is set in this branch.
                    if (sesionModel.isSessionFull) {
                        holder.binding.sessionFull.text =
                            String.format(
                                context!!.getString(R.string.str_session_full),
                                ConfigurationCache.lmsSessionLabelSingular
                            )
                        holder.binding.sessionFull.show()

                        holder.binding.enrollBtn.isEnabled = false
                        holder.binding.enrollBtn.alpha = 0.4f
                    } else {
                        holder.binding.sessionFull.hide()
                        holder.binding.enrollBtn.isEnabled = true
                        holder.binding.enrollBtn.alpha = 1.0f

                        // Reports enrolledSession(session, true) for an open, unenrolled session.
                        holder.binding.enrollBtn.setOnClickListener {
                            enrollSessionClickListener?.enrolledSession(sesionModel, true)
                        }
                    }
                }
            } else {
                holder.binding.buttonsLayout.hide()
            }
        } else {
            holder.binding.buttonsLayout.hide()
        }
    }

    /**
     * Row count is the size of the list passed in at construction.
     */
    override fun getItemCount(): Int {
        return sessionList.size
    }


    companion object {
        /** Cancel on an enrolled session row. */
        @JvmStatic
        fun onUnenrollClick(adapter: ILTCourseAdapter, session: ILTSessionModel, view: android.view.View) {
            adapter.enrollSessionClickListener?.enrolledSession(session, false)
        }
    }
}
