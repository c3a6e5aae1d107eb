/*
 * Binds a feed item that describes a calendar event into its row of a swipe-menu recycler list.
 * The holder hands the row's root, header, footer and swipe-menu views to BaseFeedHolder, and
 * onBind lets that base class bind first before setEventDetails fills the event-specific views.
 * setEventDetails reads the feed's RSVP fields, its start, end and recurrence timestamps (epoch
 * milliseconds held as strings), its notes and its location, and then shows, hides or styles each
 * view to match. It also writes back into the feed: missing dates become "0", and the message is
 * replaced by its arrow-tag encoded form.
 */
package com.ms.engage.ui.feed.holder

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import com.ms.engage.Cache.Feed
import com.ms.engage.R
import com.ms.engage.Engage
import com.ms.engage.databinding.FeedEventItemsBinding
import com.ms.engage.utils.KUtility
import com.ms.engage.utils.MAThemeUtil
import com.ms.engage.utils.TimeUtility
import com.ms.engage.utils.Utility
import com.ms.engage.utils.hide
import com.ms.engage.utils.show
import com.ms.engage.widget.recycler.SwipeMenuRecyclerView
import java.util.Calendar
import java.util.Date
import java.util.Locale
import org.json.JSONException
import org.json.JSONObject

/**
 * View holder for event feed rows. The binding's root, footer layout, header layout and swipe menu
 * view are passed up to BaseFeedHolder, so the base class handles the shared header, footer and
 * swipe menu while this class handles only the event body.
 */
class EventHolder(
    private val binding: FeedEventItemsBinding,
    context: Context,
    isFromProject: Boolean,
    listener: View.OnClickListener,
    longClickListener: View.OnLongClickListener,
    handler: Handler,
    recyclerView: SwipeMenuRecyclerView,
    activity: Activity,
    contextMenuListener: View.OnCreateContextMenuListener
) : BaseFeedHolder(
    binding.root,
    binding.smContentView.feedFooterLayout,
    binding.smContentView.feedHeaderLayout,
    binding.smMenuView,
    context,
    isFromProject,
    listener,
    longClickListener,
    handler,
    recyclerView,
    activity,
    contextMenuListener
) {

    /**
     * Fills the event body for one feed in a fixed order: the RSVP button, the click tags, the
     * start and recurrence line, the time-range line, the all-day override, notes and location,
     * and finally the attendance status. pos is stored on the RSVP button so the click handler can
     * tell which row was tapped.
     */
    fun setEventDetails(feed: Feed, pos: Int) {
        // When the current user is the sender of the feed, the RSVP button is always hidden.
        if (!Engage.felixId.equals(feed.fromUserId, ignoreCase = true)) {
            // Elvis binds tighter than the comparison, so this reads as (length ?: 0) > 0 and is
            // true only for a non-null, non-empty hash.
            val hasEventInput = feed.event_detail_hash?.length ?: 0 > 0
            var currentEvent = ""
            if (hasEventInput) {
                try {
                    val eventDetailHashString = feed.event_detail_hash
                    val eventDetailHash =  JSONObject(eventDetailHashString)
                    // A non-string "rsvp" value becomes "". A missing key makes JSONObject.get
                    // throw, which is caught below, so currentEvent also stays "" in that case.
                    currentEvent = eventDetailHash["rsvp"] as? String ?: ""
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
            // The button is shown only when the hash has no RSVP value or the value is "O". Any
            // other value hides it.
            if (currentEvent.isEmpty() || currentEvent.equals("O", ignoreCase = true)) {
                // A non-blank answer becomes the button label. "N" and "Y" get their own
                // backgrounds with white text, and any other answer gets the maybe background with
                // summary-coloured text.
                if (feed.feedEventRSVPValue != null && !feed.feedEventRSVPValue.trim { it <= ' ' }
                        .equals("", ignoreCase = true)) {
                    binding.smContentView.rsvpNow.text =
                        Utility.getMessageFromValue(feed.feedEventRSVPValue,context)
                    if (feed.feedEventRSVPValue != null && !feed.feedEventRSVPValue.trim { it <= ' ' }
                            .equals("")) {
                        if (feed.feedEventRSVPValue.equals("N", ignoreCase = true)) {
                            binding.smContentView.rsvpNow.setBackgroundResource(
                                R.drawable.rsvp_not_attending_bg_selector)
                            binding.smContentView.rsvpNow.setTextColor(
                                ContextCompat.getColor(
                                    context,
                                    R.color.white
                                )
                            )
                        } else if (feed.feedEventRSVPValue.equals("Y", ignoreCase = true)) {
                            binding.smContentView.rsvpNow.setBackgroundResource(
                                R.drawable.rsvp_attending_bg_selector)
                            binding.smContentView.rsvpNow.setTextColor(
                                ContextCompat.getColor(
                                    context,
                                    R.color.white
                                )
                            )
                        } else {
                            binding.smContentView.rsvpNow.setBackgroundResource(
                                R.drawable.rsvp_maybe_bg_selector)
                            binding.smContentView.rsvpNow.setTextColor(
                                ContextCompat.getColor(context,
                                    R.color.msg_summary_color))
                        }
                    } else {
                        binding.smContentView.rsvpNow.setBackgroundResource(
                            R.drawable.rsvp_maybe_bg_selector)
                    }
                } else {
                    // When there is no answer yet, the button shows the generic RSVP prompt
                    // instead.
                    binding.smContentView.rsvpNow.setText(R.string.str_rsvp_now)
                }
                binding.smContentView.rsvpNow.show()
            } else {
                binding.smContentView.rsvpNow.hide()
            }
        } else {
            binding.smContentView.rsvpNow.hide()
        }
        // Both buttons share one click listener. The handler can get the Feed from the plain tag,
        // and for the RSVP button it can get the row position from the tag keyed by R.id.rsvp_now.
        binding.smContentView.rsvpNow.setOnClickListener(clickListener)
        binding.smContentView.rsvpNow.tag = feed
        binding.smContentView.rsvpNow.setTag(R.id.rsvp_now, pos)
        binding.smContentView.addToCalendar.setOnClickListener(clickListener)
        binding.smContentView.addToCalendar.tag = feed
        MAThemeUtil.setThemeToEventBtnFeed(binding.smContentView.addToCalendar, context)
        MAThemeUtil.setThemeToEventBtnFeed(binding.smContentView.rsvpNow, context)
        binding.smContentView.eventDetailLayout.show()
        // Both a real null and the literal text "null" are turned into "0" and written back to the
        // feed, so toLong below parses them as the epoch. An empty or non-numeric string would
        // still throw NumberFormatException.
        if (feed.feedEventStartDate == null || feed.feedEventStartDate == "null") {
            feed.feedEventStartDate = "0"
        }
        if (feed.feedEventEndDate == null || feed.feedEventEndDate == "null") {
            feed.feedEventEndDate = "0"
        }
        val startDate = Date(feed.feedEventStartDate.toLong())
        val endDate = Date(feed.feedEventEndDate.toLong())
        // Integer division truncates the result, so a 90-minute event gives 1 and a 47h59m event
        // gives 47.
        val diffInHours = (endDate.time - startDate.time) / (60 * 60 * 1000)
        val startCal = Calendar.getInstance()
        startCal.time = startDate
        // Only the day of the month is kept here; the day-based check below also compares month and year.
        val startDay = startCal[Calendar.DAY_OF_MONTH]
        val endCal = Calendar.getInstance()
        endCal.time = endDate
        val endDay = endCal[Calendar.DAY_OF_MONTH]
        // A recurring event whose recurrence has already begun shows "started on" with the
        // original start date, followed by a line for the last or next occurrence.
        // feedEventRecStartDate must be numeric whenever isRecEvent is true.
        if (feed.isRecEvent && feed.feedEventRecStartDate.toLong() <= System.currentTimeMillis()) {
            binding.smContentView.feedEventStartTimeTxt.text =
                KUtility.fromHtml(
                    context.getString(R.string.str_started_on) + TimeUtility.formatTimeForEvent(
                        feed.feedEventStartDate.toLong()))
            binding.smContentView.feedEventRecLast.show()
            val lastRecEndDate = feed.feedEventLastRecEndDate
            val nextRecEndDate = feed.feedEventNextRecEndDate
            // A next occurrence always wins. The last occurrence is shown only when there is no
            // next one and the last one has already ended.
            if (nextRecEndDate == null && lastRecEndDate != null && lastRecEndDate.toLong() < System.currentTimeMillis()) {
                binding.smContentView.feedEventRecLast.text =
                    KUtility.fromHtml(
                        context.getString(R.string.str_last_rec_on)
                                + TimeUtility.formatTimeForEvent(
                            lastRecEndDate.toLong()))
            } else if (nextRecEndDate != null) {
                binding.smContentView.feedEventRecLast.text =
                    KUtility.fromHtml(
                        context.getString(R.string.str_next_rec_on)
                                + TimeUtility.formatTimeForEvent(
                            nextRecEndDate.toLong()))
            }
        } else {
            binding.smContentView.feedEventStartTimeTxt.text =
                KUtility.fromHtml(
                    context.getString(R.string.str_when) + TimeUtility.formatTimeForEvent(
                        feed.feedEventStartDate.toLong()))
            binding.smContentView.feedEventRecLast.hide()
        }
        var endDateStr: String
        var recEndDate: String
        val timeZoneObjectDisplayName = TimeUtility.getTimeZoneObjectDisplayName()
        // Example: 23:00 to 02:00 gives diffInHours 3, but startDay differs from endDay, and 3 is
        // outside 24..47. So the third branch runs and appends "on" plus the formatted end date.
        // 10:00 to 12:00 on the same day appends only the time zone name.
        endDateStr =
            if (diffInHours <= 24 && startDay == endDay) {
                " $timeZoneObjectDisplayName"
            } else if (24 <= diffInHours && diffInHours < 48) {
                recEndDate = context.getString(R.string.str_next_day)
                " $timeZoneObjectDisplayName ( $recEndDate )"
            } else {
                // In this branch a recurring event shows the end of the whole recurrence rather
                // than the end of one occurrence.
                recEndDate = if (feed.isRecEvent) {
                    feed.feedEventRecEndDate
                } else {
                    feed.feedEventEndDate
                }
                " $timeZoneObjectDisplayName ( " + context.getString(R.string.str_on) + " " + TimeUtility.formatTimeForEvent(
                    recEndDate.toLong()) + " )"
            }
        var timeText: String
        // For a recurring event the start time comes from the recurrence start, while the end time
        // always comes from feedEventEndDate.
        timeText = if (feed.isRecEvent) {
            (context.getString(R.string.str_time) + TimeUtility.getTimeFormateForEventStart(
                feed.feedEventRecStartDate)
                    + " - " + TimeUtility.getTimeFormateForEventStart(
                feed.feedEventEndDate)
                    + endDateStr)
        } else {
            (context.getString(R.string.str_time) + TimeUtility.getTimeFormateForEventStart(
                feed.feedEventStartDate)
                    + " - " + TimeUtility.getTimeFormateForEventStart(
                feed.feedEventEndDate)
                    + endDateStr)
        }
        binding.smContentView.feedEventTimeTxt.text =
            KUtility.fromHtml(timeText)
        // The flag is compared as the text "true". When it matches, the time-range line is hidden,
        // and the start line set above is overwritten with a date-only form.
        if (feed.event_day_based_flag == "true") {
            binding.smContentView.feedEventTimeTxt.hide()
            // This check compares the full calendar date, so a day-based event that starts and
            // ends on the same date reads as "When: <date> (All day)", and any other event shows a
            // date range.
            if (startDay == endDay && startCal[Calendar.MONTH] == endCal[Calendar.MONTH]
                && startCal[Calendar.YEAR] == endCal[Calendar.YEAR]) {
                binding.smContentView.feedEventStartTimeTxt.text =
                    KUtility.fromHtml(
                        (context.getString(R.string.str_when)
                                + TimeUtility.formatTimeForEvent(feed.feedEventStartDate.toLong()) + " ("
                                + context.getString(R.string.str_all_day)
                                + ')'))
            } else {
                binding.smContentView.feedEventStartTimeTxt.text =
                    KUtility.fromHtml(
                        (context.getString(R.string.str_when)
                                + TimeUtility.formatTimeForEvent(feed.feedEventStartDate.toLong()) + " - "
                                + TimeUtility.formatTimeForEvent(feed.feedEventEndDate.toLong())))
            }
        } else {
            binding.smContentView.feedEventTimeTxt.show()
        }
        if (!TextUtils.isEmpty(feed.feedMessage)) {
            // The encoded text is stored back on the feed, so a later bind of the same feed starts
            // from the already encoded message.
            feed.feedMessage = Utility.encodeArrowTags(feed.feedMessage)
            binding.smContentView.feedEventAgendaTxt.text =
                KUtility.fromHtml(context.getString(R.string.notes_txt) + ": " + feed.feedMessage)
            binding.smContentView.feedEventAgendaTxt.show()
        } else {
            binding.smContentView.feedEventAgendaTxt.hide()
        }
        if (!TextUtils.isEmpty(feed.feedEventLocation)) {
            binding.smContentView.feedEventWhereTxt.text =
                KUtility.fromHtml(context.getString(R.string.str_where) + feed.feedEventLocation)
            binding.smContentView.feedEventWhereTxt.show()
        } else {
            binding.smContentView.feedEventWhereTxt.hide()
        }
        // Upcoming events show the user's RSVP status, while past events show a fixed past-event
        // label. recEndDate is reused here to hold that status text.
        val inputStr: String?
        if (!feed.isPastEvent) {
            inputStr = feed.feedEventRSVPValue
            if (inputStr == null) {
                binding.smContentView.feedEventEndTimeTxt.hide()
                // Nothing follows this block, so both early returns only skip setting the status
                // text, which is hidden in those cases.
                return
            } else if (inputStr.trim { it <= ' ' }.toString() == "") {
                binding.smContentView.feedEventEndTimeTxt.hide()
                return
            } else {
                if (feed.feedEventRSVPValue.equals("N", ignoreCase = true)) {
                    recEndDate = context.getString(R.string.str_not_attending)
                } else if (feed.feedEventRSVPValue.equals("Y", ignoreCase = true)) {
                    // "Y" produces the organiser-by text plus the lower-cased attending word. When
                    // the current user is also the sender, the organiser word is appended after
                    // it.
                    recEndDate = context.getString(R.string.str_org_by) + " " + context.getString(
                        R.string.str_attending).lowercase(Locale.getDefault())
                    if (Engage.felixId.equals(feed.fromUserId, ignoreCase = true)) {
                        recEndDate =
                            StringBuilder().append(recEndDate)
                                .append(' ')
                                .append(context.getString(R.string.str_organizer))
                                .toString()
                    }
                } else {
                    recEndDate = context.getString(R.string.str_maybe_attending)
                }
                binding.smContentView.feedEventEndTimeTxt.text = recEndDate
                binding.smContentView.feedEventEndTimeTxt.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.black
                    )
                )
            }
        } else {
            // A past event hides the RSVP button even if the steps above had shown it.
            binding.smContentView.rsvpNow.hide()
            binding.smContentView.feedEventEndTimeTxt.setText(R.string.str_past_event)
            binding.smContentView.feedEventEndTimeTxt.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.time_stamp_color
                )
            )
        }
    }

    override fun onBind(feed: Feed, pos: Int) {
        super.onBind(feed, pos)
        // The event body is bound with the holder's own position property, not with the pos
        // argument that was passed in.
        setEventDetails(feed, position)

    }

    /**
     * Access the View Binding from the holder.
     * */
    fun getBinding(): FeedEventItemsBinding {
        return binding
    }
}
